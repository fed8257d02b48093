/*
 * Serializes user-context values into a saved-game snapshot and mirrors them into a
 * SharedPreferences editor in a single pass. accept receives the editor from PreferenceStore.edit.
 * For each entry it writes one text line into an in-memory buffer and one putInt into the editor.
 * It then replaces the snapshot contents with the buffer.
 */
package app.ads;

import android.content.SharedPreferences;

import app.ui.IoUtils;

import callback.PrefsEditorCallback;

import usercontext.UserContextValues;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.Objects;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;

public final class SnapshotWriter implements PrefsEditorCallback {

    public final Snapshot snapshot;

    public final UserContextValues values;

    @Override
    public final void accept(Object obj) {
        try {
            byte[] bytes;
            Snapshot snapshot = this.snapshot;
            UserContextValues values = this.values;
            SharedPreferences.Editor editor = (SharedPreferences.Editor) obj;
            SnapshotContents contents = snapshot.getSnapshotContents();
            Objects.requireNonNull(values);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            OutputStreamWriter writer = null;
            try {
                // This constructor uses the platform default charset, which decides the bytes
                // written for non-ASCII keys.
                writer = new OutputStreamWriter(bout);
                // one "key=value" line per entry, also written to the preferences
                for (Map.Entry<String, Number> entry : values.values.entrySet()) {
                    String key = entry.getKey();
                    Number value = entry.getValue();
                    writer.write(key);
                    // For an entry coins mapped to 12, this loop body produces the line coins=12
                    // followed by a newline.
                    writer.write(61);
                    writer.write(value.toString());
                    writer.write(10);
                    // Preferences keep only intValue(), while the snapshot line keeps toString():
                    // a value of 2.5 is written as 2.5 but stored as 2.
                    editor.putInt(key, value.intValue());
                }
                // Closing flushes the chars the writer has buffered into bout; calling toByteArray
                // before close could miss them.
                writer.close();
                bytes = bout.toByteArray();
            } catch (Throwable th) {
                IoUtils.closeQuietly(writer);
                IoUtils.closeQuietly(bout);
                throw th;
            }
            IoUtils.closeQuietly(writer);
            IoUtils.closeQuietly(bout);
            // The whole payload replaces the snapshot's contents.
            contents.writeBytes(bytes);
        } catch (Throwable th) {
            // Rethrows the original exception, checked or not, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    public SnapshotWriter(Snapshot snapshot, UserContextValues values) {
        this.snapshot = snapshot;
        this.values = values;
    }

    // rethrows checked exceptions that accept() cannot declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
