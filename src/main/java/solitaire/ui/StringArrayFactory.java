/*
 * Creates a String array of the requested length; for example, apply(3) gives an array of three
 * nulls.
 */
package solitaire.ui;

import java.util.function.IntFunction;

public final class StringArrayFactory
		implements IntFunction {

	public static final StringArrayFactory INSTANCE = new StringArrayFactory();

	@Override
	public final Object apply(int i) {
		return new String[i];
	}
}
