// Stand-in for the AndEngine game engine (not served): a font: mManagedCharacterToLetterMap holds its
// letters, mLettersPendingToBeDrawnToTexture those still to be loaded into its texture.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.ITexture;

public class Font {

    public final ITexture texture;
    public final Paint paint = new Paint();
    public final float lineHeight;
    public final SparseArray<Letter> mManagedCharacterToLetterMap = new SparseArray<>();
    public final ArrayList<Letter> mLettersPendingToBeDrawnToTexture = new ArrayList<>();

    public Font(ITexture texture, Typeface typeface, float size, boolean antiAlias, int color) {
        this.texture = texture;
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setAntiAlias(antiAlias);
        paint.setColor(color);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        lineHeight = (float) Math.ceil(metrics.descent - metrics.ascent);
    }

    public synchronized Letter getLetter(char character) {
        Letter letter = mManagedCharacterToLetterMap.get(character);
        if (letter == null) {
            letter = new Letter(character, paint.measureText(String.valueOf(character)));
            mManagedCharacterToLetterMap.put(character, letter);
            // Queued letters stay here, since this stub has no step that draws them, while the
            // engine's font draws pending letters into its texture and then clears the queue.
            mLettersPendingToBeDrawnToTexture.add(letter);
        }
        return letter;
    }

    public float getStringWidth(String text) {
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += getLetter(text.charAt(i)).width;
        }
        return width;
    }
}
