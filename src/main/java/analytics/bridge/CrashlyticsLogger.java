package analytics.bridge;

import android.util.Log;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import h6.aa_2;

import l6.h1_2;
import l6.i1_2;
import l6.j1_2;

import o6.g_2;
import o6.j_2;

import org.json.JSONException;
import org.json.JSONObject;

import r4.g1_2;

import z5.do0;
import z5.ii0;
import z5.lp0;
import z5.yl1;

/**
 * Holds no state, so every static instance below behaves the same; the fields differ only in the
 * interface type they are exposed as.
 */
public class CrashlyticsLogger
		implements c8.e_2, o6.f_2, h1_2, lp0, yl1 {

	public static final CrashlyticsLogger instance = new CrashlyticsLogger();

	public static final CrashlyticsLogger tagged = new CrashlyticsLogger("FirebaseCrashlytics");

	public static final CrashlyticsLogger plain = new CrashlyticsLogger();
	public static final lp0 signalsLogger = new CrashlyticsLogger();
	public static final ii0 numberedInstance = new ii0(1);
	public static final yl1 readyCallback = new CrashlyticsLogger();

	@Override
	public g_2 b(Object result) {
		// The cast only checks the type; a null result also passes and is ignored.
		Void ignored = (Void) result;
		return j_2.d(Boolean.TRUE);
	}

	/**
	 * Da INFO in su registra sempre.
	 */
	public boolean isLoggable(int i) {
		// Android levels are 2 verbose, 3 debug, 4 info and 5 warn, so logWarning always logs,
		// while debug and verbose need the tag enabled.
		return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i);
	}

	@Override
	public Object d_4(Object obj) throws JSONException {
		JSONObject signals = (JSONObject) obj;
		g1_2.a("Ad request signals:");
		// toString(2) indents nested keys by two spaces and can throw JSONException; the same
		// object is returned unchanged.
		g1_2.a(signals.toString(2));
		return signals;
	}

	public void logDebug(String str) {
		if (isLoggable(3)) {
			Log.d("FirebaseCrashlytics", str, null);
		}
	}

	public void logVerbose(String str) {
		if (isLoggable(2)) {
			Log.v("FirebaseCrashlytics", str, null);
		}
	}

	public void logWarning(String str) {
		if (isLoggable(5)) {
			Log.w("FirebaseCrashlytics", str, null);
		}
	}

	@Override
	public Object zza_4() {
		i1_2 ignored = j1_2.b;
		return aa_2.O.zza().A();
	}

	public CrashlyticsLogger() {
	}

	/**
	 * L'argomento è ignorato.
	 */
	public CrashlyticsLogger(Object tag) {
	}

	@Override
	public void d(Object obj) {
		((do0) obj).Q();
	}

	@Override
	public Object a(c8.c_2 obj) {
		return AnalyticsConnectorRegistrar._lambda$getComponents$0(obj);
	}
}
