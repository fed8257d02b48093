package usercontext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import com.google.android.gms.games.snapshot.Snapshot;

/**
 * The user context values (credits, counts, unlocks) by key.
 */
public final class UserContextValues {
    public final Map<String, Number> values = new HashMap<>();

    /**
     * Reads the snapshot's "key=value" lines over the values held.
     */
    public void readFrom(Snapshot snapshot) throws IOException {
        BufferedReader reader = new BufferedReader(new StringReader(new String(snapshot.getSnapshotContents().readFully())));
        for (String line; (line = reader.readLine()) != null; ) {
            int separator = line.indexOf('=');
            if (separator > 0)
                values.put(line.substring(0, separator), Long.parseLong(line.substring(separator + 1)));
        }
    }
}
