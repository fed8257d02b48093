package app.request;

import http.HttpRequest;

import network.RequestClient;

/**
 * Routes a failed request back to the client that issued it.
 */
public final class RequestFailureHandler {

    public final HttpRequest request;
    public final RequestClient client;

    public RequestFailureHandler(RequestClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    /**
     * The exception itself is not passed on; the client receives only the request.
     */
    public final void handleError(Exception error) {
        client.onRequestFailed(this.request);
    }

}
