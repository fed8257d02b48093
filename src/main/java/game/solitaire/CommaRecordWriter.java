/*
 * Accumulates comma-separated records of two ints and a flag written as 1 or 0.
 */
package game.solitaire;

public class CommaRecordWriter {

    public final StringBuilder sb = new StringBuilder();

    public CommaRecordWriter() {
    }

    public void appendEntry(int value1, int value2, boolean value3) {
        // Every entry starts with a comma, so appendEntry(3, 7, true) yields ",3,7,1".
        sb.append(',')
                .append(value1)
                .append(',')
                .append(value2)
                .append(',')
                .append(value3 ? '1' : '0');
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
