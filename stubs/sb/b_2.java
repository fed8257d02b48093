// Stand-in for the AndEngine game engine (not served): the resolution policy that fills the surface.
package sb;

public class b_2 extends a_2 {
}
