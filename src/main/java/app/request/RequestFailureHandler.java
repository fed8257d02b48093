package app.request;

public final class RequestFailureHandler {

}
