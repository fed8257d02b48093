package app.ui;

/**
 * Told of a range of list rows.
 */
public interface ListUpdateCallback {
    void dispatch(int position, int count);
}
