package analytics.bridge;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Holds no state, so every static instance below behaves the same; the fields differ only in the
 * constructor they were built with.
 */
public class CrashlyticsLogger
		implements SuccessContinuation {

	public static final CrashlyticsLogger instance = new CrashlyticsLogger();

	public static final CrashlyticsLogger tagged = new CrashlyticsLogger("FirebaseCrashlytics");

	public static final CrashlyticsLogger plain = new CrashlyticsLogger();

	@Override
	public Task then(Object result) {
		// The cast only checks the type; a null result also passes and is ignored.
		Void ignored = (Void) result;
		return Tasks.forResult(Boolean.TRUE);
	}

	/**
	 * Da INFO in su registra sempre.
	 */
	public boolean isLoggable(int i) {
		// Android levels are 2 verbose, 3 debug, 4 info and 5 warn, so logWarning always logs,
		// while debug and verbose need the tag enabled.
		return Log.INFO <= i || Log.isLoggable("FirebaseCrashlytics", i);
	}

	public void logDebug(String str) {
		if (isLoggable(Log.DEBUG)) {
			Log.d("FirebaseCrashlytics", str, null);
		}
	}

	public void logVerbose(String str) {
		if (isLoggable(Log.VERBOSE)) {
			Log.v("FirebaseCrashlytics", str, null);
		}
	}

	public void logWarning(String str) {
		if (isLoggable(Log.WARN)) {
			Log.w("FirebaseCrashlytics", str, null);
		}
	}

	public CrashlyticsLogger() {
	}

	/**
	 * L'argomento è ignorato.
	 */
	public CrashlyticsLogger(Object tag) {
	}
}
