/*
 * Builds the Trevisan deck's asset table on BaseLayout, entry for entry like SicilianDeck but with
 * taller cards, 51 by 103, and every deck-specific path under the trevisane folder. Three
 * CardLayer groups go into the inherited columns, slots and stock fields, each adding one front
 * and one back path per item so both lists share indices. Columns hold the forty faces at index
 * suit*10 + rank - 1, with suits counted from 0 in the order added; slots hold five placeholders
 * with their markers; stock holds the card back. The constructor does all of this, so nothing
 * needs calling afterwards.
 */
package app.cards;

import app.svg.SvgRenderer.ScaleType;

/**
 * Italian 40-card deck with sequences sorted as follows:
 * <ul>
 * <li>1-10 Clubs</li>
 * <li>1-10 Spades</li>
 * <li>1-10 Hearts</li>
 * <li>1-10 Diamonds</li>
 * </ul>
 */
public class TrevisanDeck extends BaseLayout {

    /**
     * Width 51 matches SicilianDeck while height 103 is larger, giving a taller card shape; these
     * sizes go to BaseLayout first.
     */
    public TrevisanDeck() {
        super(51.0F, 103.0F);

        // The selection highlight is a PNG, the only asset here that is not svglite.
        selectionPath = "cards/trevisane/selection.png";

        //Columns
        CardLayer layer = new CardLayer("cards/trevisane/card_background_ink.svglite");
        // layer and columns name one object, so filling layer after this assignment fills columns.
        columns = layer;

        // Front and back are added as a pair for each card, with the back repeating the front
        // file; keeping each pair together keeps both lists the same length and aligned. Bastoni
        // take indices 0 to 9.
        layer.frontPaths.add("cards/trevisane/bastoni_1_ink.svglite");
        layer.backPaths.add("cards/trevisane/bastoni_1_ink.svglite");
        layer.frontPaths.add("cards/trevisane/bastoni_2_ink.svglite");
        layer.backPaths.add("cards/trevisane/bastoni_2_ink.svglite");
        layer.frontPaths.add("cards/trevisane/bastoni_3_ink.svglite");
        layer.backPaths.add("cards/trevisane/bastoni_3_ink.svglite");
        layer.frontPaths.add("cards/trevisane/bastoni_4_ink.svglite");
        layer.backPaths.add("cards/trevisane/bastoni_4_ink.svglite");
        layer.frontPaths.add("cards/trevisane/bastoni_5_ink.svglite");
        layer.backPaths.add("cards/trevisane/bastoni_5_ink.svglite");
        layer.frontPaths.add("cards/trevisane/bastoni_6_ink.svglite");
        layer.backPaths.add("cards/trevisane/bastoni_6_ink.svglite");
        layer.frontPaths.add("cards/trevisane/bastoni_7_ink.svglite");
        layer.backPaths.add("cards/trevisane/bastoni_7_ink.svglite");
        layer.frontPaths.add("cards/trevisane/bastoni_8_ink.svglite");
        layer.backPaths.add("cards/trevisane/bastoni_8_ink.svglite");
        layer.frontPaths.add("cards/trevisane/bastoni_9_ink.svglite");
        layer.backPaths.add("cards/trevisane/bastoni_9_ink.svglite");
        layer.frontPaths.add("cards/trevisane/bastoni_10_ink.svglite");
        layer.backPaths.add("cards/trevisane/bastoni_10_ink.svglite");

        // Spade take indices 10 to 19; spade 10 lands at 1*10 + 10 - 1 = 19.
        layer.frontPaths.add("cards/trevisane/spade_1_ink.svglite");
        layer.backPaths.add("cards/trevisane/spade_1_ink.svglite");
        layer.frontPaths.add("cards/trevisane/spade_2_ink.svglite");
        layer.backPaths.add("cards/trevisane/spade_2_ink.svglite");
        layer.frontPaths.add("cards/trevisane/spade_3_ink.svglite");
        layer.backPaths.add("cards/trevisane/spade_3_ink.svglite");
        layer.frontPaths.add("cards/trevisane/spade_4_ink.svglite");
        layer.backPaths.add("cards/trevisane/spade_4_ink.svglite");
        layer.frontPaths.add("cards/trevisane/spade_5_ink.svglite");
        layer.backPaths.add("cards/trevisane/spade_5_ink.svglite");
        layer.frontPaths.add("cards/trevisane/spade_6_ink.svglite");
        layer.backPaths.add("cards/trevisane/spade_6_ink.svglite");
        layer.frontPaths.add("cards/trevisane/spade_7_ink.svglite");
        layer.backPaths.add("cards/trevisane/spade_7_ink.svglite");
        layer.frontPaths.add("cards/trevisane/spade_8_ink.svglite");
        layer.backPaths.add("cards/trevisane/spade_8_ink.svglite");
        layer.frontPaths.add("cards/trevisane/spade_9_ink.svglite");
        layer.backPaths.add("cards/trevisane/spade_9_ink.svglite");
        layer.frontPaths.add("cards/trevisane/spade_10_ink.svglite");
        layer.backPaths.add("cards/trevisane/spade_10_ink.svglite");

        // Coppe take indices 20 to 29; coppe 1 is at 2*10 + 1 - 1 = 20.
        layer.frontPaths.add("cards/trevisane/coppe_1_ink.svglite");
        layer.backPaths.add("cards/trevisane/coppe_1_ink.svglite");
        layer.frontPaths.add("cards/trevisane/coppe_2_ink.svglite");
        layer.backPaths.add("cards/trevisane/coppe_2_ink.svglite");
        layer.frontPaths.add("cards/trevisane/coppe_3_ink.svglite");
        layer.backPaths.add("cards/trevisane/coppe_3_ink.svglite");
        layer.frontPaths.add("cards/trevisane/coppe_4_ink.svglite");
        layer.backPaths.add("cards/trevisane/coppe_4_ink.svglite");
        layer.frontPaths.add("cards/trevisane/coppe_5_ink.svglite");
        layer.backPaths.add("cards/trevisane/coppe_5_ink.svglite");
        layer.frontPaths.add("cards/trevisane/coppe_6_ink.svglite");
        layer.backPaths.add("cards/trevisane/coppe_6_ink.svglite");
        layer.frontPaths.add("cards/trevisane/coppe_7_ink.svglite");
        layer.backPaths.add("cards/trevisane/coppe_7_ink.svglite");
        layer.frontPaths.add("cards/trevisane/coppe_8_ink.svglite");
        layer.backPaths.add("cards/trevisane/coppe_8_ink.svglite");
        layer.frontPaths.add("cards/trevisane/coppe_9_ink.svglite");
        layer.backPaths.add("cards/trevisane/coppe_9_ink.svglite");
        layer.frontPaths.add("cards/trevisane/coppe_10_ink.svglite");
        layer.backPaths.add("cards/trevisane/coppe_10_ink.svglite");

        // Denari take indices 30 to 39, so each list ends with 40 entries and never grows past its
        // initial capacity of 50.
        layer.frontPaths.add("cards/trevisane/denari_1_ink.svglite");
        layer.backPaths.add("cards/trevisane/denari_1_ink.svglite");
        layer.frontPaths.add("cards/trevisane/denari_2_ink.svglite");
        layer.backPaths.add("cards/trevisane/denari_2_ink.svglite");
        layer.frontPaths.add("cards/trevisane/denari_3_ink.svglite");
        layer.backPaths.add("cards/trevisane/denari_3_ink.svglite");
        layer.frontPaths.add("cards/trevisane/denari_4_ink.svglite");
        layer.backPaths.add("cards/trevisane/denari_4_ink.svglite");
        layer.frontPaths.add("cards/trevisane/denari_5_ink.svglite");
        layer.backPaths.add("cards/trevisane/denari_5_ink.svglite");
        layer.frontPaths.add("cards/trevisane/denari_6_ink.svglite");
        layer.backPaths.add("cards/trevisane/denari_6_ink.svglite");
        layer.frontPaths.add("cards/trevisane/denari_7_ink.svglite");
        layer.backPaths.add("cards/trevisane/denari_7_ink.svglite");
        layer.frontPaths.add("cards/trevisane/denari_8_ink.svglite");
        layer.backPaths.add("cards/trevisane/denari_8_ink.svglite");
        layer.frontPaths.add("cards/trevisane/denari_9_ink.svglite");
        layer.backPaths.add("cards/trevisane/denari_9_ink.svglite");
        layer.frontPaths.add("cards/trevisane/denari_10_ink.svglite");
        layer.backPaths.add("cards/trevisane/denari_10_ink.svglite");

        //Slots
        layer = new CardLayer("cards/trevisane/placeholder_empty_ink.svglite");
        // Placeholders use CENTER alignment in place of the FIT default.
        layer.alignment = ScaleType.CENTER;
        slots = layer;

        // Order matters here: 0 empty, 1 last, 2 infinite, 3 ace, 4 king. Index 0 has a null back,
        // the only null entry in these lists.
        layer.frontPaths.add("cards/trevisane/placeholder_empty_ink.svglite");
        layer.backPaths.add(null);
        layer.frontPaths.add("cards/trevisane/placeholder_last_ink.svglite");
        // The marker files are shared with SicilianDeck and are not under the trevisane folder.
        layer.backPaths.add("cards/marker_last_ink.svglite");
        layer.frontPaths.add("cards/trevisane/placeholder_infinite_ink.svglite");
        layer.backPaths.add("cards/marker_infinite_ink.svglite");
        layer.frontPaths.add("cards/trevisane/placeholder_ace_ink.svglite");
        layer.backPaths.add("cards/marker_ace_ink.svglite");
        layer.frontPaths.add("cards/trevisane/placeholder_king_ink.svglite");
        layer.backPaths.add("cards/marker_king_ink.svglite");

        //Stock
        layer = new CardLayer(null);
        stock = layer;

        // Index 0 is the stock's single entry, the trevisane back used for front and back alike.
        layer.frontPaths.add("cards/trevisane/back_ink.svglite");
        layer.backPaths.add("cards/trevisane/back_ink.svglite");
    }
}
