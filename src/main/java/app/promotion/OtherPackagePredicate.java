package app.promotion;

import app.main.BaseApplication;

import java.util.function.Predicate;

import java.util.Objects;

public final class OtherPackagePredicate implements Predicate {
	public static final OtherPackagePredicate INSTANCE = new OtherPackagePredicate();

	@Override
	public final boolean test(final Object o) {
		// True for apps other than this one. A null element throws, and a non-Promotion fails the
		// cast.
		return !BaseApplication.instance.getPackageName().equals(Objects.requireNonNull((PromotionsAdapter.Promotion) o).packageName);
	}
}
