/*
 * Sets up a pairing game on eight sites in two columns of four rows, each dealt five cards. The
 * last card on each site comes from a shuffled group of eight, one of which is a card whose rank
 * repeats within a scan from the end of the deck. A single MatchListener is the listener of all
 * eight sites. A card dropped onto one of the same rank removes both, and a mismatch highlights
 * the fixed card. After each removal evaluateState reports a win on an empty table, or a loss when
 * no two top cards share a rank. isPlayable uses the same check, so setUpScene must run before it.
 */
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

public class DueADue extends DefaultEngine {

    /**
     * Results of evaluateState.
     */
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
    /**
     * Created in setUpScene and shared by all eight sites; isPlayable reads it, so it stays null
     * until setUpScene has run.
     */
    private MatchListener workingDropSiteListener;

    public static float getCols() {
        return 2.1f;
    }

    public static float getRows() {
        return 4.2f;
    }

    @Override
    public void giveCards(TableScene scene, LayoutBuilder layoutBuilder) {
        // Get the stack
        ObjectPool<CardSprite> cards = layoutBuilder.buildItalianDeck(scene, false);

        // Prepare the buckets
        CardSprite[] demoTableau = new CardSprite[8];

        // Ranks already seen, one bit each
        int solution = 0;
        CardSprite firstInRow = null;

        // Start from the end
        for (int index = cards.items.size() - 1; index > -1; index--) {
            CardSprite c = cards.items.get(index);

            int column = c.column;
            // Example: scanning ranks 3, 7, 3 from the end sets bits 8 and 128. The second 3 then
            // finds bit 8 already set, so that card is removed.
            int code = 1 << column;

            boolean fullRow = (solution & code) != 0;
            solution |= code;

            if (fullRow) {
                // Take out the first card whose rank was already seen
                firstInRow = cards.items.remove(index);
                break;
            }
        }

        // The card taken out above
        demoTableau[0] = firstInRow;

        // Then, take the next cards from the stack
        demoTableau[1] = cards.pop();
        demoTableau[2] = cards.pop();
        demoTableau[3] = cards.pop();
        demoTableau[4] = cards.pop();
        demoTableau[5] = cards.pop();
        demoTableau[6] = cards.pop();
        demoTableau[7] = cards.pop();

        // Mix cards in demoTableau
        for (int pos = 0; pos < demoTableau.length; pos++) {
            // Each position swaps with a random index from 0 to 7, which may be its own.
            int npos = RandomHolder.RANDOM.nextInt(demoTableau.length);
            CardSprite tmp = demoTableau[pos];
            demoTableau[pos] = demoTableau[npos];
            demoTableau[npos] = tmp;
        }

        // Four cards from the stack, then one from demoTableau
        getPlaceholder(SITE_0_0).addCellsLimited(cards, 4).addCell(demoTableau[0]);
        getPlaceholder(SITE_1_0).addCellsLimited(cards, 4).addCell(demoTableau[1]);
        getPlaceholder(SITE_0_1).addCellsLimited(cards, 4).addCell(demoTableau[2]);
        getPlaceholder(SITE_1_1).addCellsLimited(cards, 4).addCell(demoTableau[3]);
        getPlaceholder(SITE_0_2).addCellsLimited(cards, 4).addCell(demoTableau[4]);
        getPlaceholder(SITE_1_2).addCellsLimited(cards, 4).addCell(demoTableau[5]);
        getPlaceholder(SITE_0_3).addCellsLimited(cards, 4).addCell(demoTableau[6]);
        getPlaceholder(SITE_1_3).addCellsLimited(cards, 4).addCell(demoTableau[7]);
    }

    @Override
    public boolean isPlayable() {
        // Playable unless cards remain and no two tops share a rank; an empty table gives
        // STATE_WIN, which also counts as playable.
        return workingDropSiteListener.evaluateState() != STATE_LOSE;
    }

