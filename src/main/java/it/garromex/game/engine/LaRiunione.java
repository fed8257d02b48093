/*
 * Sets up a solitaire table with one centre pile, four corner piles, a stock called heel and a
 * waste called buck, then deals the Italian deck into it. setUpScene must run before giveCards,
 * because giveCards fills winDropSites, moveSites and the SOURCE_SITE placeholder that setUpScene
 * creates. The four corners and the buck share one click action aimed at the centre. They also
 * share one composite listener that scores corner moves and asks a shared TableEndChecker to check
 * the end state. That checker only does so once the heel is empty.
 */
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

import app.ads.AchievementEntry;
import app.solitaire.game.CardSprite;

import it.garromex.game.score.GameScore;
import it.garromex.game.solitaire.R;

import java.util.Collection;

import geometry.Spacing;

import rules.SourceCondition;

import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;

import it.garromex.game.score.ScoreboardEntity;

import static game.solitaire.logic.CardCondition.ACE_OR_HIDDEN;
import static game.solitaire.logic.CardCondition.ACE_WRAP_DOWN;
import static game.solitaire.logic.CardCondition.KING_WRAP_UP;
import static game.solitaire.logic.CardCondition.NOT_HIDDEN;

public class LaRiunione extends DefaultEngine
{
	/**
	 * Key under which the heel's StockDrawListener is registered through setDropSiteListener; the
	 * SITE constants below are placeholder keys for the individual piles.
	 */
	private static final int SOURCE_RULE = 13;
	private static final int SOURCE_SITE = 10;
	private static final int BUCK_SITE = 11;
	private static final int WIN_SITE = 1;
	private static final int MOVE_SITE_1 = 2;
	private static final int MOVE_SITE_2 = 3;
	private static final int MOVE_SITE_3 = 4;
	private static final int MOVE_SITE_4 = 5;

	/**
	 * Passed unchanged as the third argument of the heel's StockDrawListener.
	 */
	private static final int SOURCE_SWAP_COUNT = 0;

	/**
	 * Score categories that CornerScoreListener reads back through getCounter; the pair splits
	 * arrivals on a corner by whether the card came from the buck.
	 */
	private static final GameScore.ScoreCategory SCORE_BUCK_TO_CORNER = new GameScore.ScoreCategory( 20, R.string.score_buck_to_corner, - 1 );
	private static final GameScore.ScoreCategory SCORE_CORNER_TO_CORNER = new GameScore.ScoreCategory( 21, R.string.score_corner_to_corner, - 5 );

	/**
	 * Assigned in setUpScene; CornerScoreListener compares piles against it by identity, so it
	 * must be set before any move is reported.
	 */
	public SlotContainer buck;
	public SpacedRow heel;
	/**
	 * Filled by setUpScene, with the centre in winDropSites slot 0 and the corners in moveSites
	 * slots 0 to 3. giveCards and the identity checks in TableEndChecker.canStack read these
	 * arrays, so the entries stay null until setUpScene has run.
	 */
	public final SlotContainer[] winDropSites = new SlotContainer[1];
	public final SlotContainer[] moveSites = new SlotContainer[4];

