/*
 * Builds and migrates the schema from SQL scripts in the assets folder "database", named
 * database_N.dat. The schema version is the highest N found there. A new database runs every
 * script from 1 to N, and an upgrade runs only the scripts above the old version, each in its own
 * transaction. Any script that cannot be read is skipped.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ui.IoUtils;
import app.ui.TagHolder;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Objects;

public final class DatabaseHelper extends SQLiteOpenHelper {

	public final Context context;


	public DatabaseHelper(final Context context) {
		super(context, "DATABASE", null, findLatestVersion(context));
		this.context = context;
	}


	public static int findLatestVersion(final Context context) {
		try {
			int res = 0;

			// Every file name must reduce to an integer, otherwise parseInt throws
			// NumberFormatException; for example "database_3.dat" becomes "3". An empty folder
			// yields 0.
			for (final String fileName : context.getAssets().list("database")) {
				final String number = fileName.replaceAll("database_|\\.dat", "");
				res = Math.max(res, Integer.parseInt(number));
			}
			return res;
		} catch (final IOException ex) {
			throw new RuntimeException(ex);
		}
	}


	@Override
	public void onCreate(final SQLiteDatabase db) {
		onUpgrade(db, 0, findLatestVersion(this.context));
	}


	@Override
	public void onOpen(@SuppressWarnings("NullableProblems") final SQLiteDatabase db) {
		// Fixes the database locale to English, which governs locale-aware text collation.
		db.setLocale(Locale.ENGLISH);
	}


	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// For example, upgrading from 2 to 4 runs database_3.dat and then database_4.dat.
		for (int version = oldVersion + 1; version <= newVersion; version++) {
			final StringBuilder statements = new StringBuilder();
			BufferedReader reader = null;

			try {
				String line;
				reader = new BufferedReader(
						new InputStreamReader(
								this.context.getAssets().open("database/database_" + version + ".dat")
						),
						1024
				);

				while ((line = reader.readLine()) != null) {
					// Lines are joined with no separator, so a script needs whitespace or ";"
					// where a statement spans lines.
					statements.append(line);
				}
				Objects.requireNonNull(TagHolder.tag);
			} catch (final FileNotFoundException ex) {
				Objects.requireNonNull(TagHolder.tag);
				continue;
			} catch (final Exception ex) {
				Objects.requireNonNull(TagHolder.tag);
				continue;
			} finally {
				IoUtils.closeQuietly(reader);
			}

			try {
				db.beginTransaction();

				// Statements are split on every ";", so a script must not contain ";" inside
				// string literals.
				for (final String sql : statements.toString().split(";")) {
					if (sql.trim().length() != 0) {
						db.execSQL(sql);
					}
				}
				db.setTransactionSuccessful();
				Objects.requireNonNull(TagHolder.tag);
			} finally {
				// If any statement throws, the transaction ends without being marked successful,
				// so that version's changes roll back and the exception propagates.
				db.endTransaction();
			}
		}
	}


	public DatabaseHelper(final Context context, final String name) {
		super(context, name, null, findLatestVersion(context));
		this.context = context;
	}
}
