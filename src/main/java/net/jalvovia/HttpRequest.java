/*
 * Performs a blocking HTTPS GET request. buildUrl appends the parameters to the URL as a query
 * string. execute then opens the connection with 10-second timeouts, sends every entry of
 * `headers`, reads the whole body as UTF-8 and returns it with the status code as an HttpResponse.
 * Callers fill `headers` before calling execute.
 */
package net.jalvovia;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest {

	public final String   url;
	public final Map<String, String> params;
	/**
	 * A mutable map that starts empty; entries added before execute are sent as request headers.
	 */
	public final Map<String, String> headers;


	public HttpRequest(final String url, final Map<String, String> params) {
		this.url = url;
		this.params = params;
		this.headers = new HashMap<>();
	}


	public final String buildUrl(final String url, final Map<String, String> params) {

		final StringBuilder builder = new StringBuilder();

		for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext();) {
			final Map.Entry<String, String> entry = it.next();
			final String prefix = builder.length() == 0 ? "" : "&";
			// Pairs are joined with "&" in the map's iteration order, and a null value becomes an
			// empty value, as in "b=".
			builder.append(prefix).append(entry.getKey()).append("=").append(entry.getValue() != null ? entry.getValue() : "");
		}

		final String parameters = builder.toString();

		if (parameters.isEmpty()) {
			return url;
		}

		final String result;

		// For example, "a?x=1" with {b=2} gives "a?x=1&b=2", "a?x=1&" gives "a?x=1&b=2", and "a"
		// gives "a?b=2".
		if (url.contains("?")) {
			result = url + (url.endsWith("&") ? parameters : "&" + parameters);
		} else {
			result = url + "?" + parameters;
		}
		return result;
	}


	public HttpResponse execute() throws IOException {

		InputStream inputStream = null;
		HttpsURLConnection connection = null;

		try {
			final String urlText = this.buildUrl(this.url, this.params);

			final String message = "GET Request URL: " + urlText;
			if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
				Log.v("FirebaseCrashlytics", message, null);
			}

			final URL url = new URL(urlText);
			// The cast requires an https URL; a plain http URL makes openConnection return a
			// non-HTTPS connection, and the cast throws ClassCastException.
			connection = (HttpsURLConnection) url.openConnection();

			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");

			for (Map.Entry<String, String> entry : this.headers.entrySet()) {
				connection.addRequestProperty(entry.getKey(), entry.getValue());
			}

			connection.connect();

			final int statusCode = connection.getResponseCode();
			String responseBody = null;

			// For error status codes, HttpURLConnection.getInputStream throws IOException, which
			// propagates after the finally block releases the connection.
			inputStream = connection.getInputStream();

			if (inputStream != null) {
				final BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				final char[] buffer = new char[8192];
				final StringBuilder builder = new StringBuilder();

				int charRead;

				while ((charRead = in.read(buffer)) != -1) {

					builder.append(buffer, 0, charRead);
				}

				responseBody = builder.toString();
			}

			return new HttpResponse(statusCode, responseBody);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}

			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
