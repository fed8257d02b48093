package it.garromex.game.engine;

import app.solitaire.game.SolitaireVariant;
import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;
import app.ui.ArrayUtils;
import board.SlotContainer;
import board.SpacedRow;
import game.layout.LayoutBuilder;
import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CardCondition.AllOfCondition;
import game.solitaire.logic.CardTargetGroup.RuleCardDragAction;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.DualScoreListener;
import game.solitaire.logic.GameEndChecker;
import game.solitaire.logic.StockDrawListener;

import app.ads.Achievement;
import app.solitaire.game.CardSprite;

import it.garromex.game.score.GameScore;
import it.garromex.game.solitaire.R;

import java.util.Collection;

import geometry.Spacing;

import rules.SourceCondition;

import scene.ActionSequence;
import cards.BodyWorld;
import cards.Card;
import cards.CardActionListener;

import it.garromex.game.score.ScoreboardEntity;

import static game.solitaire.logic.CardCondition.ACE_OR_HIDDEN;
import static game.solitaire.logic.CardCondition.ACE_WRAP_DOWN;
import static game.solitaire.logic.CardCondition.KING_WRAP_UP;
import static game.solitaire.logic.CardCondition.NOT_HIDDEN;

/**
 * Cross layout: a centre pile in the middle of a 3x3 grid, four corner piles, a heel at bottom
 * left and a buck beside it.
 */
public class LaRiunione extends DefaultEngine
{
	private static final int SOURCE_RULE = 13;
	private static final int SOURCE_SITE = 10;
	private static final int BUCK_SITE = 11;
	private static final int WIN_SITE = 1;
	private static final int MOVE_SITE_1 = 2;
	private static final int MOVE_SITE_2 = 3;
	private static final int MOVE_SITE_3 = 4;
	private static final int MOVE_SITE_4 = 5;

	/**
	 * Passed to StockDrawListener as its swap count; NonnoAntonio passes 1 here.
	 */
	private static final int SOURCE_SWAP_COUNT = 0;

	private static final GameScore.ScoreCategory SCORE_BUCK_TO_CORNER = new GameScore.ScoreCategory( 20, R.string.score_buck_to_corner, - 1 );
	private static final GameScore.ScoreCategory SCORE_CORNER_TO_CORNER = new GameScore.ScoreCategory( 21, R.string.score_corner_to_corner, - 5 );

	public SlotContainer buck;
	public SpacedRow heel;
	/**
	 * Both arrays hold nulls until setUpScene fills them, so giveCards must run after setUpScene.
	 */
	public final SlotContainer[] winDropSites = new SlotContainer[1];
	public final SlotContainer[] moveSites = new SlotContainer[4];

	@Override
	public Collection<Achievement> collectAchievements( SolitaireVariant solitaireVariant )
	{
		Collection<Achievement> achievements = super.collectAchievements( solitaireVariant );
		// CARD_SWAP is the counter handed to the heel's StockDrawListener.
		if ( getCounter( CARD_SWAP ).getCount() == 0 )
		{
			achievements.add( SolitaireVariant.laCroce.hellAchievement );
		}
		if ( getCounter( CARD_MOVED ).getCount() == 0 )
		{
			achievements.add( SolitaireVariant.laCroce.moveAchievement );
		}
		return achievements;
	}

	@Override
	public void giveCards( ActionSequence root, LayoutBuilder helper )
	{
		ObjectPool<CardSprite> cards = helper.buildTableau( root, true );

		// centre and corners
		winDropSites[ 0 ].addCell( cards.obtain( false ) );
		moveSites[ 0 ].addCell( cards.obtain( false ) );
		moveSites[ 1 ].addCell( cards.obtain( false ) );
		moveSites[ 2 ].addCell( cards.obtain( false ) );
		moveSites[ 3 ].addCell( cards.obtain( false ) );

		// Must follow the five single deals, because the heel takes every card still left in the
		// pool.
		getPlaceholder( SOURCE_SITE ).addCells( cards );
	}

