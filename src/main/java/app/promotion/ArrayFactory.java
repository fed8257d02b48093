package app.promotion;

import java.util.function.IntFunction;

public final class ArrayFactory implements IntFunction {
	public static final ArrayFactory INSTANCE = new ArrayFactory();

	@Override
	public final Object apply(final int n) {
		// Returns a new Promotion array of length n. One shared instance serves every caller.
		return new PromotionsAdapter.Promotion[n];
	}
}
