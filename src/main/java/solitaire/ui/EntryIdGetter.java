package solitaire.ui;

import app.ads.AchievementEntry;

import java.util.function.Function;

public final class EntryIdGetter
		implements Function {

	public static final EntryIdGetter INSTANCE = new EntryIdGetter();

	@Override
	public final Object apply(Object obj) {
		// Input that is not an AchievementEntry throws ClassCastException; a null entry throws
		// NullPointerException.
		return ((AchievementEntry) obj).id;
	}
}
