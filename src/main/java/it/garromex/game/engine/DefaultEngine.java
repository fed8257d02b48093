/*
 * Provides the shared base for solitaire engines. It keeps two maps keyed by int ids, one of pile
 * containers and one of state stores, along with a score and the scene size. A new game runs the
 * subclass's setUpScene, which registers piles and rules, then its giveCards, and finally attaches
 * every pile to the scene. Continuing a saved game replaces dealing with loading cards and rule
 * state by id. Saving writes every pile's cards and every store's state under the same ids, so the
 * ids a subclass registers link a save to a later load, and the score, registered as a rule, is
 * saved and restored like the others.
 */
package it.garromex.game.engine;

import android.graphics.Point;

import app.ads.AchievementEntry;
import scene.TableScene;
import cards.CardActionListener;
import app.solitaire.game.CardSprite;
import app.solitaire.game.GameCallback;
import app.solitaire.game.SolitaireVariant;
import app.table.TableAssets;
import app.table.TextureDefaults;
import app.ui.IntObjectMap;

import board.SlotContainer;

import game.layout.LayoutBuilder;
import game.solitaire.CommaRecordWriter;
import game.solitaire.GameStateStore;
import game.solitaire.IntListWriter;
import game.solitaire.IntMatrixParser;
import game.solitaire.IntMatrixReader;
import game.solitaire.SavedGame;

import it.garromex.game.score.GameScore;
import it.garromex.game.score.ScoreboardEntity;
import it.garromex.game.solitaire.R;

import java.util.ArrayList;
import java.util.Collection;

public abstract class DefaultEngine implements SolitaireEngine {
    /**
     * Id under which the score sits in the rules map. A subclass that calls setRule or
     * setDropSiteListener with 100 gets the duplicate error.
     */
    private static final int SCORE_RULE_ID = 100;
    /**
     * Scoreboard width as a fraction of the scene width; its height is half of that.
     */
    public static final float SCOREBOARD_WIDTH_RATIO = 0.4f;
    public static final float SPACING_RATIO = 1.05f;

    public static final GameScore.ScoreCategory CARD_ATTACHED = new GameScore.ScoreCategory(10, R.string.score_card_attached, 10);
    public static final GameScore.ScoreCategory CARD_DETACHED = new GameScore.ScoreCategory(11, R.string.score_card_detached, -15);
    public static final GameScore.ScoreCategory CARD_UNFOLDED = new GameScore.ScoreCategory(12, R.string.score_card_unfolded, 5);
    public static final GameScore.ScoreCategory CARD_MOVED = new GameScore.ScoreCategory(13, R.string.score_card_moved, -1);
    public static final GameScore.ScoreCategory CARD_SWAP = new GameScore.ScoreCategory(14, R.string.score_card_swap, -100);

    /**
     * Both maps are walked in map order by the save, load and attach loops.
     */
    private final IntObjectMap<GameStateStore> rules = new IntObjectMap<>(20);
    public final IntObjectMap<SlotContainer> placeholders = new IntObjectMap<>(20);

    private final GameScore score = new GameScore();

    private GameCallback gameCallback;
    private int sceneWidth, sceneHeight;
    private ScoreboardEntity scoreboardEntity;

    /**
     * Registers the score before any subclass code can add rules, so id 100 is taken first.
     */
    public DefaultEngine() {
        setRule(SCORE_RULE_ID, score);
    }

    //Called by subclass to return the placeholder with the given id
    public final SlotContainer getPlaceholder(int id) {
        // Scans the stored keys one by one and returns null when no container has this id, so the
        // id must be registered before it is looked up.
        final IntObjectMap<SlotContainer> map = placeholders;
        for (int i = 0; i < map.size; i++) {
            if (id == placeholders.keys[i]) {
                return (SlotContainer) map.values[i];
            }
        }
        return null;
    }

    public final GameScore.ScoreCounter getCounter(GameScore.ScoreCategory category) {
        return score.createCounter(category);
    }

    //Called by subclass to store a listener among the rules for the given id
    public final CardActionListener setDropSiteListener(int id, CardActionListener cardActionListener) {
        // Listeners share the rules map with stores, so their ids must not clash with any rule id,
        // including 100.
        GameStateStore previous = rules.put(id, cardActionListener);
        if (previous != null) {
            throw new RuntimeException("Duplicated listener id " + id);
        }
        return cardActionListener;
    }

    //Called by subclass to store a container for the given id
    public final SlotContainer setPlaceholder(int id, SlotContainer cardPlaceholder) {
        // A second setUpScene that registers the same ids on one engine throws here.
        SlotContainer previous = placeholders.put(id, cardPlaceholder);
        if (previous != null) {
            throw new RuntimeException("Duplicated placeholder id " + id);
        }
        return cardPlaceholder;
    }

