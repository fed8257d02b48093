// Stand-in for Google Play Games services (not served; needs Google Play services): Snapshot.
package x5;

public final class a_2 {
    public final String name;
    private final b_2 contents;

    public a_2(String name, b_2 contents) {
        this.name = name;
        this.contents = contents;
    }

    /** contents */
    public b_2 s1() {
        return contents;
    }
}
