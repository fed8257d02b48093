// Stand-in for the AndEngine game engine (not served): a texture; f sets whether it is loaded to the hardware.
package gc;

public interface a_2 {
    void f(boolean loadedToHardware);
}
