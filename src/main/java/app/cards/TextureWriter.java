/*
 * Rasterizes every entry of a SpriteSheet into PNG bytes and inserts one database row per entry
 * through a prepared insert. For each non-empty layer, the layer's SVG background is rendered
 * once. Each back path is then drawn over it on a shared SvgRenderer and compressed into a reused
 * byte buffer, while a null back path stores the background alone. The renderer, reader and buffer
 * are shared across all layers, so each render resets the canvas and reader state first. callback
 * fires after each row and once at the end.
 */
package app.cards;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;

import app.db.Database;
import callback.PrefsEditorCallback;
import org.anddev.andengine.opengl.texture.PixelFormat;
import app.main.BaseApplication;
import app.svg.SvgRenderer;
import app.svg.TileReader;
import app.ui.IoUtils;
import entity.GrowableByteStream;
import it.garromex.game.solitaire.SolitaireApplication;

import java.io.IOException;

/**
 * Insert all skin sprites in the database.
 */
public final class TextureWriter implements PrefsEditorCallback {
    
    public final Runnable callback;
    
    public final SpriteSheet layout;
    
    public TextureWriter(final SpriteSheet layout, final Runnable callback) {
        this.layout = layout;
        this.callback = callback;
    }
    
    /**
     * statement must be a Database.InsertStatement. Each front path becomes one row: the path, the
     * sheet width and height, and PNG bytes. callback runs after each row and once more at the
     * end.
     */
    @Override
    public final void accept(final Object statement) {
        // Any other statement type fails here with a ClassCastException before anything is
        // rendered.
        final Database.InsertStatement insert = (Database.InsertStatement) statement;
        
        SvgRenderer renderer = null;
        try {
            final long time = System.currentTimeMillis();
            
            // One 32768-byte buffer serves every row, and its count is reset to 0 before each PNG
            // is written.
            final GrowableByteStream stream = new GrowableByteStream(32 * 1024);
            final TileReader reader = new TileReader(null);
            // Every texture is rendered at the sheet's width and height.
            renderer = new SvgRenderer(reader, layout.width, layout.height, PixelFormat.RGBA_8888.config);
            
            final AssetManager assets = ((SolitaireApplication) BaseApplication.instance).getAssets();
            
            for (final CardLayer layer : layout.frames) {
                if (!layer.frontPaths.isEmpty()) {
                    final Bitmap background;
                    if (layer.path != null) {
                        renderer.scaleType = SvgRenderer.ScaleType.FIT;
                        reader.input = assets.open(layer.path);
                        // Position and limit go back to 0 so the reader starts on the new asset
                        // stream without leftover state.
                        reader.position = 0;
                        reader.limit = 0;
                        
                        renderer.canvas.setMatrix(null);
                        // Resetting the matrix and clearing with CLEAR mode wipes any earlier
                        // render, so nothing bleeds into this bitmap.
                        renderer.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // copy with false gives a separate immutable bitmap, which is later
                        // painted under each entry.
                        background = renderer.render().copy(PixelFormat.RGBA_8888.config, false);
                        IoUtils.close(reader.input);
                    } else {
                        background = null;
                    }
                    
                    renderer.scaleType = layer.alignment;
                    for (int i = 0; i < layer.frontPaths.size(); i++) {
                        final String back = layer.backPaths.get(i);
                        final String front = layer.getFrontPath(i);
                        stream.count = 0;
                        
                        // A null back path stores the background as is, as with FrenchLayout slot
                        // 0.
                        if (back == null) {
                            background.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        } else {
                            // Without a background the entry is drawn on a fully transparent
                            // canvas.
                            if (background == null) {
                                renderer.canvas.setMatrix(null);
                                renderer.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            } else {
                                renderer.canvas.setMatrix(null);
                                renderer.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                renderer.canvas.drawBitmap(background, 0F, 0F, null);
                            }
                            reader.input = assets.open(back);
                            reader.position = 0;
                            reader.limit = 0;
                            renderer.render().compress(Bitmap.CompressFormat.PNG, 100, stream);
                            IoUtils.close(reader.input);
                        }
                        
                        // Put the rasterized texture into a database.
                        insert.statement.bindString(1, front);
                        insert.statement.bindLong(2, layout.width);
                        insert.statement.bindLong(3, layout.height);
                        // Only stream.count bytes are copied, since the buffer can hold more than
                        // the current PNG: a 1000-byte image in the 32768-byte buffer yields a
                        // 1000-byte blob.
                        final byte[] array = new byte[stream.count];
                        System.arraycopy(stream.buffer, 0, array, 0, array.length);
                        insert.statement.bindBlob(4, array);
                        insert.insert();
                        
                        // With FrenchLayout this runs 59 times, then once more below, for 60 calls
                        // in all.
                        callback.run();
                    }
                }
            }
            
            // Average rendering time per frame.
            final long elapsed = (System.currentTimeMillis() - time) / layout.countFrames();
            callback.run();
        } catch (final IOException exception) {
            // A failure to open an asset surfaces unchecked, so TextureInsertTask reports it and
            // never marks the transaction successful.
            throw new RuntimeException(exception);
        } finally {
            IoUtils.close(renderer);
        }
    }
}
