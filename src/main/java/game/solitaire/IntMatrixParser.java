/*
 * Parses text like "1,2;3" into rows {1,2} and {3}; an empty string gives no rows.
 */
package game.solitaire;

public class IntMatrixParser {

    public final int[][] values;
    public int rowIndex;
    public int columnIndex;

    public IntMatrixParser(String value) {
        try {
            if (!"".equals(value)) {

                // split drops trailing empty pieces, so "1;" parses as a single row.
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
        } catch (Exception e) {
            // Any failure, such as a non-numeric or empty cell or null input, is rethrown with the
            // offending text in the message.
            throw new RuntimeException("Invalid data [" + value + "]", e);
        }
    }

}
