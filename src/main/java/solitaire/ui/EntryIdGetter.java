package solitaire.ui;

import app.ads.LeaderboardEntry;

import java.util.function.Function;

public final class EntryIdGetter
		implements Function {

	public static final EntryIdGetter INSTANCE = new EntryIdGetter();

	@Override
	public final Object apply(Object obj) {
		// Input that is not a LeaderboardEntry throws ClassCastException; a null entry throws
		// NullPointerException.
		return ((LeaderboardEntry) obj).id;
	}
}
