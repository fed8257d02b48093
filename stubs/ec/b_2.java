// Stand-in for the AndEngine game engine (not served): the buffer object manager: a managed, b loaded,
// c to load; e is the active manager, also used as a lock.
package ec;

import java.util.ArrayList;

public class b_2 {

    public static final ArrayList<a_2> a = new ArrayList<>();
    public static final ArrayList<a_2> b = new ArrayList<>();
    public static final ArrayList<a_2> c = new ArrayList<>();
    public static b_2 e = new b_2();
}
