// Stand-in for the AndEngine game engine (not served): a resolution policy.
package sb;

public interface c_2 {
}
