// Stand-in for the AndEngine game engine (not served): a touch event: pointer a, x b, y c, action d, motion event e;
// f is the pool the events come from.
package bc;

import android.view.MotionEvent;

public class a_2 {

    public static final vc.b_2<a_2> f = new vc.b_2<a_2>() {
        @Override
        public a_2 onAllocatePoolItem() {
            return new a_2();
        }
    };

    public int a;
    public float b, c;
    public int d;
    public MotionEvent e;

    public boolean isActionDown() {
        return d == MotionEvent.ACTION_DOWN;
    }
}