    @Override
    public void setUpScene(TableScene scene, TextureDefaults textures) {
        LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;

        float width = getSceneWidth();
        float height = getSceneHeight();

        float cardWidth = layoutBuilder.getCardOffsetX();
        float cardHeight = layoutBuilder.getCardOffsetY();
        float gapX = Spacing.gap(cardWidth, 2f, width, 3f);
        float gapY = Spacing.gap(cardHeight, 4f, height, 5f);
        // Row pitch is one card height plus one gap, so row n sits at gapY + n * rowPitch.
        // Example: cardHeight 100 and gapY 20 put rows at 20, 140, 260 and 380.
        float rowPitch = cardHeight + gapY;

        // Second column x: one card width plus two gaps. Example: cardWidth 100 and gapX 20 give
        // 140, while the first column sits at 20.
        float xpos = cardWidth + gapX + gapX;
        ((SolitaireScene) scene).highlightSprite = layoutBuilder.createStock();

        GameCallback callback = getGameCallback();
        int siteCount = 8;

        SlotContainer[] sites = new SlotContainer[siteCount];
        // MatchListener keeps this array itself, so the sites stored below are the ones
        // evaluateState scans.
        workingDropSiteListener = new MatchListener(callback, sites);

        SlotContainer placeholder = setPlaceholder(SITE_0_0, layoutBuilder.createEmptyPile(gapX, gapY, scene));
        placeholder.listener = workingDropSiteListener;
        // The order in sites is the SITE_ constants minus one.
        sites[0] = placeholder;

        placeholder = setPlaceholder(SITE_1_0, layoutBuilder.createEmptyPile(xpos, gapY, scene));
        placeholder.listener = workingDropSiteListener;
        sites[1] = placeholder;

        placeholder = setPlaceholder(SITE_0_1, layoutBuilder.createEmptyPile(gapX, gapY + rowPitch, scene));
        placeholder.listener = workingDropSiteListener;
        sites[2] = placeholder;

        placeholder = setPlaceholder(SITE_1_1, layoutBuilder.createEmptyPile(xpos, gapY + rowPitch, scene));
        placeholder.listener = workingDropSiteListener;
        sites[3] = placeholder;

        placeholder = setPlaceholder(SITE_0_2, layoutBuilder.createEmptyPile(gapX, gapY + rowPitch + rowPitch, scene));
        placeholder.listener = workingDropSiteListener;
        sites[4] = placeholder;

        placeholder = setPlaceholder(SITE_1_2, layoutBuilder.createEmptyPile(xpos, gapY + rowPitch + rowPitch, scene));
        placeholder.listener = workingDropSiteListener;
        sites[5] = placeholder;

        placeholder = setPlaceholder(SITE_0_3, layoutBuilder.createEmptyPile(gapX, gapY + rowPitch + rowPitch + rowPitch, scene));
        placeholder.listener = workingDropSiteListener;
        sites[6] = placeholder;

        placeholder = setPlaceholder(SITE_1_3, layoutBuilder.createEmptyPile(xpos, gapY + rowPitch + rowPitch + rowPitch, scene));
        placeholder.listener = workingDropSiteListener;
        sites[7] = placeholder;
    }

    /**
     * Static, so it holds its own callback and sites rather than reading the engine.
     */
    public static final class MatchListener extends CardMoveRule {
        public final GameCallback callback;
        public final SlotContainer[] sites;

        public MatchListener(GameCallback gameCallback, SlotContainer[] piles) {
            super();
            callback = gameCallback;
            sites = piles;
        }

        @Override
        public void moveOntoCard(SolitaireScene scene, Pile target, CardSprite movingCard, CardSprite fixedCard) {
            // Two cards of the same rank are removed together
            if (movingCard.column == fixedCard.column) {
                movingCard.removeFromTable();
                fixedCard.removeFromTable();
                // A match clears any highlight left by an earlier mismatch.
                scene.highlightCard(null);

                // The game is won when every pile is empty and lost when no pair is left
                int state = evaluateState();
                if (state == STATE_WIN) {
                    callback.onGameWon();
                } else if (state == STATE_LOSE) {
                    callback.onGameLost();
                }
            } else {
                // A mismatch only highlights the fixed card; nothing is removed and the state is
                // not evaluated.
                scene.highlightCard(fixedCard);
            }
        }

        public final int evaluateState() {
            // noPair stays true only if no two top cards share a rank, and below it means a loss.
            boolean noPair = true;
            int existing = 0;

            // Look for two top cards of the same rank
            for (SlotContainer site : sites) {
                CardSprite top = site.getLastCell();
                // An empty site has no top card and is skipped.
                if (top != null) {
                    // Example: tops of rank 2, 5 and 2 set bits 4 and 32, then the second rank 2
                    // finds bit 4 set, so noPair turns false.
                    int code = 1 << top.column;
                    if ((existing & code) != 0) {
                        noPair = false;
                    } else {
                        existing |= code;
                    }
                }
            }

            // Set the new status
            if (existing == 0) {
                return STATE_WIN;
            }

            if (noPair) {
                return STATE_LOSE;
            } else {
                return STATE_NONE;
            }
        }
    }
}
