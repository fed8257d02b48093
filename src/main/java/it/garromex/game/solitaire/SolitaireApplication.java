package it.garromex.game.solitaire;

import app.main.MainApplication;

/**
 * The application of the solitaire games.
 */
public class SolitaireApplication extends MainApplication {
}