	@Override
	public Collection<AchievementEntry> collectAchievements( SolitaireVariant solitaireVariant )
	{
		Collection<AchievementEntry> achievements = super.collectAchievements( solitaireVariant );
		// Each achievement is added only while its counter is still zero; CARD_SWAP is the counter
		// handed to the heel's StockDrawListener.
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
	public void giveCards( TableScene scene, LayoutBuilder layoutBuilder )
	{
		// The deck is built first. One card goes to the centre and one to each corner in slot
		// order, and whatever the pool still holds goes to the heel, which setUpScene marked
		// allowOverlap.
		ObjectPool<CardSprite> cards = layoutBuilder.buildItalianDeck( scene, true );

		// centre and corners
		winDropSites[ 0 ].addCell( cards.obtain( false ) );
		moveSites[ 0 ].addCell( cards.obtain( false ) );
		moveSites[ 1 ].addCell( cards.obtain( false ) );
		moveSites[ 2 ].addCell( cards.obtain( false ) );
		moveSites[ 3 ].addCell( cards.obtain( false ) );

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
		// xBorder and yBorder come from Spacing.gap; slotOffsetX and slotOffsetY are one card plus
		// one border, the step between neighbouring slots.
		float xBorder = Spacing.gap( cardWidth, 3, width, 6 );
		float yBorder = Spacing.gap( cardHeight, 4, height, 6 );
		float slotOffsetX = xBorder + cardWidth;
		float slotOffsetY = yBorder + cardHeight;
		// Free width after two card widths and the scoreboard, split in four. With width 1000,
		// cardWidth 100 and a 200-wide scoreboard, widthSpacing is 600 / 4 = 150, the heel sits at
		// x 150 and the buck at 100 + 150 + 150 = 400.
		float widthSpacing = ( width - cardWidth - cardWidth - getScoreboardWidth() ) / 4;
		// Half the difference between a card's height and the scoreboard's, added to yBorder for
		// the scoreboard's vertical offset; a 150 card and a 100 board give 25.
		float heightSpacing = ( cardHeight - getScoreboardHeight() ) / 2;
		ScoreboardEntity scoreSet = scoreboardAtBottomRight( textures, widthSpacing, yBorder + heightSpacing );
		scene.attachChild( scoreSet );

		// Both the centre rule and the corner rule are AllOfConditions, so every listed condition
		// must pass for a drop.
		CardCondition centreDropRule = new AllOfCondition( KING_WRAP_UP, ACE_OR_HIDDEN, NOT_HIDDEN );
		SpacedRow heelPile = heel = layoutBuilder.createEmptyPile( widthSpacing, height - slotOffsetY, scene );
		setPlaceholder( SOURCE_SITE, heelPile ).allowOverlap = true;
		CardCondition cornerDropRule = new AllOfCondition( ACE_WRAP_DOWN, NOT_HIDDEN );
		RuleCardDragAction moveAction = new RuleCardDragAction( winDropSites );
		GameEndChecker endChecker = new TableEndChecker();
		// One moveListener instance serves all four corners and the buck, and one dropListener
		// serves the centre; both include the same endChecker.
		CompositeCardListener moveListener = new CompositeCardListener( moveAction, new CornerScoreListener(), endChecker );
		CompositeCardListener dropListener = new CompositeCardListener( new DualScoreListener( getCounter( CARD_ATTACHED ), null ), endChecker );

		float buckX = cardWidth + widthSpacing + widthSpacing;
		SlotContainer buckPile = layoutBuilder.createEmptyPile( buckX, height - slotOffsetY, scene );
		buckPile.pickRule = NOT_HIDDEN;
		// The buck accepts drops only under a SourceCondition built from the heel alone.
		buckPile.dropRule = new SourceCondition( new Pile[] { heel } );
		this.buck = setPlaceholder( BUCK_SITE, buckPile );
		heel.listener = setDropSiteListener( SOURCE_RULE, new StockDrawListener( heel, buckPile, SOURCE_SWAP_COUNT, getCounter( CARD_SWAP ) ) );

		SlotContainer[] cornerSites = moveSites;
		// Corners lie on a grid of slot steps from checkXOffset, at columns 0 and 2 and rows 0 and
		// 2, while the centre sits at column 1, row 1, between them.
		float checkXOffset = xBorder * 2;
		SlotContainer corner1 = setPlaceholder( MOVE_SITE_1, layoutBuilder.createEmptyPile( checkXOffset, yBorder, scene ) );
		endChecker.targetPiles.add( corner1 );
		endChecker.sourcePiles.add( corner1 );
		corner1.pickRule = NOT_HIDDEN;
		corner1.dropRule = cornerDropRule;
		corner1.clickRule = moveAction;
		corner1.listener = moveListener;
		cornerSites[ 0 ] = corner1;

		cornerSites = moveSites;
		float accumulateOffset = checkXOffset + slotOffsetX * 2;
		SlotContainer corner2 = setPlaceholder( MOVE_SITE_2, layoutBuilder.createEmptyPile( accumulateOffset, yBorder, scene ) );
		endChecker.targetPiles.add( corner2 );
		endChecker.sourcePiles.add( corner2 );
		corner2.pickRule = NOT_HIDDEN;
		corner2.dropRule = cornerDropRule;
		corner2.clickRule = moveAction;
		corner2.listener = moveListener;
		cornerSites[ 1 ] = corner2;

		SlotContainer[] wheelSites = winDropSites;
		SlotContainer centre = setPlaceholder( WIN_SITE, layoutBuilder.createEmptyPile( checkXOffset + slotOffsetX, yBorder + slotOffsetY, scene ) );
		endChecker.targetPiles.add( centre );
		endChecker.sourcePiles.add( centre );
		// The centre is the only pile in foundations.
		endChecker.foundations.add( centre );
		// REJECT_ALL means nothing can be picked back off the centre; it only gains cards through
		// centreDropRule.
		centre.pickRule = CardCondition.REJECT_ALL;
		centre.dropRule = centreDropRule;
		centre.listener = dropListener;
		wheelSites[ 0 ] = centre;

		cornerSites = moveSites;
		float bottomY = yBorder + slotOffsetY + slotOffsetY;
		SlotContainer corner3 = setPlaceholder( MOVE_SITE_3, layoutBuilder.createEmptyPile( checkXOffset, bottomY, scene ) );
		endChecker.targetPiles.add( corner3 );
		endChecker.sourcePiles.add( corner3 );
		corner3.pickRule = NOT_HIDDEN;
		corner3.dropRule = cornerDropRule;
		corner3.clickRule = moveAction;
		corner3.listener = moveListener;
		cornerSites[ 2 ] = corner3;

		cornerSites = moveSites;
		SlotContainer corner4 = setPlaceholder( MOVE_SITE_4, layoutBuilder.createEmptyPile( accumulateOffset, bottomY, scene ) );
		endChecker.targetPiles.add( corner4 );
		endChecker.sourcePiles.add( corner4 );
		corner4.pickRule = NOT_HIDDEN;
		corner4.dropRule = cornerDropRule;
		corner4.clickRule = moveAction;
		corner4.listener = moveListener;
		cornerSites[ 3 ] = corner4;

		buckPile.clickRule = moveAction;
		buckPile.listener = moveListener;
		// The buck joins sourcePiles but not targetPiles.
		endChecker.sourcePiles.add( buckPile );
	}

	/**
	 * Constant fractional column and row factors for this table; neither depends on scene state.
	 */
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
		/**
		 * Counters are fetched once, when the listener is built; setUpScene builds a single
		 * instance and shares it across the corners and the buck.
		 */
		public final GameScore.ScoreCounter cornerToCornerCounter = getCounter( SCORE_CORNER_TO_CORNER );
		public final GameScore.ScoreCounter buckToCornerCounter = getCounter( SCORE_BUCK_TO_CORNER );

		@Override
		public void onCardMoved( Pile from, Pile to, Card card )
		{
			// A move whose target is the buck scores nothing. Otherwise a card arriving from the
			// buck bumps buckToCornerCounter, and any other source bumps cornerToCornerCounter.
			if ( to == buck )
			{
				return;
			}
			else if ( from == buck )
			{
				buckToCornerCounter.increase();
			}
			else
			{
				cornerToCornerCounter.increase();
			}
		}
	}

