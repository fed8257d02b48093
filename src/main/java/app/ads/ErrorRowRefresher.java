/*
 * On any ApiException, marks the single row at index as changed in the ChangeSet, which must be a
 * ChangeSetBuilder; the exception itself is not read.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;

import app.list.ChangeSet;
import app.list.ChangeSetBuilder;

public final class ErrorRowRefresher implements Consumer<ApiException> {
		private final ChangeSet changes;
		private final int index;

		public ErrorRowRefresher(ChangeSet changes, int index) {
			this.changes = changes;
			this.index = index;
		}

		@Override
		public void accept(ApiException e) {
			((ChangeSetBuilder) changes).changed.accept(index, 1);
		}
}
