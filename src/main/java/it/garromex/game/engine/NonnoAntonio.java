/*
 * Puts the whole Italian deck into a stock and builds four ace foundations, four run piles and a
 * waste pile that the stock draws onto. Foundations take same-suit cards one rank higher and share
 * a listener that scores moves and passes the acePiles array to WinConditionListener. Run piles
 * take different-suit cards one rank lower. Both the runs and the waste send clicked cards to the
 * foundations. setUpScene must run before giveCards, which fills the SOURCE_SITE placeholder.
 */
package it.garromex.game.engine;

import app.ads.AchievementEntry;
import app.solitaire.game.CardSprite;
import app.solitaire.game.SolitaireVariant;
import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;
import board.SlotContainer;
import board.SpacedRow;
import board.VerticalLayout;
import game.layout.LayoutBuilder;
import game.layout.LayoutBuilder.PileType;
import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CardCondition.AllOfCondition;
import game.solitaire.logic.CardListeners;
import game.solitaire.logic.CardTargetGroup.RuleCardDragAction;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.DualScoreListener;
import game.solitaire.logic.PairScoreListener;
import game.solitaire.logic.StockDrawListener;
import game.solitaire.logic.WinConditionListener;

import geometry.Spacing;

import rules.SourceCondition;

import scene.TableScene;
import cards.Pile;

import it.garromex.game.score.ScoreboardEntity;

import java.util.Collection;

import static game.solitaire.logic.CardCondition.ACCEPT_ALL;
import static game.solitaire.logic.CardCondition.ACE_OR_HIDDEN;
import static game.solitaire.logic.CardCondition.DIFFERENT_SUIT;
import static game.solitaire.logic.CardCondition.NOT_HIDDEN;
import static game.solitaire.logic.CardCondition.ONE_HIGHER;
import static game.solitaire.logic.CardCondition.ONE_LOWER;
import static game.solitaire.logic.CardCondition.SAME_SUIT;

public class NonnoAntonio extends DefaultEngine
{
	/**
	 * Placeholder keys: WIN_SITE are foundations, MOVE_SITE run piles, SOURCE_SITE the stock and
	 * DEST_SITE the waste; SOURCE_RULE keys the stock's draw listener.
	 */
	private static final int SOURCE_RULE = 13;
	private static final int SOURCE_SITE = 11;
	private static final int DEST_SITE = 12;
	private static final int WIN_SITE_1 = 1;
	private static final int WIN_SITE_2 = 2;
	private static final int WIN_SITE_3 = 3;
	private static final int WIN_SITE_4 = 4;
	private static final int MOVE_SITE_1 = 6;
	private static final int MOVE_SITE_2 = 7;
	private static final int MOVE_SITE_3 = 8;
	private static final int MOVE_SITE_4 = 9;

	/**
	 * Passed as the third argument of the stock's StockDrawListener.
	 */
	private static final int SOURCE_SWAP_COUNT = 1;

	private static final AllOfCondition destinationRule = new AllOfCondition( SAME_SUIT, ONE_HIGHER, ACE_OR_HIDDEN, NOT_HIDDEN );

	@Override
	public Collection<AchievementEntry> collectAchievements( SolitaireVariant solitaireVariant )
	{
		Collection<AchievementEntry> achievements = super.collectAchievements( solitaireVariant );
		// Each achievement is added while its counter is still zero. CARD_SWAP is the counter the
		// stock's draw listener receives, and CARD_MOVED is the one PairScoreListener receives.
		if ( getCounter( CARD_SWAP ).getCount() == 0 )
		{
			achievements.add( SolitaireVariant.nonnoAntonio.hellAchievement );
		}
		if ( getCounter( CARD_MOVED ).getCount() == 0 )
		{
			achievements.add( SolitaireVariant.nonnoAntonio.moveAchievement );
		}
		return achievements;
	}

