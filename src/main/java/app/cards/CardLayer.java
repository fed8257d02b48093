/*
 * Holds one background path, parallel front and back path lists that share indices, and a scale
 * mode that starts as FIT.
 */
package app.cards;

import java.util.ArrayList;

import app.svg.SvgRenderer.ScaleType;

public class CardLayer {
    public final String path;
    public final ArrayList<String> frontPaths = new ArrayList<>(50);
    public final ArrayList<String> backPaths = new ArrayList<>(50);
    public ScaleType alignment = ScaleType.FIT;

    public CardLayer(String path) {
        this.path = path;
    }

    public String getFrontPath(int index) {
        return frontPaths.get(index);
    }
}
