package app.ads;

import com.google.android.gms.common.api.ApiException;

/// a simple implementation of ResultCallback that runs in both cases for a runnable
public class RunnableResultCallback implements ResultCallback<Object> {
private final Runnable action;

public RunnableResultCallback(Runnable action) {
		this.action = action;
		}

@Override
public void onSuccess(Object nothing) {
		action.run();
		}

@Override
public void onFailure(ApiException e) {
		// The error is dropped, so the action can't tell a failure from a success.
		action.run();
		}
}
