// Stand-in for the AndEngine game engine (not served): the camera; N, O, P, Q are min x, max x, min y, max y.
package ob;

public class a_2 {

    public float N, O, P, Q;

    public a_2(float x, float y, float w, float h) {
        N = x;
        O = x + w;
        P = y;
        Q = y + h;
    }
}
