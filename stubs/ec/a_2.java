// Stand-in for the AndEngine game engine (not served): a buffer object; e tells whether it is loaded.
package ec;

public class a_2 {

    public boolean e;

    public a_2(boolean managed) {
        if (managed) {
            synchronized (b_2.c) {
                b_2.a.add(this);
                b_2.c.add(this);
            }
        }
    }
}