	public final class TableEndChecker extends GameEndChecker
	{
		public TableEndChecker()
		{
			super( LaRiunione.this.getGameCallback() );
		}

		@Override
		public boolean isComplete( SlotContainer pile )
		{
			// A pile counts as complete at exactly 40 cards; the centre, the only foundation, gets
			// there only when it holds the whole Italian deck.
			return pile.countChildren() == 40;
		}

		@Override
		public void onCardMoved( Pile from, Pile to, Card card )
		{
			// Re-evaluates after every move reported to this listener.
			checkGameState();
		}

		@Override
		public void checkGameState()
		{
			// The inherited check runs only once the heel is empty, so no end of game is reported
			// while stock cards remain.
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

			// A lone card moved onto an empty pile would only relocate it, so that stack is
			// refused.
			if ( fromSize == 1 && toSize == 0 )
			{
				return false;
			}
			else if ( fromSize > 1 && toSize > 0 )
			{
				// prevent moving from corner to corner when the card below matches the target's top card
				CardSprite second = source.getCell( fromSize - 2 );
				// Example: a corner holding three cards exposes index 1 as second, and if its
				// column equals the top card of another corner, the move is refused. Both piles
				// must be among moveSites, so moves to or from the centre or the buck skip this
				// test.
				if ( second.column == target.getLastCell().column && ArrayUtils.containsIdentity( source, moveSites ) && ArrayUtils.containsIdentity( target, moveSites ) )
				{
					return false;
				}
			}

			// Every case not refused above is left to the inherited rules.
			return super.canStack( source, target, card );
		}
	}
}
