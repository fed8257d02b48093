package app.solitaire.game;

/**
 * The screen that hears the game's verdicts.
 */
public interface GameCallback {

    void onGameWon();

    void onGameLost();
}
