/*
 * Text that cuts itself to maxChars and, for alignment 3, repositions after every change with a
 * margin of 1.1 times its width.
 */
package entity;

import org.anddev.andengine.util.StringUtils;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public final class TruncatingText extends ChangeableText {

	public final int alignment;
	
	public TruncatingText(final float x, final float y, final Font font, final String text, final int alignment, final int maxChars) {
		
		super(x, y, font, text, alignment, maxChars);
		
		this.alignment = alignment;
		
		// Alignment 3: shift left so the text ends at the initial x.
		if (alignment == 3) {
			setPosition(getInitialX() - getWidth() * 1.1f, getY());
		}
	}
	
	@Override
	public void setText(final String text) {
		
		// Newlines are not counted: "ab\ncd" has length 4 here.
		final int len = text.length() - StringUtils.countOccurrences(text, '\n');
		
		if (len > maxChars) {
			// The cut keeps maxChars raw characters, newlines included.
			updateText(text.substring(0, maxChars));
			visibleChars = maxChars;
		} else {
			updateText(text);
			visibleChars = len;
		}
		
		if (alignment == 3) {
			setPosition(getInitialX() - getWidth() * 1.1f, getY());
		}
	}
}
