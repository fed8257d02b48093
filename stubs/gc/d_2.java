// Stand-in for the AndEngine game engine (not served): the texture manager: a managed, b loaded, c to load,
// d to unload. release, track and addTexture are the project's names for loading a texture.
package gc;

import java.util.ArrayList;

public class d_2 {

    public final ArrayList<a_2> a = new ArrayList<>();
    public final ArrayList<a_2> b = new ArrayList<>();
    public final ArrayList<a_2> c = new ArrayList<>();
    public final ArrayList<a_2> d = new ArrayList<>();

    public synchronized boolean loadTexture(a_2 texture) {
        if (a.contains(texture)) {
            d.remove(texture);
            return false;
        }
        a.add(texture);
        c.add(texture);
        return true;
    }

    public boolean release(a_2 texture) {
        return loadTexture(texture);
    }

    public boolean track(a_2 texture) {
        return loadTexture(texture);
    }

    public boolean addTexture(a_2 texture) {
        return loadTexture(texture);
    }
}
