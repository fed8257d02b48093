package app.ads;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.function.Consumer;

import java.util.Objects;

final class TaskResultHandler implements OnCompleteListener {
		private final Consumer onSuccess;
		private final Consumer onFailure;

		TaskResultHandler(Consumer onSuccess, Consumer onFailure) {
			this.onSuccess = onSuccess;
			this.onFailure = onFailure;
		}

		@Override
		public void onComplete(Task task) {
			try {
				// An ApiException thrown here, by the task or by onSuccess, goes to onFailure
				// unchanged.
				onSuccess.accept(task.getResult(ApiException.class));
			} catch (ApiException e) {
				// only the logger is checked, the message is not logged
				e.getMessage();
				Objects.requireNonNull(GamesHelper.logTag);
				onFailure.accept(e);
			} catch (Throwable e) {
				e.getMessage();
				Objects.requireNonNull(GamesHelper.logTag);
				// Any other throwable is wrapped with status code ERROR and its message, so onFailure
				// always gets an ApiException.
				onFailure.accept(new ApiException(new Status(CommonStatusCodes.ERROR, e.getMessage())));
			}
		}
}
