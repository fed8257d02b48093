/*
 * Fans a chained pile so that every card sits lastOffset from its parent on both axes. The offset
 * follows the card count through computeSpacing and is cached in lastOffset, so adds and removals
 * relayout the chain only when it changes; with autoRelayout off cards sit at their parent's
 * origin.
 */
package board;

import app.scene.card.IEntity;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import app.graphics.texture.TiledTextureCoordinates;
import scene.TableScene;
import cards.Pile;
import cards.Card;

public class SpacedRow extends ChainContainer {

	public boolean autoRelayout = true;
	
	public float lastOffset = 0;
	
	public float maxGap, minGap;

	public SpacedRow(final TableScene table, final float x, final float y, final float w, final float h, final RectangleVertexBuffer drawBuffer, final TiledTextureCoordinates placeholder) {
		super(table, x, y, w, h, drawBuffer, 0, placeholder);
		
		maxGap = -0.08f * w;
		minGap = -0.03f * w;
	}
	
	public SpacedRow(final TableScene table, final float x, final float y, final float w, final float h, final RectangleVertexBuffer drawBuffer, final TiledTextureCoordinates cornerTL, final TiledTextureCoordinates cornerTR, final TiledTextureCoordinates cornerBL) {
		super(table, x, y, w, h, drawBuffer, 0, cornerTL, cornerTR, cornerBL);
		
		maxGap = -0.08f * w;
		minGap = -0.03f * w;
	}
	
	/**
	 * The gaps are negative, so max keeps the smaller magnitude: with width 100, 2 cards give
	 * max(-3, -4) = -3 and 4 cards give max(-3, -2) = -2.
	 */
	public final float computeSpacing() {
		return Math.max(minGap, maxGap / countChildren());
	}

	public final void layoutChildren() {
		
		IEntity card = getFirstChild();
		
		if (card != null) {
			
			card.setPosition(0.0f, 0.0f);
			
			while ((card = card.getFirstChild()) != null) {
				card.setPosition(lastOffset, lastOffset);
			}
		}
	}
	
	/**
	 * Recomputes both limits from the current width; positions change only at the next spacing
	 * comparison.
	 */
	public final SpacedRow scaleSpacing(final float scale) {
		
		maxGap = -0.08f * mWidth * scale;
		minGap = -0.03f * mWidth * scale;
		
		return this;
	}
	
	public final SpacedRow setActiveIndex(final int index) {
		
		// Out-of-range indices are ignored, keeping the current tile.
		if (index >= 0 && index < tiles.length) {
			currentTile = index;
		}
		
		return this;
	}
	
	@Override
	public final void placeCard(final Card child) {
		
		// Only cards stacked on another card get the offset; a card attached directly to the row
		// goes to its origin.
		if (autoRelayout && child.getParent() != this) {

			final float offset;
			
			if ((offset = computeSpacing()) != lastOffset) {
				
				lastOffset = offset;
				
				layoutChildren();
				
			} else {
				child.setPosition(lastOffset, lastOffset);
			}
		
		} else {
			child.setPosition(0.0f, 0.0f);
		}
	}
	
	@Override
	public void addCard(final Pile source, final Card card) {
		
		if (autoRelayout) {
			
			final float offset = computeSpacing();
		
			if (offset != lastOffset) {
				
				lastOffset = offset;
				
				layoutChildren();
			}
		}
		
		listener.onCardMoved(source, this, card);
	}
	
	@Override
	public void removeCard(final Card card) {
		
		// Skipped on an empty row, where countChildren would be zero and computeSpacing would
		// divide by it.
		if (autoRelayout && getChildCount() > 0) {
			
			final float offset = computeSpacing();

			if (offset != lastOffset) {
				
				lastOffset = offset;
				
				layoutChildren();
			}
		}
		
		listener.onCardLeft(this, card);
	}
}
