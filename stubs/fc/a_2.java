// Stand-in for the AndEngine game engine (not served): a font: f holds its letters, g those still to be
// loaded into its texture.
package fc;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

import java.util.ArrayList;

public class a_2 {

    public final gc.a_2 texture;
    public final Paint paint = new Paint();
    public final float lineHeight;
    public final SparseArray<c_2> f = new SparseArray<>();
    public final ArrayList<c_2> g = new ArrayList<>();

    public a_2(gc.a_2 texture, Typeface typeface, float size, boolean antiAlias, int color) {
        this.texture = texture;
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setAntiAlias(antiAlias);
        paint.setColor(color);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        lineHeight = (float) Math.ceil(metrics.descent - metrics.ascent);
    }

    public synchronized c_2 getLetter(char character) {
        c_2 letter = f.get(character);
        if (letter == null) {
            letter = new c_2(character, paint.measureText(String.valueOf(character)));
            f.put(character, letter);
            g.add(letter);
        }
        return letter;
    }

    public float getStringWidth(String text) {
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += getLetter(text.charAt(i)).width;
        }
        return width;
    }
}
