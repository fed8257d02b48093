package solitaire.ui;

import app.ads.Achievement;

import java.util.function.Function;

public final class GameScoreGetter
		implements Function {

	public static final GameScoreGetter INSTANCE = new GameScoreGetter();

	@Override
	public final Object apply(Object obj) {
		// Input that is not a Achievement throws ClassCastException; a null entry throws
		// NullPointerException.
		return ((Achievement) obj).id;
	}
}
