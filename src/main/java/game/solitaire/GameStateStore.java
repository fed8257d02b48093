/*
 * Loads game state from a parsed matrix and saves it with a version.
 */
package game.solitaire;

public interface GameStateStore {
    void load(IntMatrixReader matrix);

    void save(int version, IntListWriter list);
}
