/*
 * Immutable value holding an OS release string, an OS code name and a rooted flag, with equality
 * based on all three. Both strings are required to be non-null at construction, so equals,
 * hashCode and toString use them without null checks.
 */
package system.os;

import java.util.Objects;

public final class OsData {
	public final String osRelease;
	public final String osCodeName;
	public final boolean rooted;

	public OsData(final String osRelease, final String osCodeName, final boolean rooted) {
		this.osRelease = Objects.requireNonNull(osRelease, "Null osRelease");
		this.osCodeName = Objects.requireNonNull(osCodeName, "Null osCodeName");
		this.rooted = rooted;
	}

	public boolean isRooted() {
		return this.rooted;
	}

	public String getOsCodeName() {
		return this.osCodeName;
	}

	public String getOsRelease() {
		return this.osRelease;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		return o instanceof OsData other && this.osRelease.equals(other.getOsRelease()) && this.osCodeName.equals(other.getOsCodeName()) && this.rooted == other.isRooted();
	}

	@Override
	public int hashCode() {
		// Mixes each field with the multiplier 1000003 and uses 1231 or 1237 for the flag, as
		// Boolean.hashCode does. Equal objects therefore always hash alike.
		int h = 1000003;
		h = (h ^ this.osRelease.hashCode()) * 1000003;
		h = (h ^ this.osCodeName.hashCode()) * 1000003;
		h ^= (this.rooted ? 1231 : 1237);
		return h;
	}

	@Override
	public String toString() {
		return "OsData{" + "osRelease=" + this.osRelease + ", osCodeName=" + this.osCodeName + ", isRooted=" + this.rooted + "}";
	}
}
