package app.list;

/**
 * Receives the row ranges that a paged load inserts, removes or changes.
 */
public interface ChangeSet {
}
