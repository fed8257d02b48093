package app.cards;

/**
 * The set of images a deck layout renders.
 */
public interface Layout {
}
