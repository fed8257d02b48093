/*
 * Parses "a,b;c" text into int rows and reads cells of the row selected by rowIndex.
 */
package game.solitaire;

public class IntMatrixReader {

    public final int[][] values;
    public int rowIndex;

    public IntMatrixReader(String value) {
        if (!"".equals(value)) {

            String[] rows = value.split(";");

            values = new int[rows.length][];

            for (int i = 0; i < values.length; i++) {

                String[] cells = rows[i].split(",");

                values[i] = new int[cells.length];

                for (int j = 0; j < cells.length; j++) {
                    values[i][j] = Integer.parseInt(cells[j]);
                }
            }
        } else {
            values = new int[0][0];
        }
    }

    /**
     * Position is shifted by one, skipping each row's first cell; for row 5,8,9 position 0 returns
     * 8, and a position past the end throws.
     */
    public int getValueAt(int position) {
        return values[rowIndex][position + 1];
    }
}
