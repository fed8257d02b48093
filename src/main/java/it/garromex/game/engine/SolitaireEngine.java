package it.garromex.game.engine;

import android.graphics.Point;

import app.ads.Achievement;

import app.solitaire.game.GameCallback;
import app.solitaire.game.SolitaireVariant;

import scene.ActionSequence;

import it.garromex.game.score.GameScore;
import it.garromex.game.score.ScoreboardEntity;

import java.util.Collection;

import game.solitaire.CommaRecordWriter;
import game.solitaire.IntListWriter;
import game.solitaire.NamePair;

import app.table.TextureDefaults;

/**
 * Contract each game variant implements: dealing a new game or restoring a saved one, saving it,
 * scoring and achievements, scene size, and reporting results through the callback.
 */
public interface SolitaireEngine {
    void newGame(ActionSequence root, TextureDefaults scene);
    void continueGame(ActionSequence root, TextureDefaults scene, NamePair gameState);
    void saveGame(ActionSequence root, CommaRecordWriter fname, IntListWriter output);
    GameScore getScore();
    ScoreboardEntity getScoreboard();
    Collection<Achievement> collectAchievements(SolitaireVariant variant);

    void setSceneDimension(Point dim);
    int getSceneWidth();
    int getSceneHeight();
    boolean isPlayable();
    void setGameCallback(GameCallback callback);
}
