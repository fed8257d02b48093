package solitaire.ui;

import app.db.Database;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import app.ads.Telemetry;
import app.cards.SpriteSheet;
import app.cards.TextureInsertTask;
import app.cards.TextureStepCount;
import app.solitaire.game.SolitaireVariant;
import app.ui.DialogHelper;
import app.ui.IoUtils;
import app.ui.ProgressIncrementTask;

import game.solitaire.SolitaireGameDao;

import it.garromex.game.solitaire.R;
import it.garromex.game.solitaire.SolitaireApplication;
import it.garromex.game.solitaire.activity.SolitaireActivity;

import java.util.HashMap;

/**
 * Gestisce l'avvio e la ripresa del gioco.
 */
public class GameLoader {

	/**
	 * startNewGame, loadGame and resumeOrStart set solitaireInfo and extras before calling
	 * launchGame, which reads both.
	 */
	public GameLoader(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Avvia l'activity del gioco, generando prima le texture mancanti con un dialog di avanzamento.
	 */
	public final void launchGame() {
		final SpriteSheet spriteSheet = (SpriteSheet) SolitaireActivity
				.createLayout(solitaireInfo,
						SolitaireActivity.displayDimension(activity))
				.getLayout();
		int textureCount = SolitaireApplication.getDatabase()
				.queryMapped("SELECT TEXTURE_ID FROM TEXTURES WHERE WIDTH=? AND HEIGHT=?",
						new String[]{Integer.toString(spriteSheet.width), Integer.toString(spriteSheet.height)},
						new TextureStepCount(spriteSheet, 1));

		// When nothing is counted for this sprite size, the game starts at once with no dialog.
		if (textureCount == 0) {
			Intent intent = new Intent(activity, SolitaireActivity.class);
			intent.putExtras(extras);
			activity.startActivity(intent);
			return;
		}

		Context context = activity;
		StartActivityRunnable startActivity = new StartActivityRunnable(this);
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(context.getText(R.string.svg_loading));
		// Neither touch nor back dismisses the dialog, so the user cannot leave it while textures
		// are built.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		// One step per counted texture: the writer reports each row and then its end.
		progressDialog.setMax(textureCount);
		progressDialog.show();
		DialogHelper.ProgressHolder progressHandler = new DialogHelper.ProgressHolder(progressDialog, startActivity);
		// The work runs off the main thread; StartActivityRunnable goes to the progress handler
		// instead of being run here, and each step is counted on the main thread.
		new Thread(new TextureInsertTask(spriteSheet,
				() -> activity.runOnUiThread(new ProgressIncrementTask(progressHandler, 1)))).start();
	}

	/**
	 * Avvia un nuovo gioco di default.
	 */
	public void startNewGame(SolitaireVariant solitaireInfo) {
		// Set first because launchGame reads it.
		this.solitaireInfo = solitaireInfo;
		String solitaireId = solitaireInfo.variantId;
		HashMap<String, Object> argumentsMap = new HashMap<>();
		if (solitaireId == null) {
			throw new IllegalArgumentException("Argument \"solitaireId\" is marked as non-null but was passed a null value.");
		}
		argumentsMap.put("solitaireId", solitaireId);
		// No gameId is put, so toBundle writes gameId as null, which marks a fresh game.
		SolitaireActivityArgs args = new SolitaireActivityArgs(argumentsMap);
		extras = args.toBundle();

		launchGame();
	}

	/**
	 * Riprende una partita salvata nel database.
	 */
	public void loadGame(String solitaireId, String gameId) {
		solitaireInfo = SolitaireVariant.forId(solitaireId);
		HashMap<String, Object> argumentsMap = new HashMap<>();
		if (solitaireId == null) {
			throw new IllegalArgumentException("Argument \"solitaireId\" is marked as non-null but was passed a null value.");
		}
		argumentsMap.put("solitaireId", solitaireId);
		// gameId may be null; only solitaireId is checked.
		argumentsMap.put("gameId", gameId);
		SolitaireActivityArgs args = new SolitaireActivityArgs(argumentsMap);
		extras = args.toBundle();

		launchGame();
	}

	/**
	 * Riprende una partita salvata nel database o ne crea una nuova.
	 */
	public void resumeOrStart(SolitaireVariant solitaireInfo) {
		Database database = SolitaireApplication.getDatabase();

		Cursor cursor = null;
		SolitaireGameDao.GameRecord unfinishedGame = null;
		try {
			String[] selectionArgs = new String[]{solitaireInfo.variantId};
			// The newest unfinished, not lost game by STOP_DATE is taken. Won games are deleted on
			// win, so they never match.
			cursor = database.database.rawQuery("SELECT _ID FROM GAME WHERE SOLITAIRE_ID=? AND COMPLETED=0 AND LOSE=0 ORDER BY STOP_DATE DESC", selectionArgs);
			if (cursor.moveToFirst()) {
				String solitaireId = solitaireInfo.variantId;
				String gameId = cursor.getString(0);
				unfinishedGame = new SolitaireGameDao.GameRecord(solitaireId, gameId, 0);
			}
		} catch (Exception e) {
			e.getMessage();

			// The error is reported to Crashlytics and rethrown, so callers still see the failure;
			// the cursor is closed either way.
			Telemetry.crashlytics().recordException(e);
			throw e;
		} finally {
			IoUtils.closeQuietly(cursor);
		}

		if (unfinishedGame == null) {
			startNewGame(solitaireInfo);
		} else {
			loadGame(unfinishedGame.solitaireId, unfinishedGame.gameId);
		}
	}

	public final Activity activity;

	/**
	 * Informazioni del gioco.
	 */
	public SolitaireVariant solitaireInfo;

	/**
	 * Argomenti per riattivare l'activity del gioco.
	 */
	public Bundle extras;
}
