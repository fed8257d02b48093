/*
 * Cascades a chained pile along y: each card sits spacing from its parent. With autoSpacing, adds
 * and removals recompute the step from the free height and relayout the chain only when it
 * changes.
 */
package board;

import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import app.graphics.texture.TiledTextureCoordinates;
import app.scene.card.IEntity;
import scene.TableScene;
import cards.Pile;
import cards.Card;

public final class VerticalLayout extends ChainContainer {

	/**
	 * Read by the constructor for both spacing and maxSpacing, so it must be set before a layout
	 * is built.
	 */
	public static float defaultSpacing;
	
	public int multiplier = 1;
	public boolean autoSpacing = false;
	public float spacing = 0f;
	public float totalHeight, maxSpacing;
	
	public VerticalLayout(final TableScene table, final float x, final float y, final float w, final float h, final RectangleVertexBuffer drawBuffer, final TiledTextureCoordinates placeholder) {
		
		super(table, x, y, w, h, drawBuffer, 0, placeholder);
		
		totalHeight = w;
		
		maxSpacing = spacing = defaultSpacing;
	}
	
	public void layoutChildren() {
		
		IEntity child = getFirstChild();
		
		if (child != null) {
			
			child.setPosition(0.0f, 0.0f);
			
			final float spacing = this.spacing;
			
			while ((child = child.getFirstChild()) != null) {
				child.setPosition(0.0f, spacing);
			}
		}
	}
	
	/**
	 * Spreads the free height over the gaps between cards; with totalHeight 500, height 100 and 5
	 * cards it gives 400 / 4 = 100.
	 */
	public float computeGap() {
		return (totalHeight - getHeight()) / (countChildren() - 1);	
	}
	
	/**
	 * Multiplies the current spacing, so two calls with 2 leave spacing at four times its earlier
	 * value.
	 */
	public final VerticalLayout setMultiplier(final int multiplier) {
		
		this.multiplier = multiplier;
		this.spacing *= multiplier;
		
		return this;
	}
	
	@Override
	public final void placeCard(final Card child) {
		
		if (getChildIndex(child) == 0) {
			
			child.setPosition(0.0f, 0.0f);
			
		} else {
		
			float offset;
			
			// The gap is capped at maxSpacing before the multiplier: with the 100 above and
			// maxSpacing 40, spacing becomes 40.
			if (autoSpacing && (offset = (Math.min(computeGap(), maxSpacing)) * multiplier) != spacing) {
				
				spacing = offset;
				
				layoutChildren();
				
			} else {
				child.setPosition(0, spacing);
			}
		}
	}

	@Override
	public void addCard(final Pile source, final Card card) {
		
		if (autoSpacing) {
			
			final float offset = (Math.min(computeGap(), maxSpacing)) * multiplier;
		
			if (offset != spacing) {
				
				spacing = offset;
				
				layoutChildren();
			}
		}
		
		listener.onCardMoved(source, this, card);
	}
	
	@Override
	public void removeCard(final Card card) {
		
		if (autoSpacing && getChildCount() > 0) {
			
			final float offset = (Math.min(computeGap(), maxSpacing)) * multiplier;

			if (offset != spacing) {
				
				spacing = offset;
				
				layoutChildren();
			}
		}
		
		listener.onCardLeft(this, card);
	}
}
