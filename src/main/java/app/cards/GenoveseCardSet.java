/*
 * Sets up one deck for BaseLayout by filling its inherited fields in the constructor: a PNG
 * selection image, a columns layer with forty card images, a slots layer with five placeholder
 * images, and a stock layer with one back image. Each layer keeps two parallel path lists. Every
 * add to frontPaths is paired on the same line with an add to backPaths, so one index picks a
 * matching front and back. The files are only named here; nothing in this code reads them.
 */
package app.cards;

import app.svg.SvgRenderer;

/**
 * Genovese deck drawn with ink-style SVGs.
 */
public class GenoveseCardSet extends BaseLayout {

    /**
     * Java runs the BaseLayout constructor before this body, so the assignments below overwrite
     * whatever it left in selectionPath, columns, slots and stock.
     */
    public GenoveseCardSet() {
        // These are the only numbers this deck sets; the Neapolitan set passes 51 and 82 instead.
        super(58.0F, 88.0F);
        // The selection is a PNG, while every layer file is .svglite.
        selectionPath = "cards/genovesi/selection.png";

        // Cards: ink-style SVGs
        columns = new CardLayer("cards/genovesi/card_background_ink.svglite");
        // Cards are listed suit by suit, in the order fiori, quadri, picche, cuori, with ranks 1
        // to 10 in each suit. A card's front and back use the same file. Counting from this first
        // add, a card's position is its suit's place times 10, plus its rank, minus 1. For
        // example, quadri_3 sits at 1 × 10 + 3 − 1 = 12, and cuori_10 at 3 × 10 + 10 − 1 = 39.
        // Reordering these lines changes which image any such position shows.
        columns.frontPaths.add("cards/genovesi/fiori_1_ink.svglite"); columns.backPaths.add("cards/genovesi/fiori_1_ink.svglite");
        columns.frontPaths.add("cards/genovesi/fiori_2_ink.svglite"); columns.backPaths.add("cards/genovesi/fiori_2_ink.svglite");
        columns.frontPaths.add("cards/genovesi/fiori_3_ink.svglite"); columns.backPaths.add("cards/genovesi/fiori_3_ink.svglite");
        columns.frontPaths.add("cards/genovesi/fiori_4_ink.svglite"); columns.backPaths.add("cards/genovesi/fiori_4_ink.svglite");
        columns.frontPaths.add("cards/genovesi/fiori_5_ink.svglite"); columns.backPaths.add("cards/genovesi/fiori_5_ink.svglite");
        columns.frontPaths.add("cards/genovesi/fiori_6_ink.svglite"); columns.backPaths.add("cards/genovesi/fiori_6_ink.svglite");
        columns.frontPaths.add("cards/genovesi/fiori_7_ink.svglite"); columns.backPaths.add("cards/genovesi/fiori_7_ink.svglite");
        columns.frontPaths.add("cards/genovesi/fiori_8_ink.svglite"); columns.backPaths.add("cards/genovesi/fiori_8_ink.svglite");
        columns.frontPaths.add("cards/genovesi/fiori_9_ink.svglite"); columns.backPaths.add("cards/genovesi/fiori_9_ink.svglite");
        columns.frontPaths.add("cards/genovesi/fiori_10_ink.svglite"); columns.backPaths.add("cards/genovesi/fiori_10_ink.svglite");
        columns.frontPaths.add("cards/genovesi/quadri_1_ink.svglite"); columns.backPaths.add("cards/genovesi/quadri_1_ink.svglite");
        columns.frontPaths.add("cards/genovesi/quadri_2_ink.svglite"); columns.backPaths.add("cards/genovesi/quadri_2_ink.svglite");
        columns.frontPaths.add("cards/genovesi/quadri_3_ink.svglite"); columns.backPaths.add("cards/genovesi/quadri_3_ink.svglite");
        columns.frontPaths.add("cards/genovesi/quadri_4_ink.svglite"); columns.backPaths.add("cards/genovesi/quadri_4_ink.svglite");
        columns.frontPaths.add("cards/genovesi/quadri_5_ink.svglite"); columns.backPaths.add("cards/genovesi/quadri_5_ink.svglite");
        columns.frontPaths.add("cards/genovesi/quadri_6_ink.svglite"); columns.backPaths.add("cards/genovesi/quadri_6_ink.svglite");
        columns.frontPaths.add("cards/genovesi/quadri_7_ink.svglite"); columns.backPaths.add("cards/genovesi/quadri_7_ink.svglite");
        columns.frontPaths.add("cards/genovesi/quadri_8_ink.svglite"); columns.backPaths.add("cards/genovesi/quadri_8_ink.svglite");
        columns.frontPaths.add("cards/genovesi/quadri_9_ink.svglite"); columns.backPaths.add("cards/genovesi/quadri_9_ink.svglite");
        columns.frontPaths.add("cards/genovesi/quadri_10_ink.svglite"); columns.backPaths.add("cards/genovesi/quadri_10_ink.svglite");
        columns.frontPaths.add("cards/genovesi/picche_1_ink.svglite"); columns.backPaths.add("cards/genovesi/picche_1_ink.svglite");
        columns.frontPaths.add("cards/genovesi/picche_2_ink.svglite"); columns.backPaths.add("cards/genovesi/picche_2_ink.svglite");
        columns.frontPaths.add("cards/genovesi/picche_3_ink.svglite"); columns.backPaths.add("cards/genovesi/picche_3_ink.svglite");
        columns.frontPaths.add("cards/genovesi/picche_4_ink.svglite"); columns.backPaths.add("cards/genovesi/picche_4_ink.svglite");
        columns.frontPaths.add("cards/genovesi/picche_5_ink.svglite"); columns.backPaths.add("cards/genovesi/picche_5_ink.svglite");
        columns.frontPaths.add("cards/genovesi/picche_6_ink.svglite"); columns.backPaths.add("cards/genovesi/picche_6_ink.svglite");
        columns.frontPaths.add("cards/genovesi/picche_7_ink.svglite"); columns.backPaths.add("cards/genovesi/picche_7_ink.svglite");
        columns.frontPaths.add("cards/genovesi/picche_8_ink.svglite"); columns.backPaths.add("cards/genovesi/picche_8_ink.svglite");
        columns.frontPaths.add("cards/genovesi/picche_9_ink.svglite"); columns.backPaths.add("cards/genovesi/picche_9_ink.svglite");
        columns.frontPaths.add("cards/genovesi/picche_10_ink.svglite"); columns.backPaths.add("cards/genovesi/picche_10_ink.svglite");
        columns.frontPaths.add("cards/genovesi/cuori_1_ink.svglite"); columns.backPaths.add("cards/genovesi/cuori_1_ink.svglite");
        columns.frontPaths.add("cards/genovesi/cuori_2_ink.svglite"); columns.backPaths.add("cards/genovesi/cuori_2_ink.svglite");
        columns.frontPaths.add("cards/genovesi/cuori_3_ink.svglite"); columns.backPaths.add("cards/genovesi/cuori_3_ink.svglite");
        columns.frontPaths.add("cards/genovesi/cuori_4_ink.svglite"); columns.backPaths.add("cards/genovesi/cuori_4_ink.svglite");
        columns.frontPaths.add("cards/genovesi/cuori_5_ink.svglite"); columns.backPaths.add("cards/genovesi/cuori_5_ink.svglite");
        columns.frontPaths.add("cards/genovesi/cuori_6_ink.svglite"); columns.backPaths.add("cards/genovesi/cuori_6_ink.svglite");
        columns.frontPaths.add("cards/genovesi/cuori_7_ink.svglite"); columns.backPaths.add("cards/genovesi/cuori_7_ink.svglite");
        columns.frontPaths.add("cards/genovesi/cuori_8_ink.svglite"); columns.backPaths.add("cards/genovesi/cuori_8_ink.svglite");
        columns.frontPaths.add("cards/genovesi/cuori_9_ink.svglite"); columns.backPaths.add("cards/genovesi/cuori_9_ink.svglite");
        // After this line, this constructor has added 40 entries to each columns list. Adding a
        // card to only one of the two lists would break the pairing by index.
        columns.frontPaths.add("cards/genovesi/cuori_10_ink.svglite"); columns.backPaths.add("cards/genovesi/cuori_10_ink.svglite");

        // Slots
        slots = new CardLayer("cards/genovesi/placeholder_empty_ink.svglite");
        // Only the slots layer sets an alignment; columns and stock keep whatever default
        // CardLayer gives them.
        slots.alignment = SvgRenderer.ScaleType.CENTER;
        // The empty placeholder has no back image, so a null is added rather than skipping the
        // add. Without it, every later back path would shift down one index and pair with the
        // wrong front.
        slots.frontPaths.add("cards/genovesi/placeholder_empty_ink.svglite"); slots.backPaths.add(null);
        // Back markers come from cards/ rather than cards/genovesi/, so these are the same files
        // the Neapolitan set uses, while the fronts belong to this deck. The slot entries run
        // empty, last, infinite, ace, king, at indices 0 to 4 counting from the first slot add.
        slots.frontPaths.add("cards/genovesi/placeholder_last_ink.svglite"); slots.backPaths.add("cards/marker_last_ink.svglite");
        slots.frontPaths.add("cards/genovesi/placeholder_infinite_ink.svglite"); slots.backPaths.add("cards/marker_infinite_ink.svglite");
        slots.frontPaths.add("cards/genovesi/placeholder_ace_ink.svglite"); slots.backPaths.add("cards/marker_ace_ink.svglite");
        slots.frontPaths.add("cards/genovesi/placeholder_king_ink.svglite"); slots.backPaths.add("cards/marker_king_ink.svglite");

        // Stock (no background)
        stock = new CardLayer(null);
        // The stock layer gets one entry whose front and back are the same image. It passes null
        // to CardLayer where the other two layers pass a background file.
        stock.frontPaths.add("cards/genovesi/back_ink.svglite"); stock.backPaths.add("cards/genovesi/back_ink.svglite");
    }
}
