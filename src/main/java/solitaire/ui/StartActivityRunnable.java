/*
 * Opens SolitaireActivity with the loader's extras, read when run rather than when built;
 * GameLoader hands it to its progress holder on the texture-generation path.
 */
package solitaire.ui;

import android.content.Intent;

import it.garromex.game.solitaire.activity.SolitaireActivity;

public final class StartActivityRunnable implements Runnable {

	@Override
	public final void run() {
		GameLoader gameLoader = this.loader;
		Intent intent = new Intent(gameLoader.activity, SolitaireActivity.class);
		intent.putExtras(gameLoader.extras);
		gameLoader.activity.startActivity(intent);
	}

	public StartActivityRunnable(GameLoader loader) {
		this.loader = loader;
	}

	public final GameLoader loader;
}
