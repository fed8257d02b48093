package app.table;

import android.content.Context;

import app.texture.Texture;
import app.graphics.texture.TiledTextureCoordinates;

import game.layout.LayoutBuilder;

import it.garromex.game.score.ScoreboardEntity;

import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/** Loaded assets of the table. */
public final class TableAssets implements TextureDefaults {

    public final LayoutBuilder layoutBuilder;
    public final FontManager fontManager;
    public final TextureManager textureManager;
    public final TiledTextureCoordinates greenTable;
    public final TiledTextureCoordinates plate;

    public TableAssets(Context context, TextureManager textureManager, FontManager fontManager, LayoutBuilder layoutBuilder) {
        this.layoutBuilder = layoutBuilder;
        this.fontManager = fontManager;
        this.textureManager = textureManager;
        {
            // Each texture is created with its own fixed size and the shared default filter, then
            // registered with the textureManager after loading.
            Texture texture = new Texture(512, 512, FILTER);
            this.greenTable = TextureRegionFactory.createFromAsset(texture, context, "green_table.jpg", 0, 0);
            textureManager.loadTexture(texture);
        }
        {
            Texture texture = new Texture(256, 128, FILTER);
            this.plate = TextureRegionFactory.createFromAsset(texture, context, "plate.png", 0, 0);
            textureManager.loadTexture(texture);
        }
    }

    /** Creates a new plate for the scoreboard with given coordinates and size. */
    public ScoreboardEntity createScoreboard(float x, float y, float width, float height) {
        // Every call builds a new entity; all of them share the single plate coordinates loaded
        // above.
        return ScoreboardEntity.factory(textureManager, fontManager, x, y, width, height, this.plate);
    }
}
