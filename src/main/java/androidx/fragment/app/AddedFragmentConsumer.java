package androidx.fragment.app;

import java.util.function.Consumer;

/**
 * Hands a result on only while the fragment is added to its activity; later results are dropped.
 */
public final class AddedFragmentConsumer implements Consumer {
    public final Fragment fragment;
    public final Consumer consumer;

    public AddedFragmentConsumer(Fragment fragment, Consumer consumer) {
        this.fragment = fragment;
        this.consumer = consumer;
    }

    @Override
    public void accept(Object result) {
        if (fragment.isAdded()) {
            consumer.accept(result);
        }
    }
}
