package it.garromex.game.engine;

import board.SlotContainer;

import app.solitaire.game.CardSprite;
import app.solitaire.game.GameCallback;
import app.solitaire.game.SolitaireScene;

import geometry.Spacing;


import game.layout.LayoutBuilder;

import game.solitaire.logic.CardMoveRule;

import scene.TableScene;
import cards.Pile;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import app.ui.RandomHolder;

/**
 * Pairing game on eight piles. Two top cards of the same rank are removed together, and the game
 * is won when every pile is empty.
 */
public class DueADue extends DefaultEngine {

    private static final int STATE_NONE = 0;
    private static final int STATE_LOSE = -1;
    private static final int STATE_WIN = 1;
    private static final int SITE_0_0 = 1;
    private static final int SITE_1_0 = 2;
    private static final int SITE_0_1 = 3;
    private static final int SITE_1_1 = 4;
    private static final int SITE_0_2 = 5;
    private static final int SITE_1_2 = 6;
    private static final int SITE_0_3 = 7;
    private static final int SITE_1_3 = 8;
    private MatchListener workingDropSiteListener;

    public static float getCols() {
        return 2.1f;
    }

    public static float getRows() {
        return 4.2f;
    }

    /**
     * Deals five cards to each of the eight sites. The top card of each site comes from
     * demoTableau, which holds the card with a repeated rank found below plus seven more.
     */
    @Override
    public void giveCards(TableScene scene, LayoutBuilder pack) {
        // Get the stack
        ObjectPool<CardSprite> tableau = pack.buildItalianDeck(scene, false);

        // Prepare the buckets
        CardSprite[] demoTableau = new CardSprite[8];

        // Ranks already seen, one bit each
        int solution = 0;
        ObjectPool.Poolable firstInRow = null;

        // Start from the end
        for (int index = tableau.items.size() - 1 - 0; index > -1; index--) {
            CardSprite c = (CardSprite) tableau.items.get(index);

            int column = c.column;
            // Rank 3 sets bit 8. Ranks have to stay below 31 to fit the int mask.
            int code = 1 << column;

            boolean fullRow = (solution & code) != 0;
            solution |= code;

            // The card found here shares its rank with a card nearer the end of the list.
            if (fullRow) {
                // Take out the first card whose rank was already seen
                firstInRow = (ObjectPool.Poolable) tableau.items.remove(index);
                break;
            }
        }

        // The card taken out above
        demoTableau[0] = (CardSprite) firstInRow;

        // Then, take the next cards from the stack
        demoTableau[1] = (CardSprite) tableau.pop();
        demoTableau[2] = (CardSprite) tableau.pop();
        demoTableau[3] = (CardSprite) tableau.pop();
        demoTableau[4] = (CardSprite) tableau.pop();
        demoTableau[5] = (CardSprite) tableau.pop();
        demoTableau[6] = (CardSprite) tableau.pop();
        demoTableau[7] = (CardSprite) tableau.pop();

        // Mix cards in demoTableau
        for (int pos = 0; pos < demoTableau.length; pos++) {
            // Each slot swaps with a random one of all eight slots, so demoTableau[0] can end on
            // any site.
            int npos = RandomHolder.RANDOM.nextInt(demoTableau.length);
            CardSprite tmp = demoTableau[pos];
            demoTableau[pos] = demoTableau[npos];
            demoTableau[npos] = tmp;
        }

        // Four cards from the stack, then one from demoTableau
        getPlaceholder(SITE_0_0).addCellsLimited(tableau, 4).addCell(demoTableau[0]);
        getPlaceholder(SITE_1_0).addCellsLimited(tableau, 4).addCell(demoTableau[1]);
        getPlaceholder(SITE_0_1).addCellsLimited(tableau, 4).addCell(demoTableau[2]);
        getPlaceholder(SITE_1_1).addCellsLimited(tableau, 4).addCell(demoTableau[3]);
        getPlaceholder(SITE_0_2).addCellsLimited(tableau, 4).addCell(demoTableau[4]);
        getPlaceholder(SITE_1_2).addCellsLimited(tableau, 4).addCell(demoTableau[5]);
        getPlaceholder(SITE_0_3).addCellsLimited(tableau, 4).addCell(demoTableau[6]);
        getPlaceholder(SITE_1_3).addCellsLimited(tableau, 4).addCell(demoTableau[7]);
    }

    @Override
    public boolean isPlayable() {
        // The game stays playable unless no two top cards share a rank while some pile still holds
        // cards.
        return workingDropSiteListener.evaluateState() != STATE_LOSE;
    }

