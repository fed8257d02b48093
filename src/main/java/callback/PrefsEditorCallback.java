package callback;

/**
 * Receives a value to work on, such as a preferences editor, and may fail with E.
 */
public interface PrefsEditorCallback<T, E extends Exception> {
    void accept(T value) throws E;
}
