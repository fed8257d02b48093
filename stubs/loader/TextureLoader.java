// Stand-in for the AndEngine game engine (not served): makes the region of an asset image placed on a texture.
// An asset that cannot be read gives a 0x0 region, as in the engine.
package loader;

import android.content.Context;
import android.graphics.BitmapFactory;

import app.graphics.texture.TiledTextureCoordinates;
import app.texture.Card;
import app.texture.Texture;

import java.io.IOException;
import java.io.InputStream;

public class TextureLoader {

    public static TiledTextureCoordinates load(Texture texture, Context context, String path, int x, int y) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            app.h_2.k("Failed loading asset " + path, e);
        }
        final int w = Math.max(options.outWidth, 0), h = Math.max(options.outHeight, 0);
        Card source = new Card() {
            public int getWidth() {
                return w;
            }

            public int getHeight() {
                return h;
            }
        };
        return coords.TextureCoordinateFactory.create(texture, source, x, y);
    }
}
