// Stand-in for the AndEngine game engine (not served): makes the region of a texture source, or of an asset
// image, placed on a texture. An asset that cannot be read gives a 0x0 region, as in the engine.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import app.graphics.texture.TiledTextureCoordinates;
import app.texture.Texture;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.util.Debug;

public class TextureRegionFactory {

    public static TiledTextureCoordinates createFromSource(Texture texture, ITextureSource source, int x, int y) {
        texture.addTextureSource(source, x, y);
        return new TiledTextureCoordinates(texture, source.getWidth(), source.getHeight(), x, y);
    }

    public static TiledTextureCoordinates createFromAsset(Texture texture, Context context, String path, int x, int y) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Debug.e("Failed loading asset " + path, e);
        }
        final int w = Math.max(options.outWidth, 0), h = Math.max(options.outHeight, 0);
        ITextureSource source = new ITextureSource() {
            public int getWidth() {
                return w;
            }

            public int getHeight() {
                return h;
            }
        };
        return createFromSource(texture, source, x, y);
    }
}
