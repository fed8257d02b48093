package app.ui;

/**
 * Forwards only insertions to cb on the main thread; the arguments are captured at call time.
 */
public final class PostingListener implements ListUpdateCallback {
   public final ListUpdateCallback cb;

    public PostingListener(ListUpdateCallback listUpdateCallback) {
        this.cb = listUpdateCallback;
    }


    @Override
    public final void dispatch(int i, int k) {
        ListUpdateCallback ref = cb;
        MainThread.runOnMainThread(() -> ref.dispatch(i, k));
    }
}
