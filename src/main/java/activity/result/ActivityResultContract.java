package activity.result;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns an input into an {@link Intent} and parses a result code and returned data into an output.
 *
 * @param <I> type of the input
 * @param <O> type of the output
 */
public abstract class ActivityResultContract<I, O> {

	/**
	 * Builds the {@link Intent} for the given input.
	 */
	@NonNull
	public abstract Intent createIntent(@NonNull Context context, I input);

	/**
	 * Converts a result code and the returned data, which may be {@code null}, into an output.
	 */
	public abstract O parseResult(int resultCode, @Nullable Intent intent);

	/**
	 * Returns a result that is already known for the input, or {@code null}; this default always
	 * returns {@code null}.
	 */
	public SynchronousResult<O> getSynchronousResult(@NonNull Context context,
			I input) {
		// Only context is checked; input may be anything.
		Intrinsics.checkNotNullParameter(context, "context");
		return null;
	}

	/**
	 * A result known without launching, so the caller can skip the Intent round trip; value may
	 * itself be null.
	 */
	public static final class SynchronousResult<T> {
		public final T value;
		public SynchronousResult(T value) {
			this.value = value;
		}
	}
}
