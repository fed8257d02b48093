/*
 * Launches the caller's Intent unchanged and wraps the returned result code and data, null
 * included, in an ActivityResult without inspecting either.
 */
package activity.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PassThroughContract extends ActivityResultContract<Intent, ActivityResult> {

	@NonNull
	@Override
	public Intent createIntent(@NonNull Context context, @NonNull Intent input) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(input, "input");

		// The input object itself is returned, so the launched Intent is the caller's own
		// instance.
		return input;
	}

	@Override
	public ActivityResult parseResult(int resultCode, @Nullable Intent intent) {
		return new ActivityResult(resultCode, intent);
	}
}