	@Override
	public void setUpScene( ActionSequence root, TextureDefaults textures )
	{
		LayoutBuilder helper = ( ( TableAssets ) textures ).assets;

		float width = getSceneWidth();
		float height = getSceneHeight();
		float cardWidth = helper.getCardOffsetX();
		float cardHeight = helper.getCardOffsetY();
		float xBorder = Spacing.gap( cardWidth, 3, width, 6 );
		float yBorder = Spacing.gap( cardHeight, 4, height, 6 );
		float slotOffsetX = xBorder + cardWidth;
		float slotOffsetY = yBorder + cardHeight;
		// Space left after two card widths and the scoreboard, split four ways; width 800, cards
		// 100 and scoreboard 200 give 100.
		float widthSpacing = ( width - cardWidth - cardWidth - getScoreboardWidth() ) / 4;
		// Centres the scoreboard within one card height; a card of 140 and a scoreboard of 60 give
		// 40.
		float heightSpacing = ( cardHeight - getScoreboardHeight() ) / 2;
		ScoreboardEntity scoreSet = scoreboardAtBottomRight( textures, widthSpacing, yBorder + heightSpacing );
		root.attachChild( scoreSet );

		CardCondition CORNER_FOUNDATION = new AllOfCondition( KING_WRAP_UP, ACE_OR_HIDDEN, NOT_HIDDEN );
		SpacedRow SOURCE = heel = helper.createEmptyPile( widthSpacing, height - slotOffsetY, root );
		setPlaceholder( SOURCE_SITE, SOURCE ).allowOverlap = true;
		CardCondition MOVE_CORNER = new AllOfCondition( ACE_WRAP_DOWN, NOT_HIDDEN );
		// Dragging from a corner or the buck only ever targets the centre.
		RuleCardDragAction moveAction = new RuleCardDragAction( winDropSites );
		// One checker is shared by every pile and also listens for card actions, so each move
		// re-evaluates the end state.
		GameEndChecker WIN_CHECKER = new TableEndChecker();
		CompositeCardListener moveListener = new CompositeCardListener( moveAction, new CornerScoreListener(), WIN_CHECKER );
		CompositeCardListener dropListener = new CompositeCardListener( new DualScoreListener( getCounter( CARD_ATTACHED ), null ), WIN_CHECKER );

		// One gap right of the heel, which spans widthSpacing to widthSpacing + cardWidth; with
		// 100 for each, the buck starts at x 300.
		float source_x = cardWidth + widthSpacing + widthSpacing;
		SlotContainer BUCK = helper.createEmptyPile( source_x, height - slotOffsetY, root );
		BUCK.pickRule = NOT_HIDDEN;
		// The buck accepts cards only from the heel.
		BUCK.dropRule = new SourceCondition( new BodyWorld[] { heel } );
		this.buck = setPlaceholder( BUCK_SITE, BUCK );
		heel.listener = setDropSiteListener( SOURCE_RULE, new StockDrawListener( heel, BUCK, SOURCE_SWAP_COUNT, getCounter( CARD_SWAP ) ) );

		SlotContainer[] cornerSites = moveSites;
		// Corners sit at columns 0 and 2 of rows 0 and 2, and the centre at column 1 of row 1;
		// xBorder 10 and cardWidth 100 put the corners at x 20 and 240 and the centre at 130.
		float checkXOffset = xBorder * 2;
		SlotContainer STOCK_1 = setPlaceholder( MOVE_SITE_1, helper.createEmptyPile( checkXOffset, yBorder, root ) );
		WIN_CHECKER.tableauCards.add( STOCK_1 );
		WIN_CHECKER.stockCards.add( STOCK_1 );
		STOCK_1.pickRule = NOT_HIDDEN;
		STOCK_1.dropRule = MOVE_CORNER;
		STOCK_1.clickRule = moveAction;
		STOCK_1.listener = moveListener;
		cornerSites[ 0 ] = STOCK_1;

		cornerSites = moveSites;
		float accumulateOffset = checkXOffset + slotOffsetX * 2;
		SlotContainer STOCK_2 = setPlaceholder( MOVE_SITE_2, helper.createEmptyPile( accumulateOffset, yBorder, root ) );
		WIN_CHECKER.tableauCards.add( STOCK_2 );
		WIN_CHECKER.stockCards.add( STOCK_2 );
		STOCK_2.pickRule = NOT_HIDDEN;
		STOCK_2.dropRule = MOVE_CORNER;
		STOCK_2.clickRule = moveAction;
		STOCK_2.listener = moveListener;
		cornerSites[ 1 ] = STOCK_2;

		SlotContainer[] wheelSites = winDropSites;
		SlotContainer FOUNDATION = setPlaceholder( WIN_SITE, helper.createEmptyPile( checkXOffset + slotOffsetX, yBorder + slotOffsetY, root ) );
		WIN_CHECKER.tableauCards.add( FOUNDATION );
		WIN_CHECKER.stockCards.add( FOUNDATION );
		// The centre is the only pile in freeSlots.
		WIN_CHECKER.freeSlots.add( FOUNDATION );
		// Cards placed on the centre can never be picked up again.
		FOUNDATION.pickRule = CardCondition.REJECT_ALL;
		FOUNDATION.dropRule = CORNER_FOUNDATION;
		FOUNDATION.listener = dropListener;
		wheelSites[ 0 ] = FOUNDATION;

		cornerSites = moveSites;
		float bottomY = yBorder + slotOffsetY + slotOffsetY;
		SlotContainer STOCK_3 = setPlaceholder( MOVE_SITE_3, helper.createEmptyPile( checkXOffset, bottomY, root ) );
		WIN_CHECKER.tableauCards.add( STOCK_3 );
		WIN_CHECKER.stockCards.add( STOCK_3 );
		STOCK_3.pickRule = NOT_HIDDEN;
		STOCK_3.dropRule = MOVE_CORNER;
		STOCK_3.clickRule = moveAction;
		STOCK_3.listener = moveListener;
		cornerSites[ 2 ] = STOCK_3;

		cornerSites = moveSites;
		SlotContainer STOCK_4 = setPlaceholder( MOVE_SITE_4, helper.createEmptyPile( accumulateOffset, bottomY, root ) );
		WIN_CHECKER.tableauCards.add( STOCK_4 );
		WIN_CHECKER.stockCards.add( STOCK_4 );
		STOCK_4.pickRule = NOT_HIDDEN;
		STOCK_4.dropRule = MOVE_CORNER;
		STOCK_4.clickRule = moveAction;
		STOCK_4.listener = moveListener;
		cornerSites[ 3 ] = STOCK_4;

		BUCK.clickRule = moveAction;
		// The buck shares moveListener with the corners, so CornerScoreListener sees moves onto
		// the buck and returns early for them.
		BUCK.listener = moveListener;
		// The buck joins stockCards but not tableauCards.
		WIN_CHECKER.stockCards.add( BUCK );
	}

