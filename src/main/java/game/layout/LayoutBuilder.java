/*
 * Creates the table's sprites, meaning cards, piles and the stock. All of them draw with one
 * RectangleVertexBuffer sized to the deck's maxWidth and maxHeight. Each texture source is
 * rendered into a new power-of-two Texture, which is then loaded through the TextureManager. Pile
 * textures chosen by PileType are rendered once and reused from pileCache, while card fronts and
 * the stock are rendered again on every call. The deck builders make one card per cell of a pip
 * grid, collect the cards in an ObjectPool and shuffle it.
 */
package game.layout;

import scene.TableScene;
import actions.StockView;
import board.SpacedRow;
import board.VerticalLayout;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import app.cards.DeckLayout;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import app.solitaire.game.CardSprite;
import app.graphics.texture.TiledTextureCoordinates;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import app.table.ObjectPool;
import app.texture.Texture;
import org.anddev.andengine.util.MathUtils;

import java.lang.reflect.Array;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureManager;
import javax.microedition.khronos.opengles.GL11;

/**
 * Builds card, pile and stock views that share one draw buffer and cached pile textures.
 */
public final class LayoutBuilder {
    /**
     * Supplies the card size and every texture source used by the builders.
     */
    public final DeckLayout gameConfig;
    public final TextureManager textureManager;
    /**
     * Shared by every sprite built here and sized once, in the constructor, to maxWidth by
     * maxHeight.
     */
    public final RectangleVertexBuffer drawBuffer;
    /**
     * Filled by getCachedPile, at most one entry per PileType.
     */
    public final HashMap<PileType, TiledTextureCoordinates> pileCache =
            new HashMap<>(5);

    public LayoutBuilder(final DeckLayout gameConfig, final TextureManager textureManager) {
        super();
        this.drawBuffer = new RectangleVertexBuffer(GL11.GL_STATIC_DRAW, true);
        this.gameConfig = gameConfig;
        this.textureManager = textureManager;
        this.drawBuffer.update(gameConfig.maxWidth, gameConfig.maxHeight);
    }

    public TiledTextureCoordinates renderPile(final ITextureSource pip) {
        final int w = pip.getWidth();
        final int h = pip.getHeight();
        // For example, a 90x140 pip gets a 128x256 texture, with the pip placed at 0,0 and the
        // remaining area unused.
        final int textureWidth = MathUtils.nextPowerOfTwo(w);
        final int textureHeight = MathUtils.nextPowerOfTwo(h);

        final Texture renderable = new Texture(textureWidth, textureHeight);
        final TiledTextureCoordinates id = TextureRegionFactory.createFromSource(renderable, pip, 0, 0);
        // The texture goes to the textureManager only after the coordinates have been built from it.
        this.textureManager.loadTexture(renderable);
        return id;
    }

