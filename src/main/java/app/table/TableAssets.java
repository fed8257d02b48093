package app.table;

import android.content.Context;

import app.texture.Texture;
import app.graphics.texture.TiledTextureCoordinates;

import game.layout.LayoutBuilder;

import it.garromex.game.score.ScoreboardEntity;

import loader.TextureLoader;

/** Loaded assets of the table. */
public final class TableAssets implements TextureDefaults {

    public final LayoutBuilder layoutBuilder;
    public final fc.b_2 fontManager;
    public final gc.d_2 textureManager;
    public final TiledTextureCoordinates greenTable;
    public final TiledTextureCoordinates plate;

    public TableAssets(Context context, gc.d_2 textureManager, fc.b_2 fontManager, LayoutBuilder layoutBuilder) {
        this.layoutBuilder = layoutBuilder;
        this.fontManager = fontManager;
        this.textureManager = textureManager;
        {
            // Each texture is created with its own fixed size and the shared default filter, then
            // registered with the textureManager after loading.
            Texture texture = new Texture(512, 512, FILTER);
            this.greenTable = TextureLoader.load(texture, context, "green_table.jpg", 0, 0);
            textureManager.track(texture);
        }
        {
            Texture texture = new Texture(256, 128, FILTER);
            this.plate = TextureLoader.load(texture, context, "plate.png", 0, 0);
            textureManager.track(texture);
        }
    }

    /** Creates a new plate for the scoreboard with given coordinates and size. */
    public ScoreboardEntity createScoreboard(float x, float y, float width, float height) {
        // Every call builds a new entity; all of them share the single plate coordinates loaded
        // above.
        return ScoreboardEntity.factory(textureManager, fontManager, x, y, width, height, this.plate);
    }
}