	public static float getCols()
	{
		return 3.1499999f;
	}

	public static float getRows()
	{
		return 4.2f;
	}

	/**
	 * Counts moves onto a corner, either from the buck or from another corner
	 */
	public final class CornerScoreListener extends CardActionListener.CardActionListenerAdapter
	{
		public final GameScore.ScoreCounter cornerToCornerCounter = getCounter( SCORE_CORNER_TO_CORNER );
		public final GameScore.ScoreCounter buckToCornerCounter = getCounter( SCORE_BUCK_TO_CORNER );

		@Override
		public void onCardMoved( BodyWorld _from, BodyWorld _to, Card card )
		{
			// Moves onto the buck are not scored.
			if ( _to == buck )
			{
				return;
			}
			else if ( _from == buck )
			{
				buckToCornerCounter.increase();
			}
			else
			{
				// Any source other than the buck counts as corner to corner.
				cornerToCornerCounter.increase();
			}
		}
	}

	public final class TableEndChecker extends GameEndChecker
	{
		public TableEndChecker()
		{
			// Needs the enclosing engine's callback, so it can only be built from an engine
			// instance.
			super( LaRiunione.this.getGameCallback() );
		}

		@Override
		public boolean isComplete( SlotContainer _readable )
		{
			// A pile is complete at exactly 40 cards.
			return _readable.countChildren() == 40;
		}

		@Override
		public void onCardMoved( BodyWorld _from, BodyWorld _to, Card card )
		{
			checkGameState();
		}

		@Override
		public void checkGameState()
		{
			// No end-of-game evaluation happens while the heel still holds cards.
			if ( heel.isEmpty() )
			{
				super.checkGameState();
			}
		}

		@Override
		public boolean canStack( SlotContainer source, SlotContainer target, CardSprite card )
		{
			int fromSize = source.countChildren();
			int toSize = target.countChildren();

			// A pile's only card may never move onto an empty pile.
			if ( fromSize == 1 && toSize == 0 )
			{
				return false;
			}
			else if ( fromSize > 1 && toSize > 0 )
			{
				// prevent moving from corner to corner when the card below matches the target's top card
				CardSprite second = source.getCell( fromSize - 2 );
				// fromSize > 1 keeps the index fromSize - 2 at 0 or more, and toSize > 0 gives the
				// target a last cell; with three cards the index is 1. The veto applies only when
				// both piles are corners, matched by identity.
				if ( second.column == target.getLastCell().column && ArrayUtils.containsIdentity( source, moveSites ) && ArrayUtils.containsIdentity( target, moveSites ) )
				{
					return false;
				}
			}

			return super.canStack( source, target, card );
		}
	}
}
