/*
 * Base for every pile on the table: it registers itself as a touch area and drop target, holds the
 * drop, pick and click rules and the listener, and leaves card storage, lookup and placement to
 * subclasses. addCard, removeCard and detachCard forward each move to the listener; subclasses
 * override them to relayout first.
 */
package board;

import android.view.MotionEvent;

import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import app.graphics.texture.TiledTextureCoordinates;
import app.solitaire.game.CardSprite;
import app.table.ObjectPool;
import game.solitaire.CommaRecordWriter;
import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;
import game.solitaire.body.TiledSprite;
import game.solitaire.logic.CardCondition;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class SlotContainer extends TiledSprite implements Pile {
	
	/**
	 * All three rules start as REJECT_ALL and the listener as NO_OP, so none of them is null
	 * unless assigned null.
	 */
	public CardCondition dropRule = CardCondition.REJECT_ALL, 
			                         pickRule = CardCondition.REJECT_ALL,
	                            clickRule = CardCondition.REJECT_ALL;
	
	public CardActionListener listener = CardActionListener.NO_OP;
	
	public boolean pressed = false;
	
	public boolean allowOverlap = false;

	public SlotContainer(final TableScene table, final float x, final float y, final float w, final float h, final RectangleVertexBuffer drawBuffer, final int flags, final TiledTextureCoordinates... placeholders) {
		
		super(x, y, w, h, drawBuffer, flags, placeholders);
		
		// Every container registers itself in both lists of the table as it is built.
		table.touchAreas.add(this);
		table.dropTargets.add(this);
	}
	
	/**
	 * Casts to CardSprite, so only CardSprite cards can be tested.
	 */
	public final boolean canAccept(final Card card) {
		return dropRule.accepts(this, (CardSprite)card);
	}
	
	public abstract int countChildren();
	
	public abstract void writeChildren(final  CommaRecordWriter writer, final int discriminant);
	
	public abstract CardSprite getCell(final int index);
	
	/**
	 * Returns null when there are no children.
	 */
	public final CardSprite getFirstChildCell() {
		return (CardSprite)(mChildren == null || mChildren.isEmpty() ? null : mChildren.get(0));		
	}

	public abstract CardSprite getLastCell();
	
	public abstract SlotContainer addCell(final CardSprite cell);
	
	public abstract SlotContainer addCells(final ObjectPool<CardSprite> cells);
	
	public abstract SlotContainer addCellsLimited(final ObjectPool<CardSprite> cells, final int amount);
	
	public final boolean isEmpty() {
		return mChildren == null || mChildren.isEmpty();
	}
	
	@Override
	public final boolean onAreaTouched(final TouchEvent event, final float touchOffsetX, final float touchOffsetY) {
		
		// ACTION_DOWN begins a press only if the listener allows picking and the touch is not over a
		// child card, unless allowOverlap is set. ACTION_UP ends the press and is always consumed.
		// Any other action is consumed only while pressed.
		switch(event.mAction) {
		
		case MotionEvent.ACTION_DOWN:
			// The listener is asked only when the overlap test passes, because && short-circuits.
			return (pressed = (allowOverlap || !isTouchOverChild(event)) && listener.onPileTapped(this));
			
		case MotionEvent.ACTION_UP:
			pressed = false;
			return true;
		}
		
		return pressed;
	}

	@Override
	public void onAttached() {
		
		super.onAttached();
		
		listener.onPileAttached(this);
	}
	
	@Override
	public void detachCard(final Card card) {
		
		// Detaches first so the listener sees the pile already without the card.
		detachChild(card);
		listener.onCardLeft(this, card);
	}
	
	@Override
	public void addCard(final Pile source, final Card card) {
		listener.onCardMoved(source, this, card);
	}
	
	@Override
	public void removeCard(final Card card) {
		listener.onCardLeft(this, card);
	}
	
	@Override
	public String toString() {
		// Shows the last card when there is one, taken from the subclass getLastCell.
		return isEmpty() ? super.toString() : getLastCell().toString();
	}
	
	@Override
	public final Pile getPile() {
		return this;
	}
}
