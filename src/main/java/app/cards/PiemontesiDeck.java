/*
 * Builds the card-art layout for the piemontesi deck, in the same shape as the piacentine one. The
 * constructor passes 51 and 82 to BaseLayout, sets the selection image, and fills three CardLayer
 * objects kept in the inherited columns, slots and stock fields. Every asset is added as a front
 * and back pair, which keeps frontPaths and backPaths the same length. Index i in one list
 * therefore matches index i in the other.
 */
package app.cards;

import app.svg.SvgRenderer.ScaleType;

public class PiemontesiDeck extends BaseLayout {
	public PiemontesiDeck() {
		// The values 51 and 82 go straight to BaseLayout; the first matches the piacentine deck
		// and the second is smaller than its 91.
		super(51, 82);

		// The selection image is a PNG; all other paths in this constructor are svglite files.
		selectionPath = "cards/piemontesi/selection.png";

		// A single local variable is reused for each layer in turn; assigning it to a field first
		// is fine because the field and the local refer to the same object while paths are added.
		CardLayer layer;

		// columns
		layer = new CardLayer("cards/piemontesi/card_background_ink.svglite");
		columns = layer;
		layer.frontPaths.add("cards/piemontesi/fiori_1_ink.svglite");
		layer.backPaths.add("cards/piemontesi/fiori_1_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/fiori_2_ink.svglite");
		layer.backPaths.add("cards/piemontesi/fiori_2_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/fiori_3_ink.svglite");
		layer.backPaths.add("cards/piemontesi/fiori_3_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/fiori_4_ink.svglite");
		layer.backPaths.add("cards/piemontesi/fiori_4_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/fiori_5_ink.svglite");
		layer.backPaths.add("cards/piemontesi/fiori_5_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/fiori_6_ink.svglite");
		layer.backPaths.add("cards/piemontesi/fiori_6_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/fiori_7_ink.svglite");
		layer.backPaths.add("cards/piemontesi/fiori_7_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/fiori_8_ink.svglite");
		layer.backPaths.add("cards/piemontesi/fiori_8_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/fiori_9_ink.svglite");
		layer.backPaths.add("cards/piemontesi/fiori_9_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/fiori_10_ink.svglite");
		layer.backPaths.add("cards/piemontesi/fiori_10_ink.svglite");

		// The second suit begins at index 10; any added or dropped line above moves every later
		// entry in both lists.
		layer.frontPaths.add("cards/piemontesi/quadri_1_ink.svglite");
		layer.backPaths.add("cards/piemontesi/quadri_1_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/quadri_2_ink.svglite");
		layer.backPaths.add("cards/piemontesi/quadri_2_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/quadri_3_ink.svglite");
		layer.backPaths.add("cards/piemontesi/quadri_3_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/quadri_4_ink.svglite");
		layer.backPaths.add("cards/piemontesi/quadri_4_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/quadri_5_ink.svglite");
		layer.backPaths.add("cards/piemontesi/quadri_5_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/quadri_6_ink.svglite");
		layer.backPaths.add("cards/piemontesi/quadri_6_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/quadri_7_ink.svglite");
		layer.backPaths.add("cards/piemontesi/quadri_7_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/quadri_8_ink.svglite");
		layer.backPaths.add("cards/piemontesi/quadri_8_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/quadri_9_ink.svglite");
		layer.backPaths.add("cards/piemontesi/quadri_9_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/quadri_10_ink.svglite");
		layer.backPaths.add("cards/piemontesi/quadri_10_ink.svglite");

		// picche covers indices 20 to 29.
		layer.frontPaths.add("cards/piemontesi/picche_1_ink.svglite");
		layer.backPaths.add("cards/piemontesi/picche_1_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/picche_2_ink.svglite");
		layer.backPaths.add("cards/piemontesi/picche_2_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/picche_3_ink.svglite");
		layer.backPaths.add("cards/piemontesi/picche_3_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/picche_4_ink.svglite");
		layer.backPaths.add("cards/piemontesi/picche_4_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/picche_5_ink.svglite");
		layer.backPaths.add("cards/piemontesi/picche_5_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/picche_6_ink.svglite");
		layer.backPaths.add("cards/piemontesi/picche_6_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/picche_7_ink.svglite");
		layer.backPaths.add("cards/piemontesi/picche_7_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/picche_8_ink.svglite");
		layer.backPaths.add("cards/piemontesi/picche_8_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/picche_9_ink.svglite");
		layer.backPaths.add("cards/piemontesi/picche_9_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/picche_10_ink.svglite");
		layer.backPaths.add("cards/piemontesi/picche_10_ink.svglite");

		// cuori covers indices 30 to 39 and closes the column layer.
		layer.frontPaths.add("cards/piemontesi/cuori_1_ink.svglite");
		layer.backPaths.add("cards/piemontesi/cuori_1_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/cuori_2_ink.svglite");
		layer.backPaths.add("cards/piemontesi/cuori_2_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/cuori_3_ink.svglite");
		layer.backPaths.add("cards/piemontesi/cuori_3_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/cuori_4_ink.svglite");
		layer.backPaths.add("cards/piemontesi/cuori_4_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/cuori_5_ink.svglite");
		layer.backPaths.add("cards/piemontesi/cuori_5_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/cuori_6_ink.svglite");
		layer.backPaths.add("cards/piemontesi/cuori_6_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/cuori_7_ink.svglite");
		layer.backPaths.add("cards/piemontesi/cuori_7_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/cuori_8_ink.svglite");
		layer.backPaths.add("cards/piemontesi/cuori_8_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/cuori_9_ink.svglite");
		layer.backPaths.add("cards/piemontesi/cuori_9_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/cuori_10_ink.svglite");
		layer.backPaths.add("cards/piemontesi/cuori_10_ink.svglite");

		// slots
		layer = new CardLayer("cards/piemontesi/placeholder_empty_ink.svglite");
		layer.alignment = ScaleType.CENTER;
		slots = layer;
		layer.frontPaths.add("cards/piemontesi/placeholder_empty_ink.svglite");
		// Index 0, the empty placeholder, is the only entry with a null back path.
		layer.backPaths.add(null);
		layer.frontPaths.add("cards/piemontesi/placeholder_last_ink.svglite");
		// The remaining slot backs use the shared cards folder, so this deck and the piacentine
		// deck reference the same marker files.
		layer.backPaths.add("cards/marker_last_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/placeholder_infinite_ink.svglite");
		layer.backPaths.add("cards/marker_infinite_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/placeholder_ace_ink.svglite");
		layer.backPaths.add("cards/marker_ace_ink.svglite");
		layer.frontPaths.add("cards/piemontesi/placeholder_king_ink.svglite");
		layer.backPaths.add("cards/marker_king_ink.svglite");

		// stock
		layer = new CardLayer(null);
		stock = layer;
		layer.frontPaths.add("cards/piemontesi/back_ink.svglite");
		layer.backPaths.add("cards/piemontesi/back_ink.svglite");
	}
}
