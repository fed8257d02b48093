/*
 * Draws a scoreboard sprite with a "Score:" label and a value text, and updates the value each
 * time a GameScore reports a change through onScoreChanged. The factory builds a yellow font sized
 * from the board height, loads its texture and registers the font, then constructs the entity.
 * showBestScore later moves the score row up and adds or updates a "Best:" row beneath it.
 */
package it.garromex.game.score;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.util.MathUtils;

import app.texture.Texture;

import app.graphics.texture.TiledTextureCoordinates;

import app.table.TextureDefaults;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;

import entity.TruncatingText;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class ScoreboardEntity extends Sprite implements GameScore.ScoreChangeListener {
    private final Font mFont;
    private final Text scoreLabel;
    private final ChangeableText scoreText;
    private Text bestScoreLabel;
    private ChangeableText bestScoreText;

    private static final float FONT_RATIO = .3f;
    private static final float MARGIN_RATIO = .07f;

    /**
     * Both texts start vertically centred; the label sits at a margin of 7% of the width from the
     * left, and the value text is positioned at the width minus that margin.
     */
    private ScoreboardEntity(float x, float y, float w, float h, TiledTextureCoordinates tiles, Font mFont) {
        super(x, y, w, h, tiles);

        this.mFont = mFont;

        final float midHeight = (h - mFont.lineHeight) / 2f;

        final float margin = this.mWidth * MARGIN_RATIO;
        this.scoreLabel = new Text(margin, midHeight, mFont, "Score:", 1);
        attachChild(this.scoreLabel);
        this.scoreText = new TruncatingText(this.mWidth - margin, midHeight, mFont, "000", 3, 5);
        attachChild(this.scoreText);
    }

    /**
     * Font size is 30% of the height, and the font texture is at least 2 and 10 times that size,
     * each rounded up to a power of two; for example, height 60 gives a font size of about 18 and
     * a 64 by 256 texture. The font is added to the manager's list while holding the manager's
     * lock.
     */
    public static ScoreboardEntity factory(final TextureManager textures, final FontManager fonts, float x, float y, final float w, final float h, final TiledTextureCoordinates tiles) {
        final float fontSize = h * FONT_RATIO;
        final Texture mFontTexture = new Texture(
                MathUtils.nextPowerOfTwo((int) Math.ceil(fontSize * 2f)),
                MathUtils.nextPowerOfTwo((int) Math.ceil(fontSize * 10f)),
                TextureDefaults.FILTER
        );
        final Font mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), fontSize, true, Color.YELLOW);
        textures.loadTexture(mFontTexture);
        synchronized (fonts) {
            fonts.mFontsManaged.add(mFont);
        }
        return new ScoreboardEntity(x, y, w, h, tiles, mFont);
    }

    @Override
    public void onScoreChanged(int newScore) {
        this.scoreText.setText(Integer.toString(newScore));
    }

    public void showBestScore(long bestScore) {
        final String bestScoreString = Long.toString(bestScore);

        final float bestScoreSize = this.mFont.lineHeight;
        // Splits the height left after two text lines into seven equal gaps: the score row goes
        // three gaps down and the best row one gap below the score text. For example, height 70
        // and line height 21 give gaps of 4 and a score row at y 12.
        final float verticalSpacing = (this.mHeight - bestScoreSize * 2) / 7f;

        final float margin = this.mWidth * MARGIN_RATIO;

        final float scoreY = verticalSpacing * 3f;
        this.scoreText.setPosition(scoreText.getX(), scoreY);
        this.scoreLabel.setPosition(this.scoreLabel.getX(), scoreY);

        final float bestScoreY = this.scoreText.getHeight() + verticalSpacing + scoreY;
        // The best-score texts are created only on the first call and later calls just replace the
        // value text, so this can run each time the best score changes; the value text is given
        // the length of Long.MIN_VALUE's text, which no long's text exceeds.
        if (this.bestScoreLabel == null) attachChild(this.bestScoreLabel = new Text(margin, bestScoreY, mFont, "Best:", 1));
        if (this.bestScoreText == null) attachChild(this.bestScoreText = new TruncatingText(this.mWidth - margin, bestScoreY, mFont, bestScoreString, 3, Long.toString(Long.MIN_VALUE).length()));
        else this.bestScoreText.setText(bestScoreString);
    }
}
