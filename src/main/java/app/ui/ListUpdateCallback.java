package app.ui;

/**
 * Receives one range of a list change: the first position and the number of rows.
 */
public interface ListUpdateCallback {
    void accept(int position, int count);
}
