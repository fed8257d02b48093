/*
 * Deals the 40-card Italian deck into four foundations and eight run piles, and wires the rules
 * and listeners that move cards between them. giveCards first pulls four matched cards out of the
 * deck, one per foundation. It then splits the remaining 36 cards as 4, 4, 4, 4, 5, 5, 5, 5 across
 * the run piles. setUpScene must run first, because it creates every placeholder giveCards fills
 * and the winOrLose checker that isPlayable and all the listeners share. The game is complete when
 * each foundation holds 10 cards.
 */
package it.garromex.game.engine;

import app.solitaire.game.CardSprite;
import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;
import board.SlotContainer;
import board.SpacedRow;
import board.VerticalLayout;
import game.layout.LayoutBuilder;
import game.solitaire.logic.CardCondition.AllOfCondition;
import game.solitaire.logic.CardTargetGroup.RuleCardDragAction;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.DualScoreListener;
import game.solitaire.logic.GameEndChecker;

import it.garromex.game.score.GameScore;

import geometry.Spacing;

import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;

import util.CardMatcher;

import static game.solitaire.logic.CardCondition.ACCEPT_ALL;
import static game.solitaire.logic.CardCondition.ADJACENT_RANK;
import static game.solitaire.logic.CardCondition.NOT_HIDDEN;
import static game.solitaire.logic.CardCondition.ONE_HIGHER;
import static game.solitaire.logic.CardCondition.SAME_SUIT;

public class Napoleone extends DefaultEngine 
{
	/**
	 * Placeholder keys: SITE_1 to SITE_4 are the top run row, SITE_5 to SITE_8 the bottom run row,
	 * and WIN_SITE_1 to WIN_SITE_4 the foundations from left to right.
	 */
	private static final int SITE_1 = 1;
	private static final int SITE_2 = 2;
	private static final int SITE_3 = 3;
	private static final int SITE_4 = 4;
	private static final int SITE_5 = 5;
	private static final int SITE_6 = 6;
	private static final int SITE_7 = 7;
	private static final int SITE_8 = 8;

	private static final int WIN_SITE_1 = 11;
	private static final int WIN_SITE_2 = 12;
	private static final int WIN_SITE_3 = 13;
	private static final int WIN_SITE_4 = 14;
	
	/**
	 * Every condition in an AllOfCondition must pass: foundations take the same suit one rank
	 * higher, and run piles take the same suit with an adjacent rank.
	 */
	private static final AllOfCondition destinationRule = new AllOfCondition( NOT_HIDDEN, SAME_SUIT, ONE_HIGHER );
	private static final AllOfCondition workingRule = new AllOfCondition( NOT_HIDDEN, SAME_SUIT, ADJACENT_RANK );
	
	/**
	 * Created in setUpScene and shared by every pile listener; isPlayable dereferences it, so it
	 * must only be called after setUpScene.
	 */
	private GameEndChecker winOrLose;

	@Override
	public void giveCards(TableScene scene, LayoutBuilder layoutBuilder)
	{
		ObjectPool<CardSprite> cards = layoutBuilder.buildItalianDeck( scene, false );
		// The same CardMatcher is reused; only count changes between calls, while index stays 0.
		CardMatcher tester = new CardMatcher<>( 0, 0 );
		
		// With count set to 0, 1, 2 and 3 in turn, each call takes one card the matcher accepts
		// out of the pool and seats it on its own foundation, leaving 36 cards.
		getPlaceholder( WIN_SITE_1 ).addCell( cards.removeMatching( 0, tester ) );
		
		tester.count = 1;
		getPlaceholder( WIN_SITE_2 ).addCell( cards.removeMatching( 0, tester ) );
		
		tester.count = 2;
		getPlaceholder( WIN_SITE_3 ).addCell( cards.removeMatching( 0, tester ) );
		
		tester.count = 3;
		getPlaceholder( WIN_SITE_4 ).addCell( cards.removeMatching( 0, tester ) );
				
		// 4 × 4 + 4 × 5 = 36, exactly what the pool holds after the four foundation cards leave
		// it.
		getPlaceholder( SITE_1 ).addCellsLimited( cards, 4 );
		getPlaceholder( SITE_2 ).addCellsLimited( cards, 4 );
		getPlaceholder( SITE_3 ).addCellsLimited( cards, 4 );
		getPlaceholder( SITE_4 ).addCellsLimited( cards, 4 );
		getPlaceholder( SITE_5 ).addCellsLimited( cards, 5 );
		getPlaceholder( SITE_6 ).addCellsLimited( cards, 5 );
		getPlaceholder( SITE_7 ).addCellsLimited( cards, 5 );
		getPlaceholder( SITE_8 ).addCellsLimited( cards, 5 );
	}

