package app.ui;

/**
 * Forwards each range to callback on the main thread; the arguments are captured at call time.
 */
public final class PostingListener implements ListUpdateCallback {
   public final ListUpdateCallback callback;

    public PostingListener(ListUpdateCallback listUpdateCallback) {
        this.callback = listUpdateCallback;
    }


    @Override
    public final void accept(int position, int count) {
        MainThread.runOnMainThread(() -> callback.accept(position, count));
    }
}
