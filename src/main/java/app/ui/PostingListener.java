package app.ui;

/**
 * Forwards each range to cb on the main thread; the arguments are captured at call time.
 */
public final class PostingListener implements ListUpdateCallback {
   public final ListUpdateCallback cb;

    public PostingListener(ListUpdateCallback listUpdateCallback) {
        this.cb = listUpdateCallback;
    }


    @Override
    public final void accept(int i, int k) {
        ListUpdateCallback ref = cb;
        MainThread.runOnMainThread(() -> ref.accept(i, k));
    }
}
