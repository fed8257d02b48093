package app.ads;

import java.util.function.Consumer;
import com.google.android.gms.games.AnnotatedData;

/**
 * Unwraps a task's annotated data and hands its value on.
 */
final class AnnotatedDataUnwrapper implements Consumer {
    private final Consumer target;
    private final int kind;

    AnnotatedDataUnwrapper(Consumer target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        target.accept(((AnnotatedData) o).get());
    }
}
