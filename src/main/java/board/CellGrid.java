/*
 * Keeps slot containers in a grid indexed [x][y]; the lookup methods read a fixed 4 by 4 block of
 * it.
 */
package board;

import app.solitaire.game.CardSprite;

public class CellGrid {

	public final int[] scratchIndex = new int[2];
	
	public final SlotContainer[][] cells; // [x] [y]

	public CellGrid(final int maxOfX, final int maxOfY) {
		cells = new SlotContainer[maxOfX][maxOfY];
	}

	/**
	 * Copies each container's first card into the array row by row, so slot k holds row k / 4,
	 * column k % 4, and returns how many of those were empty.
	 */
	public int fillCells(final CardSprite[] cells) {
		
		int freeCells = 0;
	
		// [X][Y]
		for (int k = 0, i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				
				final CardSprite cell = this.cells[j][i].getFirstChildCell();
				
				cells[k++] = cell;
				
				if (cell == null) {
					freeCells++;
				}
			}
		}
		
		return freeCells;
	}

	public SlotContainer getCell(final int column, final int row) {
		return ((column < 0 || column >= 4) || (row < 0 || row >= 4)) ? null : cells[column][row];
	}

	/**
	 * Matches by identity and returns the shared scratchIndex, which the next call overwrites.
	 */
	public int[] findCell(final SlotContainer empty) {
		
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 4; y++) {
				
				if (cells[x][y] == empty) {
					
					scratchIndex[0] = x;
					scratchIndex[1] = y;
					
					return scratchIndex;
				}
			}
		}

		return null;
	}

	public void setCell(final int x, final int y, final SlotContainer container) {
		cells[x][y] = container;
	}
}
