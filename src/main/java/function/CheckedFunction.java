package function;

/**
 * A function that may fail with E.
 */
public interface CheckedFunction<T, R, E extends Exception> {
    R apply(T value) throws E;
}
