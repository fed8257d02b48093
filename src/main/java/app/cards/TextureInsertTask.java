/*
 * Runs a TextureWriter against an insert statement on the app database. Any exception is reported
 * through Telemetry and rethrown, and the statement is finished either way.
 */
package app.cards;

import app.ads.Telemetry;
import app.db.Database;
import it.garromex.game.solitaire.SolitaireApplication;

public final class TextureInsertTask implements Runnable {
    
    public final Runnable callback;
    
    public final SpriteSheet layout;
    
    public TextureInsertTask(final SpriteSheet layout, final Runnable callback) {
        this.layout = layout;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        final Database database = SolitaireApplication.getDatabase();
        final TextureWriter writer = new TextureWriter(layout, callback);
        Database.TransactionStatement statement = null;
        try {
            statement = database.new InsertStatement("INSERT INTO TEXTURES VALUES (?,?,?,?)");
            writer.accept(statement);
            // Reached only when accept returns normally, so a failed render leaves the transaction
            // unmarked.
            database.database.setTransactionSuccessful();
        } catch (final Exception exception) {
            Telemetry.crashlytics().recordException(exception);
            throw exception;
        } finally {
            // statement stays null when creating the InsertStatement throws, leaving nothing to
            // finish.
            if (statement != null) {
                statement.finish();
            }
        }
    }
}
