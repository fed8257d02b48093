// Stand-in for the AndEngine game engine (not served): a scene background showing one sprite.
package xb;

public class c_2 {

    public final zb.b_2 sprite;

    public c_2(zb.b_2 sprite) {
        this.sprite = sprite;
    }
}
