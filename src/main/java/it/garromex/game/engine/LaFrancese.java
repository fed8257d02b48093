/*
 * Builds and deals a table with four ace piles in a row at the top, five run columns below them,
 * and a source and waste pair along the bottom. setUpScene must run before giveCards, because
 * giveCards finds the columns and the source through the placeholders setUpScene registers.
 * Scoring comes from listeners and conditions. Ace piles feed the CARD_ATTACHED and CARD_DETACHED
 * counters and a WinConditionListener over aceSites. Columns feed CARD_UNFOLDED, and through their
 * drop rule CARD_MOVED. The source's StockDrawListener feeds CARD_SWAP, which collectAchievements
 * reads together with CARD_MOVED.
 */
package it.garromex.game.engine;

import app.ads.AchievementEntry;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import app.solitaire.game.CardSprite;
import app.solitaire.game.SolitaireVariant;

import rules.SourceCondition;

import java.util.Collection;

import game.layout.LayoutBuilder;

import geometry.Spacing;

import board.SlotContainer;
import board.VerticalLayout;
import board.SpacedRow;

import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CardListeners;
import game.solitaire.logic.CardTargetGroup;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.DualScoreListener;
import game.solitaire.logic.LockedCardScoreListener;
import game.solitaire.logic.PairScoreListener;
import game.solitaire.logic.StockDrawListener;
import game.solitaire.logic.WinConditionListener;

import it.garromex.game.score.ScoreboardEntity;

import scene.TableScene;
import cards.Pile;

public class LaFrancese extends DefaultEngine {
    /**
     * Placeholder keys: WIN_SITE_1 to 4 for the ace piles, MOVE_SITE_1 to 5 for the columns,
     * SOURCE_SITE and DEST_SITE for source and waste. SOURCE_RULE keys the source's drop-site
     * listener.
     */
    private static final int WIN_SITE_1 = 1;
    private static final int WIN_SITE_2 = 2;
    private static final int WIN_SITE_3 = 3;
    private static final int WIN_SITE_4 = 4;
    private static final int MOVE_SITE_1 = 6;
    private static final int MOVE_SITE_2 = 7;
    private static final int MOVE_SITE_3 = 8;
    private static final int MOVE_SITE_4 = 9;
    private static final int MOVE_SITE_5 = 10;
    private static final int SOURCE_SITE = 11;
    private static final int DEST_SITE = 12;
    /**
     * Passed to the source's StockDrawListener together with the CARD_SWAP counter.
     */
    private static final int SOURCE_SWAP_COUNT = 2;
    private static final int SOURCE_RULE = 13;

    public static float getCols() {
        return 5.25f;
    }

    public static float getRows() {
        return 5.25f;
    }

    @Override
    public Collection<AchievementEntry> collectAchievements(SolitaireVariant variant) {
        Collection<AchievementEntry> achievements = super.collectAchievements(variant);
        if (getCounter(CARD_SWAP).getCount() == 0) {
            achievements.add(SolitaireVariant.laFrancese.hellAchievement);
        }
        if (getCounter(CARD_MOVED).getCount() == 0) {
            achievements.add(SolitaireVariant.laFrancese.moveAchievement);
        }
        return achievements;
    }

    @Override
    public void giveCards(TableScene scene, LayoutBuilder layoutBuilder) {
        ObjectPool<CardSprite> pool = layoutBuilder.buildItalianDeck(scene, true);
        SlotContainer site = getPlaceholder(MOVE_SITE_1);
        site.addCellsLimited(pool,1);
        site = getPlaceholder(MOVE_SITE_2);
        site.addCellsLimited(pool,2);
        site = getPlaceholder(MOVE_SITE_3);
        site.addCellsLimited(pool,3);
        site = getPlaceholder(MOVE_SITE_4);
        site.addCellsLimited(pool,4);
        site = getPlaceholder(MOVE_SITE_5);
        site.addCellsLimited(pool,5);
        site = getPlaceholder(SOURCE_SITE);
        site.addCells(pool);
    }