    @Override
    public void setUpScene(TableScene scene, TextureDefaults pack) {
        LayoutBuilder assets = ((TableAssets) pack).assets;

        float _w = getSceneWidth();
        float _h = getSceneHeight();

        float base_x = assets.getCardOffsetX();
        float base_y = assets.getCardOffsetY();
        float delta_x = Spacing.gap(base_x, 2f, _w, 3f);
        float delta_y = Spacing.gap(base_y, 4f, _h, 5f);
        // Row pitch is one card height plus one gap, so row n sits at delta_y + n * acceptable.
        // Example: base_y 100 and delta_y 20 put rows at 20, 140, 260 and 380.
        float acceptable = base_y + delta_y;

        // x of the second column: the left gap, one card, then a second gap.
        float xpos = base_x + delta_x + delta_x;
        ((SolitaireScene) scene).highlightSprite = assets.createStock();

        GameCallback callback = getGameCallback();
        int index = 8;

        // The array is handed to MatchListener before it is filled. The listener keeps the same
        // array, so it sees the sites set below; until then the entries are null.
        SlotContainer[] a = new SlotContainer[index];
        workingDropSiteListener = new MatchListener(callback, a);

        SlotContainer placeholder = setPlaceholder(SITE_0_0, assets.createEmptyPile(delta_x, delta_y, scene));
        placeholder.listener = workingDropSiteListener;
        // The order in a is the SITE_ constants minus one.
        a[0] = placeholder;

        placeholder = setPlaceholder(SITE_1_0, assets.createEmptyPile(xpos, delta_y, scene));
        placeholder.listener = workingDropSiteListener;
        a[1] = placeholder;

        placeholder = setPlaceholder(SITE_0_1, assets.createEmptyPile(delta_x, delta_y + acceptable, scene));
        placeholder.listener = workingDropSiteListener;
        a[2] = placeholder;

        placeholder = setPlaceholder(SITE_1_1, assets.createEmptyPile(xpos, delta_y + acceptable, scene));
        placeholder.listener = workingDropSiteListener;
        a[3] = placeholder;

        placeholder = setPlaceholder(SITE_0_2, assets.createEmptyPile(delta_x, delta_y + acceptable + acceptable, scene));
        placeholder.listener = workingDropSiteListener;
        a[4] = placeholder;

        placeholder = setPlaceholder(SITE_1_2, assets.createEmptyPile(xpos, delta_y + acceptable + acceptable, scene));
        placeholder.listener = workingDropSiteListener;
        a[5] = placeholder;

        placeholder = setPlaceholder(SITE_0_3, assets.createEmptyPile(delta_x, delta_y + acceptable + acceptable + acceptable, scene));
        placeholder.listener = workingDropSiteListener;
        a[6] = placeholder;

        placeholder = setPlaceholder(SITE_1_3, assets.createEmptyPile(xpos, delta_y + acceptable + acceptable + acceptable, scene));
        placeholder.listener = workingDropSiteListener;
        a[7] = placeholder;
    }

    /**
     * One listener is shared by all eight sites. sites has to be filled before any move or
     * isPlayable call.
     */
    public static final class MatchListener extends CardMoveRule {
        public final GameCallback callback;
        public final SlotContainer[] sites;

        public MatchListener(GameCallback game, SlotContainer[] pile) {
            super();
            callback = game;
            sites = pile;
        }

        @Override
        public void moveOntoCard(SolitaireScene scene, Pile target, CardSprite movingCard, CardSprite fixedCard) {
            // Two cards of the same rank are removed together
            if (movingCard.column == fixedCard.column) {
                movingCard.removeFromTable();
                fixedCard.removeFromTable();
                // Clears the highlight left by an earlier drop that did not match.
                scene.highlightCard(null);

                // The game is won when every pile is empty and lost when no pair is left
                int state = evaluateState();
                if (state == STATE_WIN) {
                    ((GameCallback) callback).onGameWon();
                } else if (state == STATE_LOSE) {
                    ((GameCallback) callback).onGameLost();
                }
            } else {
                // A mismatch only highlights the card it was dropped on, and no card is removed.
                scene.highlightCard(fixedCard);
            }
        }

        /**
         * Returns STATE_WIN when every site is empty, STATE_NONE when two top cards share a rank,
         * and STATE_LOSE otherwise. Empty sites are skipped.
         */
        public final int evaluateState() {
            // win stays true only if no two top cards share a rank, and below it means a loss.
            boolean win = true;
            int existing = 0;

            // Look for two top cards of the same rank
            for (SlotContainer site : sites) {
                CardSprite cc = site.getLastCell();
                if (cc != null) {
                    int code = 1 << cc.column;
                    if ((existing & code) != 0) {
                        // Example: top ranks 2, 5 and 2 hit bit 4 twice, so a pair is still
                        // available.
                        win = false;
                    } else {
                        existing |= code;
                    }
                }
            }

            // Set the new status
            if (existing == 0) {
                return STATE_WIN;
            }

            if (win) {
                return STATE_LOSE;
            } else {
                return STATE_NONE;
            }
        }
    }
}
