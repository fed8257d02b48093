// Stand-in for the AndEngine game engine (not served): the font manager; fontList is the project's name for a.
package fc;

import java.util.ArrayList;

public class b_2 {

    public final ArrayList<a_2> a = new ArrayList<>();
    public final ArrayList<a_2> fontList = a;
}
