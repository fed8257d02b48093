package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;
import com.google.android.gms.games.AnnotatedData;

/**
 * A factory for creating task completion handlers.
 */
public class CallbackFactory {
	/**
	 * Creates a callback handler that delegates to the specified success and failure callbacks.
	 * @param <T> the type of the result
	 * @param onSuccess invoked on success
	 * @param onFailure invoked on failure
	 * @return an implementation that handles success and failure
	 */
	public static <T> OnCompleteListener<AnnotatedData<T>> create(Consumer<T> onSuccess, Consumer<ApiException> onFailure) {
		// The result passes through AnnotatedDataUnwrapper with kind 1. Any failure, including
		// non-API throwables, reaches onFailure as an ApiException.
		return new TaskResultHandler(new AnnotatedDataUnwrapper(onSuccess, 1), onFailure);
	}

	public static Consumer<ApiException> errorHandler(Consumer<ApiException> target) {
		return new ApiErrorConsumer(target, 1);
	}
}
