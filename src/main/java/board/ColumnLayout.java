/*
 * Arranges a chained pile in rows of columns cards. Positions are relative to each card's parent,
 * so stepX moves one column right, while startX with stepY goes back to the first column and one
 * row further. Each add or removal reruns layoutColumns over the whole chain.
 */
package board;

import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import app.graphics.texture.TiledTextureCoordinates;
import app.scene.card.IEntity;
import scene.TableScene;
import cards.Pile;
import cards.Card;

public final class ColumnLayout extends ChainContainer {
	
	public final float maxGap, minGap;
	public final int columns;
	public final float stepX, startX;
	
	public ColumnLayout(final TableScene table, final float x, final float y, final int width, final int height, final RectangleVertexBuffer drawBuffer, final TiledTextureCoordinates placeholder, final int columns) {
		
		super(table, x, y, width, height, drawBuffer, 0, placeholder);
		
		maxGap = -0.08f * width;
		minGap = -0.03f * width;

		this.columns = columns;
		this.stepX = width * 0.4f;
		this.startX = -stepX * (columns - 1);
	}

	public final void layoutColumns() {
		
		if (mChildren != null && !mChildren.isEmpty()) {
			
			int index = 1;
			
			IEntity child = mChildren.get(0);
			
			IEntity tmp;
			
			while ((tmp = child.getFirstChild()) != null) {
				child = tmp;
				index++;
			}
		
			// index / columns is integer division; with width 100 and 9 cards in 3 columns,
			// max(-3, -8 / 3) gives a row step of about -2.67.
			final float stepY = Math.max(minGap, maxGap / (index / columns));

			int i = 1;
		
			// Walk back up from the top card, wrapping to a new row every 'columns' cards.
			while ((tmp = child.getParent()) != this) {
			
				if (i < columns) {
					child.setPosition(stepX, 0f);
				} else {

					child.setPosition(startX, stepY);

					i = 0; // reset
				}
	
				i++;
			
				child = tmp;
			}
			
			// With 4 cards in 3 columns the walk leaves i at 1, so the first card sits at 2 *
			// stepX, alone in the last column, and the next row starts at column 0.
			child.setPosition(index > columns ? (columns - i) * stepX : 0f, 0f);
		}
	}
	
	@Override
	public final void placeCard(final Card child) {
		layoutColumns();
	}

	@Override
	public void addCard(final Pile source, final Card card) {
		listener.onCardMoved(source, this, card);
	}
	
	@Override
	public void removeCard(final Card card) {
		
		if (getChildCount() > 0) {
			layoutColumns();
		}
	
		listener.onCardLeft(this, card);
	}
	
}
