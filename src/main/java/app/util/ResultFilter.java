package app.util;

/**
 * handleException returns true once the filter has taken the exception.
 */
public interface ResultFilter {
    boolean handleException(Exception e);
}
