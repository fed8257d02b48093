// Stand-in for the AndEngine game engine (not served): the engine options. c.a: touches are handled on the
// update thread; d.a: vertex buffer objects are not used.
package rb;

public class a_2 {

    public static final class Flag {
        public boolean a;
    }

    public final boolean fullscreen;
    public final int orientation;
    public final sb.c_2 policy;
    public final ob.a_2 camera;
    public final Flag c = new Flag();
    public final Flag d = new Flag();

    public a_2(boolean fullscreen, int orientation, sb.c_2 policy, ob.a_2 camera) {
        this.fullscreen = fullscreen;
        this.orientation = orientation;
        this.policy = policy;
        this.camera = camera;
    }
}
