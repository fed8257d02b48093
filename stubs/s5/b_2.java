// Stand-in for Google Play Games services (not served; needs Google Play services):
// AchievementBuffer.
package s5;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class b_2 implements Iterable<a_2> {
    private final List<a_2> achievements;

    public b_2(List<a_2> achievements) {
        this.achievements = new ArrayList<>(achievements);
    }

    @Override
    public Iterator<a_2> iterator() {
        return achievements.iterator();
    }

    /** release */
    public void d() {
        achievements.clear();
    }
}
