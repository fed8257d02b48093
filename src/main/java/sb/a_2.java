package sb;

/**
 * Declares no members, so concrete subclasses supply everything c_2 requires.
 */
public abstract class a_2 implements c_2 {}
