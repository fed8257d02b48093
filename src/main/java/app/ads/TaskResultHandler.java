package app.ads;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.function.Consumer;

import java.util.Objects;

final class TaskResultHandler implements o6.c_2 {
		private final Consumer onSuccess;
		private final Consumer onFailure;

		TaskResultHandler(Consumer onSuccess, Consumer onFailure) {
			this.onSuccess = onSuccess;
			this.onFailure = onFailure;
		}

		@Override
		public void a(o6.g_2 task) {
			try {
				// An ApiException thrown here, by the task or by onSuccess, goes to onFailure
				// unchanged.
				onSuccess.accept(task.m(ApiException.class));
			} catch (ApiException e) {
				// only the logger is checked, the message is not logged
				e.getMessage();
				Objects.requireNonNull(GameServices.logger);
				onFailure.accept(e);
			} catch (Throwable e) {
				e.getMessage();
				Objects.requireNonNull(GameServices.logger);
				// Any other throwable is wrapped with status code 13 and its message, so onFailure
				// always gets an ApiException.
				onFailure.accept(new ApiException(new Status(13, e.getMessage())));
			}
		}
}
