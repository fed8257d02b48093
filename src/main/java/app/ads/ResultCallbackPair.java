/*
 * Adapts two Consumers to ResultCallback: onSuccess passes the value to the first and onFailure
 * passes the ApiException to the second. A null consumer throws NullPointerException only when its
 * case fires.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;

public class ResultCallbackPair<T> implements ResultCallback<T> {
private final Consumer<T> successCallback;
private final Consumer<ApiException> failureCallback;

public ResultCallbackPair(Consumer<T> successCallback, Consumer<ApiException> failureCallback) {
		this.successCallback = successCallback;
		this.failureCallback = failureCallback;
		}

@Override
public void onSuccess(T value) {
		this.successCallback.accept(value);
		}

@Override
public void onFailure(ApiException e) {
		this.failureCallback.accept(e);
		}
}
