// Stand-in for the AndEngine game engine (not served): an update handler, called on each engine update.
package pb;

public interface a_2 {
    void onUpdate(float secondsElapsed);
}
