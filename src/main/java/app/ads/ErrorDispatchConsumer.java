package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;

final class ErrorDispatchConsumer implements Consumer {
/// 0 forwards the error to a ResultCallback, any other value updates a NavHeaderController
private final int kind;
private final Object target;

ErrorDispatchConsumer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
		}

@Override
public void accept(Object o) {
		switch (kind) {
		case 0:
		((ResultCallback) target).onFailure((ApiException) o);
		return;
		default: {
		NavHeaderController controller = (NavHeaderController) target;
		ApiException error = (ApiException) o;
		// A sign-in error sets state NOT_LOGGED, any other failure LOADING_ERROR.
		controller.setState(PlayGamesAuth.isSignInRequired(error) ? NavHeaderController.STATE_NOT_LOGGED : NavHeaderController.STATE_LOADING_ERROR);
		return;
		}
		}
		}
}
