/*
 * Fills the three BaseLayout layers for a French-suited deck with 63 by 88 cards. The columns
 * layer holds 52 faces and two backs over a shared card background, the slots layer holds five
 * markers over an empty placeholder, and stock is left empty. Each entry's front path is the key
 * its texture is stored and looked up under. Its back path is what TextureWriter draws over the
 * layer background. getPip and getCardBack are overridden to match this layout, with 13 entries
 * per suit and backs at 52 and 53, instead of the base indexing.
 */
package app.cards;

import app.svg.SvgRenderer;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.util.MathUtils;

public class FrenchLayout extends BaseLayout {
    
    public FrenchLayout() {
        // Card width and height for this deck, handed through BaseLayout to DeckLayout.
        super(63F, 88F);
        
        // Used only by getSelection. It is not part of the sprite sheet.
        selectionPath = "cards/french/selection.png";
        
        // First frame: ranks and suits.
        columns = new CardLayer("cards/french/card_background_ink.svglite");
        // Faces come in suit order clubs, diamonds, spades, hearts, ace to king within each suit,
        // so clubs fill indices 0 to 12 and getPip relies on this order. Front and back name the
        // same file, so each face is drawn over card_background_ink and stored under its own path.
        columns.frontPaths.add("cards/french/AC.svglite");
        columns.backPaths.add("cards/french/AC.svglite");
        columns.frontPaths.add("cards/french/2C.svglite");
        columns.backPaths.add("cards/french/2C.svglite");
        columns.frontPaths.add("cards/french/3C.svglite");
        columns.backPaths.add("cards/french/3C.svglite");
        columns.frontPaths.add("cards/french/4C.svglite");
        columns.backPaths.add("cards/french/4C.svglite");
        columns.frontPaths.add("cards/french/5C.svglite");
        columns.backPaths.add("cards/french/5C.svglite");
        columns.frontPaths.add("cards/french/6C.svglite");
        columns.backPaths.add("cards/french/6C.svglite");
        columns.frontPaths.add("cards/french/7C.svglite");
        columns.backPaths.add("cards/french/7C.svglite");
        columns.frontPaths.add("cards/french/8C.svglite");
        columns.backPaths.add("cards/french/8C.svglite");
        columns.frontPaths.add("cards/french/9C.svglite");
        columns.backPaths.add("cards/french/9C.svglite");
        columns.frontPaths.add("cards/french/10C.svglite");
        columns.backPaths.add("cards/french/10C.svglite");
        columns.frontPaths.add("cards/french/JC.svglite");
        columns.backPaths.add("cards/french/JC.svglite");
        columns.frontPaths.add("cards/french/QC.svglite");
        columns.backPaths.add("cards/french/QC.svglite");
        columns.frontPaths.add("cards/french/KC.svglite");
        columns.backPaths.add("cards/french/KC.svglite");
        // Diamonds take indices 13 to 25.
        columns.frontPaths.add("cards/french/AD.svglite");
        columns.backPaths.add("cards/french/AD.svglite");
        columns.frontPaths.add("cards/french/2D.svglite");
        columns.backPaths.add("cards/french/2D.svglite");
        columns.frontPaths.add("cards/french/3D.svglite");
        columns.backPaths.add("cards/french/3D.svglite");
        columns.frontPaths.add("cards/french/4D.svglite");
        columns.backPaths.add("cards/french/4D.svglite");
        columns.frontPaths.add("cards/french/5D.svglite");
        columns.backPaths.add("cards/french/5D.svglite");
        columns.frontPaths.add("cards/french/6D.svglite");
        columns.backPaths.add("cards/french/6D.svglite");
        columns.frontPaths.add("cards/french/7D.svglite");
        columns.backPaths.add("cards/french/7D.svglite");
        columns.frontPaths.add("cards/french/8D.svglite");
        columns.backPaths.add("cards/french/8D.svglite");
        columns.frontPaths.add("cards/french/9D.svglite");
        columns.backPaths.add("cards/french/9D.svglite");
        columns.frontPaths.add("cards/french/10D.svglite");
        columns.backPaths.add("cards/french/10D.svglite");
        columns.frontPaths.add("cards/french/JD.svglite");
        columns.backPaths.add("cards/french/JD.svglite");
        columns.frontPaths.add("cards/french/QD.svglite");
        columns.backPaths.add("cards/french/QD.svglite");
        columns.frontPaths.add("cards/french/KD.svglite");
        columns.backPaths.add("cards/french/KD.svglite");
        // Spades take indices 26 to 38.
        columns.frontPaths.add("cards/french/AS.svglite");
        columns.backPaths.add("cards/french/AS.svglite");
        columns.frontPaths.add("cards/french/2S.svglite");
        columns.backPaths.add("cards/french/2S.svglite");
        columns.frontPaths.add("cards/french/3S.svglite");
        columns.backPaths.add("cards/french/3S.svglite");
        columns.frontPaths.add("cards/french/4S.svglite");
        columns.backPaths.add("cards/french/4S.svglite");
        columns.frontPaths.add("cards/french/5S.svglite");
        columns.backPaths.add("cards/french/5S.svglite");
        columns.frontPaths.add("cards/french/6S.svglite");
        columns.backPaths.add("cards/french/6S.svglite");
        columns.frontPaths.add("cards/french/7S.svglite");
        columns.backPaths.add("cards/french/7S.svglite");
        columns.frontPaths.add("cards/french/8S.svglite");
        columns.backPaths.add("cards/french/8S.svglite");
        columns.frontPaths.add("cards/french/9S.svglite");
        columns.backPaths.add("cards/french/9S.svglite");
        columns.frontPaths.add("cards/french/10S.svglite");
        columns.backPaths.add("cards/french/10S.svglite");
        columns.frontPaths.add("cards/french/JS.svglite");
        columns.backPaths.add("cards/french/JS.svglite");
        columns.frontPaths.add("cards/french/QS.svglite");
        columns.backPaths.add("cards/french/QS.svglite");
        columns.frontPaths.add("cards/french/KS.svglite");
        columns.backPaths.add("cards/french/KS.svglite");
        // Hearts take indices 39 to 51, the last faces before the two backs.
        columns.frontPaths.add("cards/french/AH.svglite");
        columns.backPaths.add("cards/french/AH.svglite");
        columns.frontPaths.add("cards/french/2H.svglite");
        columns.backPaths.add("cards/french/2H.svglite");
        columns.frontPaths.add("cards/french/3H.svglite");
        columns.backPaths.add("cards/french/3H.svglite");
        columns.frontPaths.add("cards/french/4H.svglite");
        columns.backPaths.add("cards/french/4H.svglite");
        columns.frontPaths.add("cards/french/5H.svglite");
        columns.backPaths.add("cards/french/5H.svglite");
        columns.frontPaths.add("cards/french/6H.svglite");
        columns.backPaths.add("cards/french/6H.svglite");
        columns.frontPaths.add("cards/french/7H.svglite");
        columns.backPaths.add("cards/french/7H.svglite");
        columns.frontPaths.add("cards/french/8H.svglite");
        columns.backPaths.add("cards/french/8H.svglite");
        columns.frontPaths.add("cards/french/9H.svglite");
        columns.backPaths.add("cards/french/9H.svglite");
        columns.frontPaths.add("cards/french/10H.svglite");
        columns.backPaths.add("cards/french/10H.svglite");
        columns.frontPaths.add("cards/french/JH.svglite");
        columns.backPaths.add("cards/french/JH.svglite");
        columns.frontPaths.add("cards/french/QH.svglite");
        columns.backPaths.add("cards/french/QH.svglite");
        columns.frontPaths.add("cards/french/KH.svglite");
        columns.backPaths.add("cards/french/KH.svglite");
        // The two backs sit at indices 52 and 53, which getCardBack reads.
        columns.frontPaths.add("cards/french/back_blue_ink.svglite");
        columns.backPaths.add("cards/french/back_blue_ink.svglite");
        columns.frontPaths.add("cards/french/back_red_ink.svglite");
        columns.backPaths.add("cards/french/back_red_ink.svglite");
        
        // Second frame: gaming slots.
        slots = new CardLayer("cards/french/placeholder_empty_ink.svglite");
        // TextureWriter renders the layer background with FIT and the entries with this alignment,
        // so the markers use CENTER while the placeholder background uses FIT.
        slots.alignment = SvgRenderer.ScaleType.CENTER;
        // Index 0 has a null back path, so TextureWriter stores the placeholder background alone
        // under this key, which getEmptySlot reads.
        slots.frontPaths.add("cards/french/placeholder_empty_ink.svglite");
        slots.backPaths.add(null);
        // Indices 1 to 4 pair a French placeholder key with a shared marker drawn over the empty
        // placeholder background. They run in the order last, infinite, ace, king, which is the
        // order the BaseLayout slot getters expect.
        slots.frontPaths.add("cards/french/placeholder_last_ink.svglite");
        slots.backPaths.add("cards/marker_last_ink.svglite");
        slots.frontPaths.add("cards/french/placeholder_infinite_ink.svglite");
        slots.backPaths.add("cards/marker_infinite_ink.svglite");
        slots.frontPaths.add("cards/french/placeholder_ace_ink.svglite");
        slots.backPaths.add("cards/marker_ace_ink.svglite");
        slots.frontPaths.add("cards/french/placeholder_king_ink.svglite");
        slots.backPaths.add("cards/marker_king_ink.svglite");
        
        // The stock has no path and no entries, so TextureWriter skips it. getCardBack is
        // overridden below so it does not read from stock.
        stock = new CardLayer(null);
    }
    
    /**
     * @return the ranks and suits icons.
     */
    @Override
    public ITextureSource getPip(final int suit, final int rank) {
        // Thirteen entries per suit with ace at rank 0: suit 2, rank 3 gives 2 * 13 + 3 = 29, the
        // 4S entry, and suit 3, rank 12 gives 51, KH.
        final String name = columns.getFrontPath(suit * 13 + rank);
        return createStoredTexture(name);
    }
    
    /**
     * @return One of the two card backs, chosen at random.
     */
    @Override
    public ITextureSource getCardBack() {
        // 0x34 is 52 and nextInt(2) yields 0 or 1, so each call returns the blue back at 52 or the
        // red one at 53, and two calls may differ.
        final String name = columns.getFrontPath(0x34 + MathUtils.RANDOM.nextInt(2));
        return createStoredTexture(name);
    }
}
