/*
 * Builds ';'-separated rows of ','-separated ints, the layout IntMatrixReader parses.
 */
package game.solitaire;

public class IntListWriter {

    public final StringBuilder sb = new StringBuilder();

    public IntListWriter() {
    }

    public void appendRow(int value) {
        // Example: appendRow(1), appendColumn(2), appendRow(3) gives "1,2;3".
        if (sb.length() > 0) {
            sb.append(';');
        }
        sb.append(value);
    }

    public void appendColumn(int value) {
        sb.append(',').append(value);
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
