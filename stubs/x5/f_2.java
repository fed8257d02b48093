// Stand-in for Google Play Games services (not served; needs Google Play services):
// SnapshotMetadataChange; only the empty change is used.
package x5;

public final class f_2 {
    /** the empty change */
    public static final f_2 G = new f_2();

    private f_2() {
    }
}
