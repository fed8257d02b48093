// Stand-in for the AndEngine game engine (not served): a runnable pool item; N is the pool it came from, a() runs on recycling.
package vc;

public abstract class e_2 implements Runnable {

    public b_2<?> N;

    public void a() {
    }
}
