/*
 * Places cards on fixed slots of a triangular layout, each card a direct child of the grid. The
 * constructor precomputes slotIndices; addCell gives the nth card the nth slot as its user data,
 * placeCard turns that pair into a position and records the card in cells, and save and load write
 * and restore the pairs in child order.
 */
package board;

import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import app.graphics.texture.TiledTextureCoordinates;
import app.scene.card.IEntity;
import app.solitaire.game.CardSprite;
import app.table.ObjectPool;
import game.solitaire.CommaRecordWriter;
import game.solitaire.GameStateStore;
import game.solitaire.IntListWriter;
import game.solitaire.IntMatrixReader;
import scene.TableScene;
import cards.Pile;
import cards.Card;

public final class HexGrid extends SlotContainer implements GameStateStore {

	/**
	 * Slot pairs in deal order; row i holds i + 1 slots, so maxCells must be at least maxColumns *
	 * (maxColumns + 1) / 2.
	 */
	public final int[][] slotIndices;
	
	public final CardSprite[][] cells; // [x][y]

	public final float rowSpacing, colSpacing, offsetX;

	public HexGrid(final TableScene table, final float x, final float y, final float w, final float h, final RectangleVertexBuffer drawBuffer, final TiledTextureCoordinates placeholder, final int rows, final int maxColumns, final int maxCells, final float cardW, final float cardH) {
		
		super(table, x, y, w, h, drawBuffer, 0, placeholder);
		
		this.slotIndices = new int[maxCells][2];
		this.cells = new CardSprite[rows][maxColumns];
		
		this.rowSpacing = cardH;
		// Slot x indices in a row step by 2, so colSpacing is half the distance between
		// neighbouring slots.
		this.colSpacing = (cardW + w) / 2f;
		
		int offset = rows / 2;
		this.offsetX = offset * colSpacing;
		int	step = 2, index = 0;
		
		// With rows 7 and maxColumns 3 the slots are (3,0), then (2,1), (4,1), then (1,2), (3,2),
		// (5,2): each row starts one step further left.
		for (int i = 0; i < maxColumns; i++) {
			
			slotIndices[index][0] = offset; // Start from the center.
			slotIndices[index][1] = i;
				index++;
			
			if (i > 0) {
				
				for (int j = 0; j < i; j++) { // Exclude middle step.
			
					slotIndices[index][0] = offset + (j * step) + step;
					slotIndices[index][1] = i;
					index++;
				}
			}
			
			offset--;
		}
	}
	
	@Override
	public int countChildren() {
		return getChildCount();
	}

	@Override
	public CardSprite getLastCell() {
		return (CardSprite)getLastChild();
	}
	
	@Override
	public void writeChildren(final CommaRecordWriter writer, final int discriminant) {
		
		if (!isEmpty()) {
			
			final StringBuilder strBuilder = writer.sb;
			
			if (strBuilder.length() > 0) {
				strBuilder.append(';');
			}
			
			strBuilder.append(discriminant);
			
			for (final IEntity child : mChildren) {
				final CardSprite card = (CardSprite) child;
				writer.appendEntry(card.suit, card.rank, card.getState());
			}
		}
	}
	
	public final CardSprite getCellAt(final int column, final int row) {
		return cells[column][row];
	}
	
	@Override
	public void placeCard(final Card child) {
		
		final int[] index = ((int[])child.getUserData());
		
		// offsetX comes from the first offset, rows / 2, so that x index maps to the grid origin;
		// with rows 7, x index 5 lands at 2 * colSpacing.
		child.setPosition(index[0] * colSpacing - offsetX, index[1] * rowSpacing);

		cells[index[0]][index[1]] = ((CardSprite)child);
	}
	
	@Override
	public void load(final IntMatrixReader reader) {
		
		// Reads two values per card in child order, the same order save writes them.
		int i = 0;
		
		for (final IEntity child : mChildren) {
			
			// An earlier card in this loop may already have been placed in this cell, which is why
			// it is cleared only when it still points to this card.
			final int[] index = ((int[])child.getUserData());
			
			if (cells[index[0]][index[1]] == child) { // Clear the cell if it still holds this card.
				cells[index[0]][index[1]] = null;
			}
				
			// Restore origin index to respective card.
			child.setUserData(new int[] {
					reader.getValueAt(i++),
					reader.getValueAt(i++)
			});
			
			placeCard((Card)child);
		}
	}
	
	@Override
	public void stackOn(final Pile source, final Card card) {
		
		super.attachChild(card);
		
			card.setParentStack(this);
		
			placeCard(card);
		
			listener.onCardMoved(source, this, card);
	}
	
	@Override
	public void detachCard(final Card card) {
		
		// Frees the card's cell so getCellAt reports null there.
		super.detachChild(card);
		
			final int[] index = ((int[])card.getUserData());
		
			cells[index[0]][index[1]] = null;
		
			listener.onCardLeft(this, card);
	}
	
	@Override
	public void save(final int discriminant, final IntListWriter writer) {
		
		if (!isEmpty()) {
			
			writer.appendRow(discriminant);
			for (final IEntity child : mChildren) {
				
				final int[] index = ((int [])child.getUserData());
				
				writer.appendColumn(index[0]);
				writer.appendColumn(index[1]);
			}
		}
	}
	
	@Override
	public SlotContainer addCell(CardSprite cell) {
		
		attachChild(cell);
		
			cell.parentStack = this;
		
			// The child count after attaching is the card's ordinal, so the third card gets
			// slotIndices[2]; the array itself is stored, not a copy.
			cell.setUserData(slotIndices[getChildCount() - 1]);
			placeCard((Card)cell);
		return this;
	}
	
	@Override
	public SlotContainer addCells(ObjectPool<CardSprite> cells) {
		
		while (!cells.items.isEmpty()) {
			addCell(cells.pop());
		}
		
		return this;
	}
	
	@Override
	public SlotContainer addCellsLimited(ObjectPool<CardSprite> cells, int amount) {
		
		for (; amount > 0; amount--) {
			addCell(cells.pop());
		}
		
		return this;
	}
	
	@Override
	public CardSprite getCell(final int index) {
		return (CardSprite)getChild(index);
	}
}
