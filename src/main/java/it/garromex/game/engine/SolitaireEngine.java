/*
 * Defines what each solitaire engine offers the rest of the game: starting a new game or resuming
 * one from a SavedGame, and writing table state through a CommaRecordWriter for cards and an
 * IntListWriter for rules. It also exposes score, scoreboard and achievements, and takes the scene
 * size and the callback through which the engines here report a win or a loss.
 */
package it.garromex.game.engine;

import android.graphics.Point;

import app.ads.AchievementEntry;

import app.solitaire.game.GameCallback;
import app.solitaire.game.SolitaireVariant;

import scene.TableScene;

import it.garromex.game.score.GameScore;
import it.garromex.game.score.ScoreboardEntity;

import java.util.Collection;

import game.solitaire.CommaRecordWriter;
import game.solitaire.IntListWriter;
import game.solitaire.SavedGame;

import app.table.TextureDefaults;

public interface SolitaireEngine {
    void newGame(TableScene scene, TextureDefaults textures);
    void continueGame(TableScene scene, TextureDefaults textures, SavedGame gameState);
    void saveGame(TableScene scene, CommaRecordWriter cards, IntListWriter rules);
    GameScore getScore();
    ScoreboardEntity getScoreboard();
    Collection<AchievementEntry> collectAchievements(SolitaireVariant variant);

    void setSceneDimension(Point dim);
    int getSceneWidth();
    int getSceneHeight();
    boolean isPlayable();
    void setGameCallback(GameCallback callback);
}
