/*
 * Runs a nine-card ordering game. giveCards makes cards 1 to 9 of one random suit, shuffles them
 * and deals three to each of three run piles. setUpScene places those piles in one row, each with
 * the same drop, pick and listener setup. A card may be dropped only where workingRule holds, and
 * every move passes through a composite of a move-counting score listener and WinCheckListener.
 * The game is won when one pile holds all nine cards, with columns running 9 down to 1 from its
 * first cell.
 */
package it.garromex.game.engine;

import board.SlotContainer;

import app.solitaire.game.CardSprite;
import app.solitaire.game.GameCallback;

import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;

import it.garromex.game.score.GameScore;
import it.garromex.game.solitaire.R;

import java.util.Collections;

import game.layout.LayoutBuilder;

import geometry.Spacing;

import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.DualScoreListener;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import org.anddev.andengine.util.MathUtils;

public class QuadratoDelNove extends DefaultEngine {

    /**
     * Starting bonus category with 512 * 4 = 2048 as its third argument; giveCards raises it once
     * per deal.
     */
    private static final GameScore.ScoreCategory START_BONUS = new GameScore.ScoreCategory(20, R.string.score_start_bonus,
            512 * 4);
    private static final int SITE_1 = 1, SITE_2 = 2, SITE_3 = 3;

    // Game logic
    private static final CardCondition.AllOfCondition
            workingRule = new CardCondition.AllOfCondition(CardCondition.LOWER_THAN_TARGET, CardCondition.NOT_HIDDEN);

    @Override
    public void giveCards(TableScene scene,LayoutBuilder layoutBuilder) {
        // nextInt(4) picks one suit index from 0 to 3; ranks 1 to 9 of that suit make up the whole
        // deal.
        int suit = MathUtils.RANDOM.nextInt(4);
        ObjectPool<CardSprite> shuffleList = new ObjectPool<>();

        for (int i = 1; i <= 3 * 3; i++) {
            CardSprite sprite = layoutBuilder.newCardAt(suit, i, scene, false);
            shuffleList.items.add(sprite);
        }

        // Shuffling the backing list in place randomises the order in which the three
        // addCellsLimited calls take cards.
        Collections.shuffle(shuffleList.items);

        // Give 3 cards to each site
        SlotContainer remainderSite1 = getPlaceholder(SITE_1);
        // Each site takes three cards, so the nine cards are split three ways.
        remainderSite1.addCellsLimited(shuffleList, 3);

        SlotContainer remainderSite2 = getPlaceholder(SITE_2);
        remainderSite2.addCellsLimited(shuffleList, 3);

        SlotContainer remainderSite3 = getPlaceholder(SITE_3);
        remainderSite3.addCellsLimited(shuffleList, 3);

        getCounter(START_BONUS).increase();
    }

    public static float getCols() {
        return 3.1499999F;
    }

    public static float getRows() {
        return 3.1499999F;
    }

    @Override
    public void setUpScene(TableScene scene, TextureDefaults textures) {
        LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;

        float width = getSceneWidth();
        float cardWidth = layoutBuilder.getCardOffsetX();

        // paddingX is both the margin and the gap between the three piles, and is reused as the
        // top margin. Site n starts at paddingX + (n - 1) * (cardWidth + paddingX), e.g. padding
        // 20 and card 100 give x = 20, 140, 260.
        float paddingX = Spacing.gap(cardWidth, 3, width, 4);
        float paddingY = paddingX;

        // Score
        GameScore.ScoreCounter movesScore = getCounter(DefaultEngine.CARD_MOVED);
        getCounter(QuadratoDelNove.START_BONUS);
        DualScoreListener scoreListener = new DualScoreListener(null, movesScore);

        // Scoreboard
        scene.attachChild(scoreboardAtBottomCenter(textures, paddingX));

        // The same composite listener is shared by all three piles, so a move onto any of them is
        // both scored and checked for a win.
        CompositeCardListener listener = new CompositeCardListener(scoreListener, new WinCheckListener());

        // Card sites
        SlotContainer remainderSite1 = layoutBuilder.createRunPile(paddingX, paddingY, scene);
        // Drops need both LOWER_THAN_TARGET and NOT_HIDDEN; picks need only NOT_HIDDEN.
        remainderSite1.dropRule = QuadratoDelNove.workingRule;
        remainderSite1.pickRule = CardCondition.NOT_HIDDEN;
        remainderSite1.listener = listener;
        setPlaceholder(SITE_1, remainderSite1);

        SlotContainer remainderSite2 = layoutBuilder.createRunPile(paddingX + (cardWidth + paddingX),
                paddingY, scene);
        remainderSite2.dropRule = QuadratoDelNove.workingRule;
        remainderSite2.pickRule = CardCondition.NOT_HIDDEN;
        remainderSite2.listener = listener;
        setPlaceholder(SITE_2, remainderSite2);

        SlotContainer remainderSite3 = layoutBuilder.createRunPile(paddingX + (cardWidth + paddingX) + (cardWidth + paddingX),
                paddingY, scene);
        remainderSite3.dropRule = QuadratoDelNove.workingRule;
        remainderSite3.pickRule = CardCondition.NOT_HIDDEN;
        remainderSite3.listener = listener;
        setPlaceholder(SITE_3, remainderSite3);
    }

    /**
     * A non-static inner class, so it can reach the engine's getGameCallback(). After a move it
     * inspects only the target pile: with nine cards, cell i must have column 9 - i, so cell 0
     * holds 9 and cell 8 holds 1. For example, 9, 8, 6, ... stops at index 2, and any null cell or
     * mismatch leaves the game running.
     */
    public final class WinCheckListener extends CardActionListener.CardActionListenerAdapter {
        @Override
        public void onCardMoved(final Pile source, Pile target,
                                       final Card cardObject) {
            // Check winning condition
            SlotContainer targetPile = (SlotContainer) target;
            if (targetPile.countChildren() == 3 * 3) {
                int foundationIndex = 0;

                while (foundationIndex < (3 * 3)) {
                    CardSprite sprite = targetPile.getCell(foundationIndex);
                    if (sprite == null || sprite.column != (3 * 3) - foundationIndex) {
                        return;
                    }

                    foundationIndex++;
                }

                // Cards ordered from 9 down to 1: game won
                GameCallback callback = getGameCallback();
                callback.onGameWon();
            }
        }
    }
}
