package game.solitaire;

public class IntMatrixReader {

    public final int[][] values;
    public int rowIndex;

    /**
     * Same format as IntMatrixParser, but null or bad numbers throw unwrapped.
     */
    public IntMatrixReader(String value) {
        if (!"".equals(value)) {

            String[] split1 = value.split(";");

            values = new int[split1.length][];

            for (int i = 0; i < values.length; i++) {

                String[] split2 = split1[i].split(",");

                values[i] = new int[split2.length];

                for (int j = 0; j < split2.length; j++) {
                    values[i][j] = Integer.parseInt(split2[j]);
                }
            }
        } else {
            values = new int[0][0];
        }
    }

    public int getValueAt(int position) {
        // Column 0 of the current row is skipped: position 0 reads column 1.
        return values[rowIndex][position + 1];
    }
}
