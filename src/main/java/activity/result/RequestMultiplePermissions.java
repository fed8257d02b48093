/*
 * Builds a permission-request Intent that carries the requested names in a string-array extra, and
 * turns the returned names and grant codes into a map from name to granted flag. Before launching,
 * getSynchronousResult can answer directly: an empty map when no names are requested, a map of all
 * true when every name is already granted, and null otherwise. parseResult reads the same
 * permissions extra key that createIntent writes, plus a separate extra holding the grant codes.
 */
package activity.result;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Requests several permissions and maps each requested permission to whether it was granted.
 */
public final class RequestMultiplePermissions
		extends ActivityResultContract<String[], Map<String, Boolean>> {
	@NonNull
	@SuppressLint("InlinedApi")
	@Override
	public Intent createIntent(@NonNull Context context, @NonNull String[] input) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(input, "input");

		return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
				.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
	}

	@SuppressLint("NewApi")
	@Nullable
	@Override
	public SynchronousResult getSynchronousResult(@NonNull Context context,
			@NonNull String[] input) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(input, "input");

		boolean empty;
		// An empty request completes without launching, with the same empty map that
		// parseResult gives on failure.
		if (input.length == 0) {
			empty = true;
		}
		else {
			empty = false;
		}

		if (empty) {
			return new SynchronousResult(MapsKt.emptyMap());
		}

		// The first permission that is not granted ends the check, so the method falls through to
		// return null.
		boolean allGranted = true;

		for (String permission : input) {
			if ((ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)) {
				allGranted = false;
				break;
			}
		}

		if (allGranted) {
			int capacity = MapsKt.mapCapacity(input.length);
			// The capacity comes from MapsKt.mapCapacity(input.length) but is never below 16.
			LinkedHashMap<String, Boolean> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
			for (String permission : input) {
				// The LinkedHashMap keeps the input order, and a name repeated in the input
				// produces a single entry.
				map.put(permission, true);
			}

			return new SynchronousResult(map);
		}

		return null;
	}

	@NonNull
	@Override
	public Map<String, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
		// A result other than RESULT_OK, a missing intent and missing extras all give an empty map.
		if (resultCode != Activity.RESULT_OK) {
			return MapsKt.emptyMap();
		}

		if (intent == null) {
			return MapsKt.emptyMap();
		}

		String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
		int[] grantResults =
				intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

		if (grantResults == null || permissions == null) {
			return MapsKt.emptyMap();
		}

		// A grant code becomes true only when it equals PERMISSION_GRANTED; a denial or any other
		// code becomes false.
		int size = grantResults.length;
		ArrayList<Boolean> resultList = new ArrayList<>(size);
		for (int grantResult : grantResults) {
			resultList.add(grantResult == PackageManager.PERMISSION_GRANTED);
		}

		// Pair each permission with its grant result, stopping at the shorter list
		List permissionList = ArraysKt.asList(permissions);
		Iterator permissionIterator = permissionList.iterator();
		Iterator resultIterator = resultList.iterator();
		// The capacity is the smaller of the two list sizes, which is the most pairs the loop can
		// add.
		ArrayList pairs = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(permissionList, 10), CollectionsKt.collectionSizeOrDefault(resultList, 10)));
		while (permissionIterator.hasNext() && resultIterator.hasNext()) {
			Object permission = permissionIterator.next();
			Object granted = resultIterator.next();
			pairs.add(new Pair(permission, granted));
		}

		// toMap keeps the last value for a repeated name; for example, names [A, B, A] with codes
		// [granted, denied, denied] give A=false and B=false.
		return MapsKt.toMap(pairs);
	}
}
