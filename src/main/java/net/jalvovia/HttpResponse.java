/*
 * Holds an HTTP status code and the response body text, which may be null.
 */
package net.jalvovia;

public class HttpResponse {

	public final int    statusCode;
	public final String body;


	public HttpResponse(final int statusCode, final String body) {
		this.statusCode = statusCode;
		this.body = body;
	}
}
