/*
 * Wraps the application's writable SQLite database, opened through DatabaseHelper. The query
 * helpers always close their cursor, and they report any failure to telemetry before rethrowing
 * it. TransactionStatement begins a transaction and compiles one statement when it is constructed;
 * finish closes the statement and ends the transaction. Because SQLite transactions belong to one
 * thread, construction and finish must happen on the same thread.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.Closeable;
import java.util.Objects;

import app.ads.Telemetry;

import app.ui.IoUtils;
import app.ui.TagHolder;

import function.CheckedFunction;

public class Database implements Closeable {

	public final SQLiteDatabase database;


	public Database(final Context context) {
		final SQLiteOpenHelper helper = new DatabaseHelper(context);
		this.database = helper.getWritableDatabase();
	}


	public final int queryInt(final String sql, final String ... params) {
		Cursor cursor = null;

		try {
			cursor = this.database.rawQuery(sql, params);
			// Returns 0 when the query yields no rows; otherwise it returns the first column of
			// the first row.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} catch (final Exception ex) {
			ex.getMessage();
			Objects.requireNonNull(TagHolder.tag);
			Telemetry.crashlytics().recordException(ex);
			throw ex;
		} finally {
			IoUtils.closeQuietly(cursor);
		}
	}


	public final <T, E extends Exception> T queryMapped(
			final String sql,
			final String[] params,
			final CheckedFunction<Cursor, T, E> mapper
	) throws E {
		Cursor cursor = null;

		try {
			cursor = this.database.rawQuery(sql, params);
			// The mapper gets a cursor that has not yet been moved and must finish reading it
			// before returning, because the cursor is closed right after.
			return mapper.apply(cursor);
		} catch (final Exception ex) {
			ex.getMessage();
			Objects.requireNonNull(TagHolder.tag);
			Telemetry.crashlytics().recordException(ex);
			throw ex;
		} finally {
			IoUtils.closeQuietly(cursor);
		}
	}


	@Override
	public final void close() {
		IoUtils.closeQuietly(this.database);
	}


	public Database(final DatabaseHelper helper) {
		this.database = helper.getWritableDatabase();
	}


	public class TransactionStatement {

		public final SQLiteStatement statement;


		public TransactionStatement(final String sql) {
			Database.this.database.beginTransaction();
			try {
				this.statement = Database.this.database.compileStatement(sql);
			} catch(final Exception e) {
				// Ends the transaction that was just begun, so a statement that fails to compile
				// does not leave it open.
				Database.this.database.endTransaction();
				throw e;
			}
		}


		public void finish() {
			IoUtils.closeQuietly(this.statement);

			try {
				Database.this.database.endTransaction();
			} catch(final Exception ex) {
				ex.getMessage();
				Objects.requireNonNull(TagHolder.tag);
				// A failure to end the transaction is only reported, so finish never throws.
				Telemetry.crashlytics().recordException(ex);
			}
		}
	}


	/**
	 * Reuses the one compiled statement for every insert inside the transaction opened by the
	 * parent constructor.
	 */
	public final class InsertStatement extends TransactionStatement {

		public InsertStatement(final String sql) {
			super(sql);
		}


		public void insert() {
			// A failed insert (row id -1) is reported to telemetry; nothing is thrown.
			if (this.statement.executeInsert() == -1) {
				final Throwable ex = new RuntimeException("Cannot insert record");
				ex.getMessage();
				Objects.requireNonNull(TagHolder.tag);
				Telemetry.crashlytics().recordException(ex);
			}
		}
	}
}