    //Called by subclass to store a rule for the given id
    public final GameStateStore setRule(int id, GameStateStore store) {
        // Returns the store so a subclass can register it and keep it in one expression.
        final GameStateStore previous = rules.put(id, store);
        if (previous != null) {
            throw new RuntimeException("Duplicated rule id " + id);
        }
        return store;
    }

    public final GameCallback getGameCallback() {
        return gameCallback;
    }

    @Override
    public final int getSceneHeight() {
        return sceneHeight;
    }

    @Override
    public final int getSceneWidth() {
        return sceneWidth;
    }

    public final ScoreboardEntity scoreboardAt(TextureDefaults textures, float x, float y) {
        final float cardHeight = getScoreboardHeight();
        final float cardWidth = getScoreboardWidth();
        // Each scoreboard factory records the new entity for getScoreboard and sets it as the
        // score's listener, so the most recent one created is the one in use.
        final ScoreboardEntity scoreboard = ((TableAssets) textures).createScoreboard(x, y, cardWidth, cardHeight);
        scoreboardEntity = scoreboard;
        score.setScoreListener(scoreboard);
        return scoreboard;
    }

    public final ScoreboardEntity scoreboardAtBottomCenter(TextureDefaults textures, float offsetY) {
        final float cardHeight = getScoreboardHeight();
        final float cardWidth = getScoreboardWidth();
        // Centred horizontally, with its bottom edge offsetY short of the scene height.
        float startX = (sceneWidth - cardWidth) / 2;
        float startY = sceneHeight - cardHeight - offsetY;
        final ScoreboardEntity scoreboard = ((TableAssets) textures).createScoreboard(startX, startY, cardWidth, cardHeight);
        scoreboardEntity = scoreboard;
        score.setScoreListener(scoreboard);
        return scoreboard;
    }

    public final ScoreboardEntity scoreboardAtBottomLeft(TextureDefaults textures, float startX, float offsetY) {
        final float cardHeight = getScoreboardHeight();
        final float cardWidth = getScoreboardWidth();
        float startY = sceneHeight - cardHeight - offsetY;
        final ScoreboardEntity scoreboard = ((TableAssets) textures).createScoreboard(startX, startY, cardWidth, cardHeight);
        scoreboardEntity = scoreboard;
        score.setScoreListener(scoreboard);
        return scoreboard;
    }

    public final ScoreboardEntity scoreboardAtBottomRight(TextureDefaults textures, float offsetX, float offsetY) {
        final float cardHeight = getScoreboardHeight();
        final float cardWidth = getScoreboardWidth();
        // Its right edge sits offsetX in from the scene width. With width 1000 the board is 400
        // wide, so offsetX 60 places it at x 540.
        float startX = sceneWidth - cardWidth - offsetX;
        float startY = sceneHeight - cardHeight - offsetY;
        final ScoreboardEntity scoreboard = ((TableAssets) textures).createScoreboard(startX, startY, cardWidth, cardHeight);
        scoreboardEntity = scoreboard;
        score.setScoreListener(scoreboard);
        return scoreboard;
    }

    public final ScoreboardEntity scoreboardAtTopRight(TextureDefaults textures, float offsetX, float startY) {
        final float cardHeight = getScoreboardHeight();
        final float cardWidth = getScoreboardWidth();
        float startX = sceneWidth - cardWidth - offsetX;
        final ScoreboardEntity scoreboard = ((TableAssets) textures).createScoreboard(startX, startY, cardWidth, cardHeight);
        scoreboardEntity = scoreboard;
        score.setScoreListener(scoreboard);
        return scoreboard;
    }

    @Override
    public final ScoreboardEntity getScoreboard() {
        return scoreboardEntity;
    }

    public float getScoreboardWidth() {
        // A scene width of 1000 gives 400 by 200. Until setSceneDimension runs the width is 0, and
        // so are these sizes.
        return sceneWidth * SCOREBOARD_WIDTH_RATIO;
    }

