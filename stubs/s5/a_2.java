// Stand-in for Google Play Games services (not served; needs Google Play services): Achievement.
// The stand-in knows an achievement only by the id and state the app sent, so name, description
// and image urls are null.
package s5;

public final class a_2 {
    private final String id;
    private final int state;
    private final long xp;

    public a_2(String id, int state, long xp) {
        this.id = id;
        this.state = state;
        this.xp = xp;
    }

    /** achievement id */
    public String A() {
        return id;
    }

    /** name */
    public String y() {
        return null;
    }

    /** description */
    public String i() {
        return null;
    }

    /** 0 unlocked, 1 revealed, 2 hidden */
    public int getState() {
        return state;
    }

    /** XP value */
    public long V0() {
        return xp;
    }

    public String getRevealedImageUrl() {
        return null;
    }

    public String getUnlockedImageUrl() {
        return null;
    }
}