	@Override
	public boolean isPlayable()
	{
		// Playable for as long as the shared checker still finds a move.
		return ! winOrLose.hasNoMoves();
	}

	@Override
	public void setUpScene( TableScene scene, TextureDefaults textures )
	{
		LayoutBuilder layoutBuilder = ( ( TableAssets ) textures ).layoutBuilder;

		float width = getSceneWidth();
		float height = getSceneHeight();
		float cardWidth = layoutBuilder.getCardOffsetX();
		float cardHeight = layoutBuilder.getCardOffsetY();
		// horizontalBorder comes from Spacing.gap. The vertical border is 5% of a card height, so
		// a 150 card gives 7.5 and slotY = 157.5.
		float horizontalBorder = Spacing.gap( cardWidth, 4, width, 5 );
		float verticalBorder = cardHeight * 0.05f;
		
		float slotX = horizontalBorder + cardWidth;
		float slotY = verticalBorder + cardHeight;

		GameScore.ScoreCounter attachedCounter = getCounter( CARD_ATTACHED );
		GameScore.ScoreCounter detachedCounter = getCounter( CARD_DETACHED );
		// Foundations count attachments and detachments through pairListener, while run piles only
		// feed CARD_MOVED through moveListener.
		DualScoreListener pairListener = new DualScoreListener( attachedCounter, detachedCounter );
		GameScore.ScoreCounter movedCounter = getCounter( CARD_MOVED );
		DualScoreListener moveListener = new DualScoreListener( movedCounter, null );
		
		winOrLose = new GameEndChecker(getGameCallback())
		{
			@Override
			public boolean isComplete(SlotContainer pile)
			{
				// Ten cards on each of four foundations accounts for all 40 cards.
				return pile.countChildren() == 10;
			}

			@Override
			public void onCardMoved( Pile from, Pile to, Card card)
			{
				// Checks the game state after every move reported by a pile that carries this
				// checker.
				checkGameState();
			}
		};
		CardActionListener[] moveListenerArray = new CardActionListener[] {pairListener, winOrLose};
		
		CompositeCardListener listenersFinish = new CompositeCardListener( moveListenerArray );
		
		SlotContainer[] finishSites = new SlotContainer[4];
		// Centres the foundation row vertically; a height of 1000 and a 150 card give finishY 425.
		float finishY = ( height - cardHeight ) / 2;
		SpacedRow foundation = layoutBuilder.createEmptyPile( horizontalBorder, finishY, scene );
		// Each foundation is built the same way, one slotX further right each time. It gets
		// autoRelayout off and destinationRule for drops, and it is recorded in finishSites for
		// the click action. It is then registered as a placeholder and added to targetPiles and
		// foundations.
		foundation.autoRelayout = false;
		foundation.dropRule = destinationRule;
		finishSites[0] = foundation;
		// This local is reused for each foundation; the pile returned here is the one registered
		// with the checker.
		SlotContainer checkPlaceFinish = setPlaceholder( WIN_SITE_1, foundation );
		
		winOrLose.targetPiles.add( checkPlaceFinish );
		// Foundations go in targetPiles and foundations, while run piles go in sourcePiles and
		// targetPiles.
		winOrLose.foundations.add( checkPlaceFinish );
		checkPlaceFinish.listener = listenersFinish;
		
		foundation = layoutBuilder.createEmptyPile( horizontalBorder + slotX, finishY, scene );
		foundation.autoRelayout = false;
		foundation.dropRule = destinationRule;
		finishSites[1] = foundation;
		checkPlaceFinish = setPlaceholder( WIN_SITE_2, foundation );
		winOrLose.targetPiles.add( checkPlaceFinish );
		winOrLose.foundations.add( checkPlaceFinish );
		checkPlaceFinish.listener = listenersFinish;
		
		foundation = layoutBuilder.createEmptyPile( horizontalBorder + slotX + slotX, finishY, scene );
		foundation.autoRelayout = false;
		foundation.dropRule = destinationRule;
		finishSites[2] = foundation;
		checkPlaceFinish = setPlaceholder( WIN_SITE_3, foundation );
		winOrLose.targetPiles.add( checkPlaceFinish );
		winOrLose.foundations.add( checkPlaceFinish );
		checkPlaceFinish.listener = listenersFinish;
		
		foundation = layoutBuilder.createEmptyPile( horizontalBorder + slotX + slotX + slotX, finishY, scene );
		foundation.autoRelayout = false;
		foundation.dropRule = destinationRule;
		finishSites[3] = foundation;
		checkPlaceFinish = setPlaceholder( WIN_SITE_4, foundation );
		winOrLose.targetPiles.add( checkPlaceFinish );
		winOrLose.foundations.add( checkPlaceFinish );
		checkPlaceFinish.listener = listenersFinish;
		
		// Clicking a run card offers it to the four foundations collected in finishSites.
		RuleCardDragAction destSiteListener = new RuleCardDragAction( finishSites );
		
		CardActionListener[] runListener = new CardActionListener[3];
		runListener[0] = destSiteListener;
		runListener[1] = moveListener;
		runListener[2] = winOrLose;
		// Run piles report to the foundation action, the move counter and the checker, listed in
		// that order.
		CompositeCardListener listenersRun = new CompositeCardListener( runListener );
		
		// Each run row gets half the height left after one card and two borders: (1000 - 150 - 15)
		// / 2 = 417.5.
		float runHeight = (height - cardHeight - verticalBorder - verticalBorder)/2;
		// The top row starts one slot step above the foundations and the bottom row one slot step
		// below them: 425 - 157.5 = 267.5, and 267.5 + 315 = 582.5.
		float topRunY = finishY - slotY;
		float bottomRunY = slotY + slotY + topRunY;
		VerticalLayout runPile = layoutBuilder.createRunPile( horizontalBorder, topRunY, scene );
		// Only the top row takes a multiplier of -1, so its layout runs with the opposite sign
		// from the bottom row's.
		runPile.setMultiplier( -1 );
		runPile.autoSpacing = true;
		runPile.totalHeight = runHeight;
		SlotContainer checkPlace = setPlaceholder( SITE_1, runPile );
		checkPlace.dropRule = workingRule;
		// Any card may be picked from a run, but drops still need workingRule. Each run is both a
		// source and a target for the checker.
		checkPlace.pickRule = ACCEPT_ALL;
		checkPlace.clickRule = destSiteListener;
		checkPlace.listener = listenersRun;
		winOrLose.sourcePiles.add( checkPlace );
		winOrLose.targetPiles.add( checkPlace );
		
		runPile = layoutBuilder.createRunPile(horizontalBorder + slotX, topRunY, scene);
		runPile.setMultiplier( -1 );
		runPile.autoSpacing = true;
		runPile.totalHeight = runHeight;
		checkPlace = setPlaceholder( SITE_2, runPile );
		checkPlace.dropRule = workingRule;
		checkPlace.pickRule = ACCEPT_ALL;
		checkPlace.clickRule = destSiteListener;
		checkPlace.listener = listenersRun;
		winOrLose.sourcePiles.add( checkPlace );
		winOrLose.targetPiles.add( checkPlace );
		
		runPile = layoutBuilder.createRunPile(horizontalBorder + slotX + slotX, topRunY, scene);
		runPile.setMultiplier( -1 );
		runPile.autoSpacing = true;
		runPile.totalHeight = runHeight;
		checkPlace = setPlaceholder( SITE_3, runPile );
		checkPlace.dropRule = workingRule;
		checkPlace.pickRule = ACCEPT_ALL;
		checkPlace.clickRule = destSiteListener;
		checkPlace.listener = listenersRun;
		winOrLose.sourcePiles.add( checkPlace );
		winOrLose.targetPiles.add( checkPlace );
		
		runPile = layoutBuilder.createRunPile(horizontalBorder + slotX + slotX + slotX, topRunY, scene);
		runPile.setMultiplier( -1 );
		runPile.autoSpacing = true;
		runPile.totalHeight = runHeight;
		checkPlace = setPlaceholder( SITE_4, runPile );
		checkPlace.dropRule = workingRule;
		checkPlace.pickRule = ACCEPT_ALL;
		checkPlace.clickRule = destSiteListener;
		checkPlace.listener = listenersRun;
		winOrLose.sourcePiles.add( checkPlace );
		winOrLose.targetPiles.add( checkPlace );
		
		// The bottom row has the same setup as the top row but keeps the default multiplier.
		runPile = layoutBuilder.createRunPile(horizontalBorder, bottomRunY, scene);
		runPile.autoSpacing = true;
		runPile.totalHeight = runHeight;
		checkPlace = setPlaceholder( SITE_5, runPile );
		checkPlace.dropRule = workingRule;
		checkPlace.pickRule = ACCEPT_ALL;
		checkPlace.clickRule = destSiteListener;
		checkPlace.listener = listenersRun;
		winOrLose.sourcePiles.add( checkPlace );
		winOrLose.targetPiles.add( checkPlace );
		
		runPile = layoutBuilder.createRunPile(horizontalBorder + slotX, bottomRunY, scene);
		runPile.autoSpacing = true;
		runPile.totalHeight = runHeight;
		checkPlace = setPlaceholder( SITE_6, runPile );
		checkPlace.dropRule = workingRule;
		checkPlace.pickRule = ACCEPT_ALL;
		checkPlace.clickRule = destSiteListener;
		checkPlace.listener = listenersRun;
		winOrLose.sourcePiles.add( checkPlace );
		winOrLose.targetPiles.add( checkPlace );
		
		runPile = layoutBuilder.createRunPile(horizontalBorder + slotX + slotX, bottomRunY, scene);
		runPile.autoSpacing = true;
		runPile.totalHeight = runHeight;
		checkPlace = setPlaceholder( SITE_7, runPile );
		checkPlace.dropRule = workingRule;
		checkPlace.pickRule = ACCEPT_ALL;
		checkPlace.clickRule = destSiteListener;
		checkPlace.listener = listenersRun;
		winOrLose.sourcePiles.add( checkPlace );
		winOrLose.targetPiles.add( checkPlace );
		
		runPile = layoutBuilder.createRunPile(horizontalBorder + slotX + slotX + slotX, bottomRunY, scene);
		runPile.autoSpacing = true;
		runPile.totalHeight = runHeight;
		checkPlace = setPlaceholder( SITE_8, runPile );
		checkPlace.dropRule = workingRule;
		checkPlace.pickRule = ACCEPT_ALL;
		checkPlace.clickRule = destSiteListener;
		checkPlace.listener = listenersRun;
		winOrLose.sourcePiles.add( checkPlace );
		winOrLose.targetPiles.add( checkPlace );
	}
	
	
	/**
	 * Constant fractional table factors, independent of scene state.
	 */
	public static float getCols() {
		
		return  4.2f;
	}

	public static float getRows() {
		
		return 6.2999997f;
	}
	
}
