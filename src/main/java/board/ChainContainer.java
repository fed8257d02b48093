/*
 * Keeps a pile's cards as a chain: the container holds the first card and each card holds the next
 * as its first child. Reads walk that chain, and adds attach new cards under the deepest card
 * before the subclass positions them through placeCard.
 */
package board;

import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import app.graphics.texture.TiledTextureCoordinates;
import app.scene.card.IEntity;
import app.solitaire.game.CardSprite;
import app.table.ObjectPool;
import game.solitaire.CommaRecordWriter;
import scene.TableScene;
import cards.StackTarget;
import cards.Pile;
import cards.Card;
import game.solitaire.body.TiledSprite;

public abstract class ChainContainer extends SlotContainer {

	public ChainContainer(TableScene table, float x, float y, float w, float h,
			RectangleVertexBuffer drawBuffer, int flags, TiledTextureCoordinates... placeholders) {
		
		super(table, x, y, w, h, drawBuffer, flags, placeholders);
	}


	@Override
	public final int countChildren() {
		
		// Starts at -1 because the loop also counts the container itself; container → A → B yields
		// 2.
		int count = -1;
		
		IEntity child = this;

		while (child != null) {
			
			count++;
		
			child = child.getFirstChild();
		}
		
		return count;
	}
	
	@Override
	public final CardSprite getLastCell() {
		
		if (mChildren == null || mChildren.isEmpty()) {
			return null;
		}
		
		// Follows first children down from the container's first card and returns the last card in
		// the chain.
		IEntity child = mChildren.get(0);
		IEntity tmp;
		while ((tmp = child.getFirstChild()) != null) {
			child = tmp;
		}
		
		return (CardSprite) child;
	}
	
	@Override
	public final void writeChildren(final CommaRecordWriter writer, final int discriminant) {
		
		if (!isEmpty()) {
		
			final StringBuilder strBuilder = writer.sb;
		
			// The ';' separates this record from earlier ones; an empty pile writes nothing, not
			// even its discriminant.
			if (strBuilder.length() > 0) {
				strBuilder.append(';');
			}
			
			strBuilder.append(discriminant);
			
			CardSprite child = getFirstChildCell();
			
			while (child != null) {
				
				writer.appendEntry(child.suit, child.rank, child.getState());
				
				child = child.getTopChild();
			}
		}
	}
	
	@Override
	public final void stackOn(final Pile source, final Card card) {

		// An empty pile takes the card at its own origin and reports it through addCard; otherwise
		// its first card receives the request.
		if (mChildren == null || mChildren.isEmpty()) {
			
			attachChild(card);
			card.setParentStack(this);
			card.setPosition(0.0f, 0.0f);

			addCard(source, card);
			
		} else {
			((StackTarget)mChildren.get(0)).stackOn(source, card);
		}
	}
	
	@Override
	public SlotContainer addCell(CardSprite cell) {

		final TiledSprite parent;
		final StackTarget parentCard = getLastCell();
		
		if (parentCard == null) {
			parent = this;
		} else {
			parent = (TiledSprite)parentCard;
		}
		
		parent.attachChild(cell);
		// On an empty pile the container itself becomes the parent stack, else the card it was
		// attached under.
		cell.parentStack = parentCard == null ? this : parentCard;
		
		placeCard(cell);
		
		return this;
	}
	
	@Override
	public SlotContainer addCells(final ObjectPool<CardSprite> cells) {
	
		TiledSprite parent;
		StackTarget parentCard = getLastCell();
		
		if (parentCard == null) {
			parent = this;
			parentCard = this;
		} else {
			parent = (TiledSprite)parentCard;
		}
	
		while (!cells.items.isEmpty()) {
			
			final CardSprite child = cells.pop();
		
			parent.attachChild(child);
			child.parentStack = parentCard;
			
			placeCard(child);
			
			// Each card is stacked on the one added before it.
			parent = child;
			parentCard = child;
		}
		
		return this;
	}
	
	@Override
	public SlotContainer addCellsLimited(final ObjectPool<CardSprite> cells, int amount) {
		
		TiledSprite parent;
		StackTarget parentCard = getLastCell();
		
		if (parentCard == null) {
			parent = this;
			parentCard = this;
		} else {
			parent = (TiledSprite)parentCard;
		}
		
		// Pops exactly amount cards from the pool, chaining each under the previous one as
		// addCells does.
		while (amount > 0) {
			
			final CardSprite child = cells.pop();
			
			parent.attachChild(child);
			child.parentStack = parentCard;
			
			placeCard(child);
			
			--amount;
			
			parent = child;
			parentCard = child;
		}
		
		return this;
	}
	
	/**
	 * Takes index steps down from the first card: 0 gives the first card, and null comes back when
	 * the pile is empty or the walk reaches a null link.
	 */
	@Override
	public final CardSprite getCell(final int index) {
		
		CardSprite child = getFirstChildCell();
		
		for (int i = index; i > 0; i--) {
			
			if (child == null) {
				return null;
			} else {
				child = child.getTopChild();
			}
		}
		
		return child;
	}
}
