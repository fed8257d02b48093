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
		// A sign-in error sets state 0, any other failure state 2.
		controller.setState(PlayGamesAuth.isSignInRequired(error) ? 0 : 2);
		return;
		}
		}
		}
}
