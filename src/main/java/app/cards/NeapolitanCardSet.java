/*
 * Sets up a deck layout by assigning BaseLayout's inherited fields in its constructor. The columns
 * layer receives forty card images, the slots layer five placeholders with their markers, and the
 * stock layer one back image. Each add to frontPaths is matched on the same line by an add to
 * backPaths. This keeps the two lists the same length, so one index selects a front and its back.
 * The files are named here, not loaded.
 */
package app.cards;

import app.svg.SvgRenderer;

/**
 * Declared final, so unlike GenoveseCardSet this layout cannot be subclassed.
 */
public final class NeapolitanCardSet extends BaseLayout {
    /**
     * The BaseLayout constructor runs first, so the assignments below replace anything it had
     * placed in selectionPath, columns, slots or stock.
     */
    public NeapolitanCardSet() {
        // These are the only numbers this deck sets; the Genovese set passes 58 and 88 instead.
        super(51.0F, 82.0F);
        // The selection is a PNG; all layer files are .svglite.
        selectionPath = "cards/napoletane/selection.png";

        // Cards: ink-style SVGs
        columns = new CardLayer("cards/napoletane/card_background_ink.svglite");
        // Suits follow the order bastoni, spade, coppe, denari, with ranks 1 to 10 in each, and
        // front and back share one file. Counting from this add, a card's index is its suit's
        // position times 10, plus its rank, minus 1. So spade_1 is at 1 × 10 + 1 − 1 = 10, and
        // denari_7 is at 3 × 10 + 7 − 1 = 36. Moving a line shifts every card after it.
        columns.frontPaths.add("cards/napoletane/bastoni_1_ink.svglite"); columns.backPaths.add("cards/napoletane/bastoni_1_ink.svglite");
        columns.frontPaths.add("cards/napoletane/bastoni_2_ink.svglite"); columns.backPaths.add("cards/napoletane/bastoni_2_ink.svglite");
        columns.frontPaths.add("cards/napoletane/bastoni_3_ink.svglite"); columns.backPaths.add("cards/napoletane/bastoni_3_ink.svglite");
        columns.frontPaths.add("cards/napoletane/bastoni_4_ink.svglite"); columns.backPaths.add("cards/napoletane/bastoni_4_ink.svglite");
        columns.frontPaths.add("cards/napoletane/bastoni_5_ink.svglite"); columns.backPaths.add("cards/napoletane/bastoni_5_ink.svglite");
        columns.frontPaths.add("cards/napoletane/bastoni_6_ink.svglite"); columns.backPaths.add("cards/napoletane/bastoni_6_ink.svglite");
        columns.frontPaths.add("cards/napoletane/bastoni_7_ink.svglite"); columns.backPaths.add("cards/napoletane/bastoni_7_ink.svglite");
        columns.frontPaths.add("cards/napoletane/bastoni_8_ink.svglite"); columns.backPaths.add("cards/napoletane/bastoni_8_ink.svglite");
        columns.frontPaths.add("cards/napoletane/bastoni_9_ink.svglite"); columns.backPaths.add("cards/napoletane/bastoni_9_ink.svglite");
        columns.frontPaths.add("cards/napoletane/bastoni_10_ink.svglite"); columns.backPaths.add("cards/napoletane/bastoni_10_ink.svglite");
        columns.frontPaths.add("cards/napoletane/spade_1_ink.svglite"); columns.backPaths.add("cards/napoletane/spade_1_ink.svglite");
        columns.frontPaths.add("cards/napoletane/spade_2_ink.svglite"); columns.backPaths.add("cards/napoletane/spade_2_ink.svglite");
        columns.frontPaths.add("cards/napoletane/spade_3_ink.svglite"); columns.backPaths.add("cards/napoletane/spade_3_ink.svglite");
        columns.frontPaths.add("cards/napoletane/spade_4_ink.svglite"); columns.backPaths.add("cards/napoletane/spade_4_ink.svglite");
        columns.frontPaths.add("cards/napoletane/spade_5_ink.svglite"); columns.backPaths.add("cards/napoletane/spade_5_ink.svglite");
        columns.frontPaths.add("cards/napoletane/spade_6_ink.svglite"); columns.backPaths.add("cards/napoletane/spade_6_ink.svglite");
        columns.frontPaths.add("cards/napoletane/spade_7_ink.svglite"); columns.backPaths.add("cards/napoletane/spade_7_ink.svglite");
        columns.frontPaths.add("cards/napoletane/spade_8_ink.svglite"); columns.backPaths.add("cards/napoletane/spade_8_ink.svglite");
        columns.frontPaths.add("cards/napoletane/spade_9_ink.svglite"); columns.backPaths.add("cards/napoletane/spade_9_ink.svglite");
        columns.frontPaths.add("cards/napoletane/spade_10_ink.svglite"); columns.backPaths.add("cards/napoletane/spade_10_ink.svglite");
        columns.frontPaths.add("cards/napoletane/coppe_1_ink.svglite"); columns.backPaths.add("cards/napoletane/coppe_1_ink.svglite");
        columns.frontPaths.add("cards/napoletane/coppe_2_ink.svglite"); columns.backPaths.add("cards/napoletane/coppe_2_ink.svglite");
        columns.frontPaths.add("cards/napoletane/coppe_3_ink.svglite"); columns.backPaths.add("cards/napoletane/coppe_3_ink.svglite");
        columns.frontPaths.add("cards/napoletane/coppe_4_ink.svglite"); columns.backPaths.add("cards/napoletane/coppe_4_ink.svglite");
        columns.frontPaths.add("cards/napoletane/coppe_5_ink.svglite"); columns.backPaths.add("cards/napoletane/coppe_5_ink.svglite");
        columns.frontPaths.add("cards/napoletane/coppe_6_ink.svglite"); columns.backPaths.add("cards/napoletane/coppe_6_ink.svglite");
        columns.frontPaths.add("cards/napoletane/coppe_7_ink.svglite"); columns.backPaths.add("cards/napoletane/coppe_7_ink.svglite");
        columns.frontPaths.add("cards/napoletane/coppe_8_ink.svglite"); columns.backPaths.add("cards/napoletane/coppe_8_ink.svglite");
        columns.frontPaths.add("cards/napoletane/coppe_9_ink.svglite"); columns.backPaths.add("cards/napoletane/coppe_9_ink.svglite");
        columns.frontPaths.add("cards/napoletane/coppe_10_ink.svglite"); columns.backPaths.add("cards/napoletane/coppe_10_ink.svglite");
        // The denari run starts at index 30 (3 × 10) and is the last of the four ten-card runs.
        columns.frontPaths.add("cards/napoletane/denari_1_ink.svglite"); columns.backPaths.add("cards/napoletane/denari_1_ink.svglite");
        columns.frontPaths.add("cards/napoletane/denari_2_ink.svglite"); columns.backPaths.add("cards/napoletane/denari_2_ink.svglite");
        columns.frontPaths.add("cards/napoletane/denari_3_ink.svglite"); columns.backPaths.add("cards/napoletane/denari_3_ink.svglite");
        columns.frontPaths.add("cards/napoletane/denari_4_ink.svglite"); columns.backPaths.add("cards/napoletane/denari_4_ink.svglite");
        columns.frontPaths.add("cards/napoletane/denari_5_ink.svglite"); columns.backPaths.add("cards/napoletane/denari_5_ink.svglite");
        columns.frontPaths.add("cards/napoletane/denari_6_ink.svglite"); columns.backPaths.add("cards/napoletane/denari_6_ink.svglite");
        columns.frontPaths.add("cards/napoletane/denari_7_ink.svglite"); columns.backPaths.add("cards/napoletane/denari_7_ink.svglite");
        columns.frontPaths.add("cards/napoletane/denari_8_ink.svglite"); columns.backPaths.add("cards/napoletane/denari_8_ink.svglite");
        columns.frontPaths.add("cards/napoletane/denari_9_ink.svglite"); columns.backPaths.add("cards/napoletane/denari_9_ink.svglite");
        // This is the fortieth pair, at index 39; the two columns lists have each grown by the
        // same 40 entries.
        columns.frontPaths.add("cards/napoletane/denari_10_ink.svglite"); columns.backPaths.add("cards/napoletane/denari_10_ink.svglite");

        // Slots
        slots = new CardLayer("cards/napoletane/placeholder_empty_ink.svglite");
        // Centre alignment is set for slots alone; columns and stock keep CardLayer's default.
        slots.alignment = SvgRenderer.ScaleType.CENTER;
        // A null back is still added for the empty placeholder so that frontPaths and backPaths
        // stay aligned. Dropping it would pair the last placeholder front with the infinite
        // marker, and so on down the list.
        slots.frontPaths.add("cards/napoletane/placeholder_empty_ink.svglite"); slots.backPaths.add(null);
        // Fronts come from this deck's folder, but each marker back comes from cards/ and is
        // shared with the Genovese set. Entries run empty, last, infinite, ace, king, at indices 0
        // to 4 from the first slot add.
        slots.frontPaths.add("cards/napoletane/placeholder_last_ink.svglite"); slots.backPaths.add("cards/marker_last_ink.svglite");
        slots.frontPaths.add("cards/napoletane/placeholder_infinite_ink.svglite"); slots.backPaths.add("cards/marker_infinite_ink.svglite");
        slots.frontPaths.add("cards/napoletane/placeholder_ace_ink.svglite"); slots.backPaths.add("cards/marker_ace_ink.svglite");
        slots.frontPaths.add("cards/napoletane/placeholder_king_ink.svglite"); slots.backPaths.add("cards/marker_king_ink.svglite");

        // Stock (no background)
        stock = new CardLayer(null);
        // The single stock entry uses the same back image for front and back. The layer is built
        // with null where the other layers pass a background file.
        stock.frontPaths.add("cards/napoletane/back_ink.svglite"); stock.backPaths.add("cards/napoletane/back_ink.svglite");
    }
}
