// Stand-in for Google Play Games services (not served; needs Google Play services): AnnotatedData,
// the value a load answers with.
package com.google.android.gms.games;

public final class AnnotatedData<T> {
    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
