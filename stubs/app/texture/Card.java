// Stand-in for the AndEngine game engine (not served): a texture source (an image of the given size).
package app.texture;

public interface Card {
    int getWidth();

    int getHeight();
}
