package app.cards;

import android.database.Cursor;

import function.CheckedFunction;

/**
 * The progress steps of pre-rendering a sprite sheet, read from the TEXTURES rows of its size: 0
 * when they are stored, else step for each row the writer inserts and for its end.
 */
public final class TextureStepCount implements CheckedFunction<Cursor, Integer, RuntimeException> {

    public final SpriteSheet sheet;
    public final int step;

    public TextureStepCount(SpriteSheet sheet, int step) {
        this.sheet = sheet;
        this.step = step;
    }

    @Override
    public Integer apply(Cursor cursor) {
        return cursor.moveToFirst() ? 0 : (sheet.countFrames() + 1) * step;
    }
}