    public ObjectPool<CardSprite> buildItalianDeck(final TableScene table, final boolean animated) {
        final DeckLayout config = this.gameConfig;
        Objects.requireNonNull(config);
        // The grid is 4 rows by 10 columns, so the deck has 40 cards, each taken from getPip(row,
        // col).
        final ITextureSource[][] pips = (ITextureSource[][]) Array.newInstance(ITextureSource.class, 4, 10);
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 10; col++) {
                pips[row][col] = config.getPip(row, col);
            }
        }
        return buildShuffledDeck(table, animated, pips);
    }

    /**
     * The vertical offset is one full card height.
     */
    public float getCardOffsetY() {
        return this.gameConfig.maxHeight;
    }

    public Sprite createStock() {
        final ITextureSource pip = this.gameConfig.getSelection();
        // The selection texture is rendered again on each call and is not cached.
        return new StockView(0, this.gameConfig.maxWidth, this.gameConfig.maxHeight, renderPile(pip), this.drawBuffer);
    }

    /**
     * The horizontal offset is one full card width.
     */
    public float getCardOffsetX() {
        return this.gameConfig.maxWidth;
    }

    /**
     * Same as createPile with PileType.EMPTY.
     */
    public SpacedRow createEmptyPile(final float posX, final float posY, final TableScene table) {
        return createPile(posX, posY, table, PileType.EMPTY);
    }

    public SpacedRow createPile(final float posX, final float posY,
            final TableScene table, final PileType pileType) {
        // The texture comes from the cache, so piles of the same type share one texture.
        return new SpacedRow(table, posX, posY, this.gameConfig.maxWidth, this.gameConfig.maxHeight, this.drawBuffer,
                getCachedPile(pileType));
    }

    public ObjectPool<CardSprite> buildFrenchDeck(final TableScene table, final boolean animate) {
        final DeckLayout config = this.gameConfig;
        Objects.requireNonNull(config);
        // The grid is 4 rows by 13 columns, giving 52 cards.
        final ITextureSource[][] pips = (ITextureSource[][]) Array.newInstance(ITextureSource.class, 4, 13);
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 13; col++) {
                pips[row][col] = config.getPip(row, col);
            }
        }
        return buildShuffledDeck(table, animate, pips);
    }

    /**
     * The first request for a type renders and stores it, and later requests return the same
     * coordinates.
     */
    public TiledTextureCoordinates getCachedPile(final PileType pileType) {
        TiledTextureCoordinates cached = this.pileCache.get(pileType);
        if (cached == null) {
            cached = renderPile(pileType.resolve(this.gameConfig));
            this.pileCache.put(pileType, cached);
        }
        return cached;
    }

    public ObjectPool<CardSprite> buildShuffledDeck(
            final TableScene table,
            final boolean animated,
            final ITextureSource[][] pips) {
        final ObjectPool<CardSprite> pile = new ObjectPool<>();
        // Each row uses its own length, so rows of different sizes are allowed; cards are added
        // row by row before the shuffle.
        for (int row = 0; row < pips.length; row++) {
            final ITextureSource[] rowPips = pips[row];
            for (int col = 0; col < rowPips.length; col++) {
                final CardSprite card = createCardView(row, col, table, animated, rowPips[col]);
                pile.items.add(card);
            }
        }
        // Shuffles with Collections' default random source, so the order differs from call to
        // call.
        Collections.shuffle(pile.items);
        return pile;
    }

    /**
     * Builds a single card from the configured pip at row, col; the card is not added to any pool.
     */
    public CardSprite newCardAt(final int row, final int col,
                                final TableScene table, final boolean full) {
        final ITextureSource cardPip = gameConfig.getPip(row, col);
        return createCardView(row, col, table, full, cardPip);
    }

    public CardSprite createCardView(final int row,
                                      final int col,
                                      final TableScene table,
                                      final boolean full,
                                      final ITextureSource cardPip) {
        // Every front is a new texture, and only the back is shared through the FOLD cache entry.
        final TiledTextureCoordinates front = renderPile(cardPip);
        final TiledTextureCoordinates back = getCachedPile(PileType.FOLD);
        // CardSprite takes col before row, the reverse of this method's parameter order.
        return new CardSprite(table, col, row, this.gameConfig.maxWidth, this.gameConfig.maxHeight,
                front, back, full, this.drawBuffer);
    }

    public SpacedRow createFoundationPile(final float posX, final float posY, final TableScene table) {
        // A foundation pile gets three cached textures, passed in the order EMPTY, LAST, INFINITE.
        final TiledTextureCoordinates before = getCachedPile(PileType.EMPTY);
        final TiledTextureCoordinates during = getCachedPile(PileType.LAST);
        final TiledTextureCoordinates after = getCachedPile(PileType.INFINITE);
        return new SpacedRow(table, posX, posY, this.gameConfig.maxWidth, this.gameConfig.maxHeight, this.drawBuffer, before,
                during, after);
    }

    /**
     * Same as createRunPileWithKind with PileType.EMPTY.
     */
    public VerticalLayout createRunPile(final float posX, final float posY, final TableScene table) {
        return createRunPileWithKind(posX, posY, table, PileType.EMPTY);
    }

    public VerticalLayout createRunPileWithKind(final float posX, final float posY,
                                                final TableScene table, final PileType pileType) {
        return new VerticalLayout(table, posX, posY, this.gameConfig.maxWidth, this.gameConfig.maxHeight, this.drawBuffer,
                getCachedPile(pileType));
    }

    /**
     * Each type picks its pip from DeckLayout through resolve: FOLD the card back, and each other
     * type the slot its getter names.
     */
    public enum PileType {
        FOLD {
            @Override
            public final ITextureSource resolve(DeckLayout cfg) { return cfg.getCardBack(); }
        },
        EMPTY {
            @Override
            public final ITextureSource resolve(DeckLayout cfg) { return cfg.getEmptySlot(); }
        },
        LAST {
            @Override
            public final ITextureSource resolve(DeckLayout cfg) { return cfg.getLastSlot(); }
        },
        INFINITE {
            @Override
            public final ITextureSource resolve(DeckLayout cfg) { return cfg.getInfiniteSlot(); }
        },
        /**
         * The builders here never pick ACE or KING themselves; callers can pass them to createPile
         * or createRunPileWithKind.
         */
        ACE {
            @Override
            public final ITextureSource resolve(DeckLayout cfg) { return cfg.getAceSlot(); }
        },
        KING {
            @Override
            public final ITextureSource resolve(DeckLayout cfg) { return cfg.getKingSlot(); }
        };

        /**
         * getCachedPile calls this at most once per type for each builder, and stores the rendered
         * result.
         */
        public abstract ITextureSource resolve(DeckLayout cfg);
    }
}
