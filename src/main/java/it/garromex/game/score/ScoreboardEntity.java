package it.garromex.game.score;

import android.graphics.Color;
import android.graphics.Typeface;

import util.SizeUtils;

import app.texture.Texture;

import app.graphics.texture.TiledTextureCoordinates;

import app.table.TextureDefaults;

import app.scene.text.TextSprite;
import text.TextLabel;

import entity.TruncatingText;

/**
 * Shows the score in a label/value row and updates it on each score change. A best-score row is
 * added only when showBestScore is called.
 */
public class ScoreboardEntity extends zb.b_2 implements GameScore.ScoreChangeListener {
    private final fc.a_2 mFont;
    private final TextLabel scoreLabel;
    private final TextSprite scoreText;
    private TextLabel bestScoreLabel;
    private TextSprite bestScoreText;

    private static final float FONT_RATIO = .3f;
    private static final float MARGIN_RATIO = .07f;

    private ScoreboardEntity(float x, float y, float w, float h, TiledTextureCoordinates tiles, fc.a_2 mFont) {
        super(x, y, w, h, tiles);

        this.mFont = mFont;

        // Centres one text line vertically inside the board.
        final float midHeight = (h - mFont.lineHeight) / 2f;

        final float margin = this.mWidth * MARGIN_RATIO;
        this.scoreLabel = new TextLabel(margin, midHeight, mFont, "Score:", 1);
        attachChild(this.scoreLabel);
        this.scoreText = new TruncatingText(this.mWidth - margin, midHeight, mFont, "000", 3, 5);
        attachChild(this.scoreText);
    }

    public static ScoreboardEntity factory(final gc.d_2 textures, final fc.b_2 fonts, float x, float y, final float w, final float h, final TiledTextureCoordinates tiles) {
        final float fontSize = h * FONT_RATIO;
        final Texture mFontTexture = new Texture(
                SizeUtils.nextPowerOfTwo((int) Math.ceil(fontSize * 2f)),
                SizeUtils.nextPowerOfTwo((int) Math.ceil(fontSize * 10f)),
                TextureDefaults.FILTER
        );
        final fc.a_2 mFont = new fc.a_2(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), fontSize, true, Color.YELLOW);
        textures.addTexture(mFontTexture);
        // Adds to the shared font list while holding the FontList's lock.
        synchronized (fonts) {
            fonts.fontList.add(mFont);
        }
        return new ScoreboardEntity(x, y, w, h, tiles, mFont);
    }

    @Override
    public void onScoreChanged(int newScore) {
        this.scoreText.setText(Integer.toString(newScore));
    }

    /**
     * The first call creates the best-score row, and later calls only change its text. With height
     * 70 and lineHeight 14, the spacing is (70 − 28) / 7 = 6, so the score row moves to y 18.
     */
    public void showBestScore(long bestScore) {
        final String bestScoreString = Long.toString(bestScore);

        final float bestScoreSize = this.mFont.lineHeight;
        final float verticalSpacing = (this.mHeight - bestScoreSize * 2) / 7f;

        final float margin = this.mWidth * MARGIN_RATIO;

        final float scoreY = verticalSpacing * 3f;
        this.scoreText.setPosition(scoreText.getX(), scoreY);
        this.scoreLabel.setPosition(this.scoreLabel.getX(), scoreY);

        final float bestScoreY = this.scoreText.getHeight() + verticalSpacing + scoreY;
        if (this.bestScoreLabel == null) attachChild(this.bestScoreLabel = new TextLabel(margin, bestScoreY, mFont, "Best:", 1));
        if (this.bestScoreText == null) attachChild(this.bestScoreText = new TruncatingText(this.mWidth - margin, bestScoreY, mFont, bestScoreString, 3, Long.toString(Long.MIN_VALUE).length()));
        else this.bestScoreText.setText(bestScoreString);
    }
}