    public float getScoreboardHeight() {
        return getScoreboardWidth() / 2;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public final void setSceneDimension(Point dim) {
        sceneWidth = dim.x;
        sceneHeight = dim.y;
    }

    @Override
    public final void setGameCallback(GameCallback callback) {
        gameCallback = callback;
    }

    @Override
    public Collection<AchievementEntry> collectAchievements(SolitaireVariant variant) {
        // Holds only the variant's own achievement.
        ArrayList<AchievementEntry> achievements = new ArrayList<>(10);
        achievements.add(variant.achievement);
        return achievements;
    }

    @Override
    public final void newGame(TableScene scene, TextureDefaults textures) {
        // Placeholders must exist before giveCards fills them. All of them are attached to scene
        // only after dealing, in map order.
        setUpScene(scene, textures);
        giveCards(scene, ((TableAssets) textures).layoutBuilder);
        for (int i = 0; i < placeholders.size; i++) {
            scene.attachChild((SlotContainer) placeholders.values[i]);
        }
    }

    public abstract void setUpScene(TableScene scene, TextureDefaults textures);

    @Override
    public final void continueGame(TableScene scene, TextureDefaults textures,
            SavedGame state) {
        // Piles must exist before loading, just as they must before dealing.
        setUpScene(scene, textures);
        // state.cards holds the card rows and state.rules the rule rows.
        IntMatrixParser parser = new IntMatrixParser(state.cards);
        loadCards(parser, scene, ((TableAssets) textures).layoutBuilder);
        IntMatrixReader reader = new IntMatrixReader(state.rules);
        loadRules(reader);
        for (int i = 0; i < placeholders.size; i++) {
            scene.attachChild((SlotContainer) placeholders.values[i]);
        }
    }

    /**
     * For each pile, finds the first row whose first value is the pile's id and rebuilds the
     * pile's cards from that row. A pile with no row stays empty.
     */
    private void loadCards(IntMatrixParser parser, TableScene scene, LayoutBuilder layoutBuilder) {
        for (int i = 0; i < placeholders.size; i++) {
            final SlotContainer placeholder = (SlotContainer) placeholders.values[i];
            final int key = placeholders.keys[i];
            boolean keyFound = false;
            // The cursor is reset for each pile, since every search starts from the first row.
            parser.columnIndex = 0;
            parser.rowIndex = 0;
            while (parser.rowIndex < parser.values.length) {
                if (parser.values[parser.rowIndex][0] == key) {
                    keyFound = true;
                    break;
                }
                parser.rowIndex++;
            }
            if (!keyFound) {
                continue;
            }
            // the row holds the key followed by three values for each card
            for (;;) {
                // columnIndex goes 1, 4, 7 and so on: the first pass stops at 1 and later passes
                // add 3. For a row of length 7 (the key then two triples), cards are read at 1 and
                // 4, and 7 ends the loop.
                parser.columnIndex++;
                if (parser.columnIndex == 1) {
                    parser.columnIndex = 1;
                } else {
                    parser.columnIndex += 2;
                }
                if (parser.columnIndex < parser.values[parser.rowIndex].length) {
                    int row = parser.values[parser.rowIndex][parser.columnIndex];
                    int column = parser.values[parser.rowIndex][parser.columnIndex + 1];
                    int closed = parser.values[parser.rowIndex][parser.columnIndex + 2];
                    // Each triple goes to newCardAt as row, column and closed, where any nonzero
                    // closed value means true.
                    CardSprite card = layoutBuilder.newCardAt(row, column, scene, (closed != 0));
                    placeholder.addCell(card);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Each store that has a matching row gets the reader positioned at that row. A store with no
     * row is left untouched.
     */
    private void loadRules(IntMatrixReader reader) {
        for (int i = 0; i < rules.size; i++) {
            final int key = rules.keys[i];
            boolean keyFound = false;
            reader.rowIndex = 0;
            while (reader.rowIndex < reader.values.length) {
                if (reader.values[reader.rowIndex][0] == key) {
                    keyFound = true;
                    break;
                }
                reader.rowIndex++;
            }
            if (keyFound) {
                ((GameStateStore) rules.values[i]).load(reader);
            }
        }
    }

    /**
     * Each pile writes its cards tagged with its own id, the id loadCards later searches for.
     */
    private final void saveCards(CommaRecordWriter record) {
        for (int i = 0; i < placeholders.size; i++) {
            ((SlotContainer) placeholders.values[i]).writeChildren(record, placeholders.keys[i]);
        }
    }

    private void saveRules(IntListWriter intWriter) {
        // Each store writes under its key, matching the lookup in loadRules.
        for (int i = 0; i < rules.size; i++) {
            final GameStateStore store = (GameStateStore) rules.values[i];
            store.save(rules.keys[i], intWriter);
        }
    }

    @Override
    public final void saveGame(TableScene scene, CommaRecordWriter record, IntListWriter intWriter) {
        // Cards go to the record writer and rule state to the int writer; continueGame reads cards
        // from state.cards and rules from state.rules.
        saveCards(record);
        saveRules(intWriter);
    }

    @Override
    public GameScore getScore() {
        return score;
    }

    /**
     * Called by newGame after setUpScene, so it can fill placeholders by id.
     */
    public abstract void giveCards(TableScene scene, LayoutBuilder layoutBuilder);

}//DefaultEngine
