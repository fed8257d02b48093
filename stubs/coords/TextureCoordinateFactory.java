// Stand-in for the AndEngine game engine (not served): makes the region of a texture source placed on a texture.
package coords;

import app.graphics.texture.TiledTextureCoordinates;
import app.texture.Card;
import app.texture.Texture;

public class TextureCoordinateFactory {

    public static TiledTextureCoordinates create(Texture texture, Card source, int x, int y) {
        texture.addTextureSource(source, x, y);
        return new TiledTextureCoordinates(texture, source.getWidth(), source.getHeight(), x, y);
    }
}
