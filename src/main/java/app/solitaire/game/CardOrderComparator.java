/*
 * Orders solitaire variants for display so that starred variants always come first, and variants
 * with the same starred state are ranked by a field that VariantPrefs selects, with the result
 * scaled by its orientation.
 */
package app.solitaire.game;

import game.solitaire.SolitaireGameDao;

import java.util.Comparator;

public final class CardOrderComparator
        implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        SolitaireVariant s1 = (SolitaireVariant) o1;
        SolitaireVariant s2 = (SolitaireVariant) o2;

        if (s1.isStarred() == s2.isStarred()) {
            Comparable orderBy;
            Object other;
            // Any value other than 2 or 3 takes the case 1 path, so variants are compared by
            // display name.
            switch (VariantPrefs.getSqlField()) {
                default:
                case 1:
                    orderBy = s1.displayName;
                    other = s2.displayName;
                    break;
                case 2:
                    orderBy = s1.level;
                    other = s2.level;
                    break;
                case 3:
                    orderBy = SolitaireGameDao.getPlayedGamesCount(s1.variantId);
                    other = SolitaireGameDao.getPlayedGamesCount(s2.variantId);
                    break;
            }

            // Multiplying by the orientation flips the order when it is negative; for example, a
            // comparison result of 1 times -1 gives -1.
            return orderBy.compareTo(other) * VariantPrefs.getSqlOrientation();
        } else {
            // The states differ here, so the starred variant sorts before the other one.
            return s1.isStarred() ? -1 : 1;
        }
    }
}