	@Override
	public void giveCards( TableScene scene, LayoutBuilder layoutBuilder )
	{
		ObjectPool<CardSprite> cards = layoutBuilder.buildItalianDeck( scene, true );

		getPlaceholder( SOURCE_SITE ).addCells( cards );
	}

	@Override
	public void setUpScene( TableScene scene, TextureDefaults textures )
	{
		LayoutBuilder layoutBuilder = ( ( TableAssets ) textures ).layoutBuilder;

		float width = getSceneWidth();
		float height = getSceneHeight();
		float cardWidth = layoutBuilder.getCardOffsetX();
		float cardHeight = layoutBuilder.getCardOffsetY();

		// widthSpacing is the width left after two cards and the scoreboard, split into six, and
		// is only used to place the scoreboard.
		float xBorder = Spacing.gap( cardWidth, 4, width, 5 );
		float yBorder = cardHeight * 0.08f;
		float slotOffsetX = xBorder + cardWidth;
		float slotOffsetY = yBorder + cardHeight;
		float widthSpacing = ( width - cardWidth - cardWidth - getScoreboardWidth() ) / 6;
		ScoreboardEntity scoreSet = scoreboardAtBottomRight( textures, widthSpacing, 0 );
		DualScoreListener scoreListener = new DualScoreListener( getCounter( CARD_ATTACHED ), getCounter( CARD_DETACHED ) );
		PairScoreListener pairListener = new PairScoreListener( getCounter( CARD_MOVED ) );
		scene.attachChild( scoreSet );

		// The array is handed to WinConditionListener while still empty; the four foundation
		// blocks below fill it left to right.
		SlotContainer[] acePiles = new SlotContainer[ 4 ];
		CompositeCardListener acePileListener = new CompositeCardListener( scoreListener,
				new WinConditionListener( getGameCallback(), acePiles ) );
		float slotX = xBorder;
		SlotContainer acePile = setPlaceholder( WIN_SITE_1, layoutBuilder.createPile( slotX, yBorder, scene, PileType.ACE ) );
		acePile.pickRule = ACCEPT_ALL;
		acePile.dropRule = destinationRule;
		acePile.listener = acePileListener;
		acePiles[ 0 ] = acePile;

		slotX += slotOffsetX;
		acePile = setPlaceholder( WIN_SITE_2, layoutBuilder.createPile( slotX, yBorder, scene, PileType.ACE ) );
		acePile.pickRule = ACCEPT_ALL;
		acePile.dropRule = destinationRule;
		acePile.listener = acePileListener;
		acePiles[ 1 ] = acePile;

		slotX += slotOffsetX;
		acePile = setPlaceholder( WIN_SITE_3, layoutBuilder.createPile( slotX, yBorder, scene, PileType.ACE ) );
		acePile.pickRule = ACCEPT_ALL;
		acePile.dropRule = destinationRule;
		acePile.listener = acePileListener;
		acePiles[ 2 ] = acePile;

		slotX += slotOffsetX;
		acePile = setPlaceholder( WIN_SITE_4, layoutBuilder.createPile( slotX, yBorder, scene, PileType.ACE ) );
		acePile.pickRule = ACCEPT_ALL;
		acePile.dropRule = destinationRule;
		acePile.listener = acePileListener;
		acePiles[ 3 ] = acePile;

		// A single click action over the four foundations, shared by the run piles and the waste.
		RuleCardDragAction dragListener = new RuleCardDragAction( getPlaceholder( WIN_SITE_1 ), getPlaceholder( WIN_SITE_2 ),
				getPlaceholder( WIN_SITE_3 ), getPlaceholder( WIN_SITE_4 ) );
		CompositeCardListener runPileListener = new CompositeCardListener( dragListener, CardListeners.UNLOCK_LISTENER );

		// pairListener is one of the conditions every run drop must pass, and each run pile built
		// below is added to its piles list.
		AllOfCondition runRule = new AllOfCondition( DIFFERENT_SUIT, ONE_LOWER, NOT_HIDDEN, pairListener );
		// Runs 1 and 2 get fullRunHeight, while runs 3 and 4 get a height reduced by the
		// scoreboard. With height 1000, card 150, yBorder 12 and a 200-high scoreboard, full =
		// 1000 - 324 - 12 = 664 and the other = 1000 - 162 - 24 - 200 = 614.
		float fullRunHeight = height - slotOffsetY * 2 - yBorder;
		float halfRunHeight = height - slotOffsetY - 2 * yBorder - scoreSet.getHeight();
		float runY = yBorder + slotOffsetY;

		VerticalLayout runPile = layoutBuilder.createRunPile( xBorder, runY, scene );
		runPile.autoSpacing = true;
		runPile.totalHeight = fullRunHeight;
		runPile.dropRule = runRule;
		// Picking is limited to unlocked cards, and each run's listener also includes
		// CardListeners.UNLOCK_LISTENER.
		runPile.pickRule = CardCondition.NOT_LOCKED;
		runPile.clickRule = dragListener;
		runPile.listener = runPileListener;
		SlotContainer checkSite = setPlaceholder( MOVE_SITE_1, runPile );
		pairListener.piles.add( checkSite );

		runPile = layoutBuilder.createRunPile( xBorder + slotOffsetX, runY, scene );
		runPile.autoSpacing = true;
		runPile.totalHeight = fullRunHeight;
		runPile.dropRule = runRule;
		runPile.pickRule = CardCondition.NOT_LOCKED;
		runPile.clickRule = dragListener;
		runPile.listener = runPileListener;
		checkSite = setPlaceholder( MOVE_SITE_2, runPile );
		pairListener.piles.add( checkSite );

		runPile = layoutBuilder.createRunPile( xBorder + slotOffsetX + slotOffsetX, runY, scene );
		runPile.autoSpacing = true;
		runPile.totalHeight = halfRunHeight;
		runPile.dropRule = runRule;
		runPile.pickRule = CardCondition.NOT_LOCKED;
		runPile.clickRule = dragListener;
		runPile.listener = runPileListener;
		checkSite = setPlaceholder( MOVE_SITE_3, runPile );
		pairListener.piles.add( checkSite );

		runPile = layoutBuilder.createRunPile( xBorder + slotOffsetX + slotOffsetX + slotOffsetX, runY, scene );
		runPile.autoSpacing = true;
		runPile.totalHeight = halfRunHeight;
		runPile.dropRule = runRule;
		runPile.pickRule = CardCondition.NOT_LOCKED;
		runPile.clickRule = dragListener;
		runPile.listener = runPileListener;
		checkSite = setPlaceholder( MOVE_SITE_4, runPile );
		pairListener.piles.add( checkSite );

		slotX = xBorder;
		// Stock and waste sit on the bottom edge, one card height up, in the first two columns.
		float slotY = height - cardHeight;
		SpacedRow stock = layoutBuilder.createFoundationPile( slotX, slotY, scene );
		stock.allowOverlap = true;
		setPlaceholder( SOURCE_SITE, stock );
		checkSite = layoutBuilder.createEmptyPile( xBorder + slotOffsetX, slotY, scene );
		checkSite.pickRule = NOT_HIDDEN;
		// The waste accepts drops only under a SourceCondition built from the stock alone, and the
		// foundation action is both its click rule and its listener.
		checkSite.dropRule = new SourceCondition( new Pile[] { stock } );
		checkSite.clickRule = dragListener;
		checkSite.listener = dragListener;
		setPlaceholder( DEST_SITE, checkSite );

		// Registers the draw listener under SOURCE_RULE and installs it on the stock; it links
		// stock and waste and is given the CARD_SWAP counter.
		stock.listener = setDropSiteListener( SOURCE_RULE,
				new StockDrawListener( stock, checkSite, SOURCE_SWAP_COUNT, getCounter( CARD_SWAP ) ) );
	}

	/**
	 * Constant fractional table factors, independent of scene state.
	 */
	public static float getCols()
	{
		return 4.2f;
	}

	public static float getRows()
	{
		return 5.25f;
	}
}