    @Override
    public void setUpScene(TableScene scene, TextureDefaults textures) {
        LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;


        final float sceneWidth = getSceneWidth();
        final float sceneHeight = getSceneHeight();
        final float cardWidth = layoutBuilder.getCardOffsetX();
        final float cardHeight = layoutBuilder.getCardOffsetY();

        // margin is 8% of the card height, and columnTop is a card height plus that margin: a card
        // 100 high gives margin 8 and columnTop 108.
        final float margin = 0.08f*cardHeight;
        final float columnTop = cardHeight + margin ;

        // Splits the width left after two cards and the scoreboard into six parts: 1000 − 100 −
        // 100 − 160 = 640, so about 106.7. It serves as the scoreboard's x offset and as the gap
        // before and between source and waste.
        final float colWidth = (sceneWidth - cardWidth - cardWidth - getScoreboardWidth()) / 6;
        final ScoreboardEntity scoreboard = scoreboardAtBottomRight(textures,colWidth,0.0f);

        final DualScoreListener pileAddRemoveScore = new DualScoreListener(
                getCounter(CARD_ATTACHED),
                getCounter(CARD_DETACHED)
        );
        final LockedCardScoreListener pileLockScore = new LockedCardScoreListener(
                getCounter(CARD_UNFOLDED)
        );


         // Used as a drop condition in pileDropRule and given the CARD_MOVED counter. Each column
         // is added to its piles list as the column is registered.
         final PairScoreListener pileCountListener = new PairScoreListener(
                getCounter(CARD_MOVED)
        );

        scene.attachChild(scoreboard);

        // Handed to the WinConditionListener below while still empty. The ace piles fill slots 0
        // to 3 as they are built.
        final SlotContainer[] aceSites = new SlotContainer[4];

        // Listener shared by all four ace piles: attach and detach scoring, then the win check.
        final CompositeCardListener pileRemoveAddScore = new CompositeCardListener(
                pileAddRemoveScore,
                new WinConditionListener(getGameCallback(), aceSites)
        );



        // Unlike the column rule, this one has no scoring condition. Scoring on aces comes only
        // from their listener.
        final CardCondition.AllOfCondition aceDropRule = new CardCondition.AllOfCondition(
                CardCondition.SAME_SUIT,
                CardCondition.ONE_HIGHER,
                CardCondition.ACE_OR_HIDDEN,
                CardCondition.NOT_HIDDEN
        );


        // Horizontal gap. The ace piles sit at aceGap plus whole column steps of aceStep.
        final float aceGap = Spacing.gap(
                cardWidth,
                4.0f,
                sceneWidth,
                5.0f
        );
        final float aceStep = cardWidth + aceGap;



        // The four ace piles share y = margin, with x = aceGap plus k times aceStep for k from 0
        // to 3: a card 100 wide with aceGap 20 gives 20, 140, 260 and 380.
        SlotContainer site = layoutBuilder.createPile(
                aceGap,
                margin,
                scene,
                LayoutBuilder.PileType.ACE
        );
        site.pickRule = CardCondition.ACCEPT_ALL;
        site.dropRule = aceDropRule;
        site.listener = pileRemoveAddScore;
        aceSites[0] = site;
        setPlaceholder(WIN_SITE_1, site);
        site = layoutBuilder.createPile(
                aceGap + aceStep,
                margin,
                scene,
                LayoutBuilder.PileType.ACE
        );
        site.pickRule = CardCondition.ACCEPT_ALL;
        site.dropRule = aceDropRule;
        site.listener = pileRemoveAddScore;
        aceSites[1] = site;
        setPlaceholder(WIN_SITE_2, site);
        site = layoutBuilder.createPile(
                aceGap + aceStep + aceStep,
                margin,
                scene,
                LayoutBuilder.PileType.ACE
        );
        site.pickRule = CardCondition.ACCEPT_ALL;
        site.dropRule = aceDropRule;
        site.listener = pileRemoveAddScore;
        aceSites[2] = site;

        setPlaceholder(WIN_SITE_3, site);
        site = layoutBuilder.createPile(
                aceGap + aceStep + aceStep + aceStep,
                margin,
                scene,
                LayoutBuilder.PileType.ACE
        );
        site.pickRule = CardCondition.ACCEPT_ALL;
        site.dropRule = aceDropRule;
        site.listener = pileRemoveAddScore;
        aceSites[3] = site;

        setPlaceholder(WIN_SITE_4, site);



        // Built from getPlaceholder, so it must come after the four setPlaceholder calls above, or
        // it would read keys not yet registered.
        final CardTargetGroup.RuleCardDragAction cornerDragStrategy = new CardTargetGroup.RuleCardDragAction(
                getPlaceholder(WIN_SITE_1),
                getPlaceholder(WIN_SITE_2),
                getPlaceholder(WIN_SITE_3),
                getPlaceholder(WIN_SITE_4)
        );
        // Listener chain for every column: the drag action, then CARD_UNFOLDED scoring, then
        // UNLOCK_LISTENER.
        final CompositeCardListener dragStrategy = new CompositeCardListener(
                cornerDragStrategy,
                pileLockScore,
                CardListeners.UNLOCK_LISTENER
        );

         // pileCountListener sits inside the drop rule, so it is reached whenever a drop onto a
         // column is checked.
         final CardCondition.AllOfCondition pileDropRule = new CardCondition.AllOfCondition(
                CardCondition.DIFFERENT_SUIT,
                CardCondition.ONE_LOWER,
                CardCondition.KING_OR_HIDDEN,
                pileCountListener
        );

        // Fitted from widths and used as a horizontal gap. The five columns sit at columnGap plus
        // whole steps of columnStep.
        final float columnGap = Spacing.gap(
                cardWidth,
                5.0f,
                sceneWidth,
                6.0f
        );
        final float columnStep = cardWidth + columnGap;

        // runHeight leaves one columnTop below the first three columns, room for the source and
        // waste row. runHeight2 leaves the scoreboard height plus one margin below the last two. A
        // scene 1000 high with columnTop 108, margin 8 and scoreboard 60 gives 776 and 816.
        final float runHeight = sceneHeight - (columnTop * 2f) - margin;
        final float runHeight2 = sceneHeight - columnTop - (2f * margin) - scoreboard.getHeight();
        // Colonne L0
        VerticalLayout runSite = layoutBuilder.createRunPileWithKind(
                columnGap,
                margin + columnTop,
                scene,  LayoutBuilder.PileType.KING
        );

        // Each column starts at margin + columnTop, one card height plus two margins down (116 for
        // a card 100 high), and fits its cards into totalHeight.
        runSite.autoSpacing = true;
        runSite.totalHeight = runHeight;
        runSite.dropRule = pileDropRule;
        runSite.pickRule = CardCondition.NOT_LOCKED;
        runSite.clickRule = cornerDragStrategy;
        runSite.listener = dragStrategy;

        site = setPlaceholder(MOVE_SITE_1,runSite);
        // Each column is added to pileCountListener.piles right after it is registered, and the
        // same step repeats for all five columns.
        pileCountListener.piles.add(site);
        // Colonne L1
            runSite = layoutBuilder.createRunPileWithKind(
                    columnGap + columnStep,
                    margin + columnTop,
                    scene,
                    LayoutBuilder.PileType.KING
            );

            runSite.autoSpacing = true;
            runSite.totalHeight = runHeight;
            runSite.dropRule = pileDropRule;
            runSite.pickRule = CardCondition.NOT_LOCKED;
            runSite.clickRule = cornerDragStrategy;
            runSite.listener = dragStrategy;

            site = setPlaceholder(MOVE_SITE_2,runSite);
            pileCountListener.piles.add(site);
        // Colonne L2
        runSite = layoutBuilder.createRunPileWithKind(
                    columnGap + columnStep + columnStep,
                    margin + columnTop,
                    scene,
                    LayoutBuilder.PileType.KING
            );

            runSite.autoSpacing = true;
            runSite.totalHeight = runHeight;
            runSite.dropRule = pileDropRule;
            runSite.pickRule = CardCondition.NOT_LOCKED;
            runSite.clickRule = cornerDragStrategy;
            runSite.listener = dragStrategy;

            site = setPlaceholder(MOVE_SITE_3,runSite);
            pileCountListener.piles.add(site);
        // Colonne L3
        runSite = layoutBuilder.createRunPileWithKind(
                    columnGap + columnStep + columnStep + columnStep,
                    margin + columnTop,
                    scene,
                    LayoutBuilder.PileType.KING
            );

            runSite.autoSpacing = true;
            runSite.totalHeight = runHeight2;
            runSite.dropRule = pileDropRule;
            runSite.pickRule = CardCondition.NOT_LOCKED;
            runSite.clickRule = cornerDragStrategy;
            runSite.listener = dragStrategy;

            site = setPlaceholder(MOVE_SITE_4,runSite);
            pileCountListener.piles.add(site);
        // Colonne L4
        runSite = layoutBuilder.createRunPileWithKind(
                    columnGap + columnStep + columnStep + columnStep + columnStep,
                    margin + columnTop,
                    scene,
                    LayoutBuilder.PileType.KING
            );

            runSite.autoSpacing = true;
            runSite.totalHeight = runHeight2;
            runSite.dropRule = pileDropRule;
            runSite.pickRule = CardCondition.NOT_LOCKED;
            runSite.clickRule = cornerDragStrategy;
            runSite.listener = dragStrategy;

            site = setPlaceholder(MOVE_SITE_5,runSite);
            pileCountListener.piles.add(site);

        // Cassa

        final SpacedRow sourceSite = layoutBuilder.createFoundationPile(
                colWidth,
                sceneHeight - cardHeight,
                scene
        );
        sourceSite.allowOverlap = true;
        setPlaceholder(SOURCE_SITE, sourceSite);

        // The waste is one cardWidth plus colWidth to the right of the source: 106.7 + 100 + 106.7
        // ≈ 313.3 in the colWidth example.
        site = layoutBuilder.createEmptyPile(
                colWidth + (cardWidth + colWidth),
                sceneHeight - cardHeight,
                scene
        );
        site.dropRule = new SourceCondition(new Pile[]{sourceSite});
        site.pickRule = CardCondition.NOT_HIDDEN;
        // The waste's only listener is the drag action, with no scoring or win listener.
        site.listener = cornerDragStrategy;
        site.clickRule = cornerDragStrategy;
        setPlaceholder(DEST_SITE, site);
        // Registered under SOURCE_RULE with source, waste, SOURCE_SWAP_COUNT and the CARD_SWAP
        // counter that collectAchievements tests.
        sourceSite.listener = setDropSiteListener(
                SOURCE_RULE,
                new StockDrawListener(
                        sourceSite,
                        site,
                        SOURCE_SWAP_COUNT,
                        getCounter(CARD_SWAP)
                )
        );


    }
}
