/*
 * Creates String arrays of the requested length, for use with Stream.toArray.
 */
package app.db;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction<String[]> {

	public static final StringArrayFactory INSTANCE = new StringArrayFactory();


	@Override
	public final String[] apply(final int value) {
		return new String[value];
	}
}
