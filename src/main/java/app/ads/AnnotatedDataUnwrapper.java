package app.ads;

import java.util.function.Consumer;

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
        target.accept(((r5.b_2) o).get());
    }
}
