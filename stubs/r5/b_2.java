// Stand-in for Google Play Games services (not served; needs Google Play services): AnnotatedData,
// the value a load answers with.
package r5;

public final class b_2<T> {
    private final T data;

    b_2(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
