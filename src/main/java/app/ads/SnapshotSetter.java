package app.ads;

import java.util.function.Consumer;

final class SnapshotSetter implements Consumer<v5.k_2> {
		private final SnapshotLoader owner;

		SnapshotSetter(SnapshotLoader owner) {
			this.owner = owner;
		}

		/// retrieved metadata
		/// load the snapshot
		@Override
		public void accept(v5.k_2 metadata) {
			// This is set before load so that the load sees the new metadata.
			owner.snapshotMetadata = metadata;
			owner.load();
		}
}
