/*
 * Builds the card-art layout for the piacentine deck. The constructor passes 51 and 91 to
 * BaseLayout, sets the selection image, then fills three CardLayer objects and stores them in the
 * inherited columns, slots and stock fields. Each layer holds two parallel lists, frontPaths and
 * backPaths, and every step here adds to both in the same statement pair. So an entry's index is
 * the same in each list, and the order of the lines fixes which file sits at which index.
 */
package app.cards;

import app.svg.SvgRenderer.ScaleType;

public class PiacentineDeck extends BaseLayout {
	public PiacentineDeck() {
		// 51 and 91 go to BaseLayout unchanged; the Piemontesi deck passes 51 and 82, so only the
		// second value differs between the two decks shown.
		super(51, 91);

		// The selection image is the only PNG here; every other asset path names an svglite file.
		selectionPath = "cards/piacentine/selection.png";

		// One local variable is reused for all three layers. Each layer is assigned to its field
		// right after it is created, and the later adds still reach that field because it holds
		// the same object.
		CardLayer layer;

		// columns
		layer = new CardLayer("cards/piacentine/card_background_ink.svglite");
		columns = layer;
		layer.frontPaths.add("cards/piacentine/bastoni_1_ink.svglite");
		layer.backPaths.add("cards/piacentine/bastoni_1_ink.svglite");
		layer.frontPaths.add("cards/piacentine/bastoni_2_ink.svglite");
		layer.backPaths.add("cards/piacentine/bastoni_2_ink.svglite");
		layer.frontPaths.add("cards/piacentine/bastoni_3_ink.svglite");
		layer.backPaths.add("cards/piacentine/bastoni_3_ink.svglite");
		layer.frontPaths.add("cards/piacentine/bastoni_4_ink.svglite");
		layer.backPaths.add("cards/piacentine/bastoni_4_ink.svglite");
		layer.frontPaths.add("cards/piacentine/bastoni_5_ink.svglite");
		layer.backPaths.add("cards/piacentine/bastoni_5_ink.svglite");
		layer.frontPaths.add("cards/piacentine/bastoni_6_ink.svglite");
		layer.backPaths.add("cards/piacentine/bastoni_6_ink.svglite");
		layer.frontPaths.add("cards/piacentine/bastoni_7_ink.svglite");
		layer.backPaths.add("cards/piacentine/bastoni_7_ink.svglite");
		layer.frontPaths.add("cards/piacentine/bastoni_8_ink.svglite");
		layer.backPaths.add("cards/piacentine/bastoni_8_ink.svglite");
		layer.frontPaths.add("cards/piacentine/bastoni_9_ink.svglite");
		layer.backPaths.add("cards/piacentine/bastoni_9_ink.svglite");
		layer.frontPaths.add("cards/piacentine/bastoni_10_ink.svglite");
		layer.backPaths.add("cards/piacentine/bastoni_10_ink.svglite");

		// The second suit starts at index 10. Inserting or removing a line anywhere above shifts
		// every later index in both lists.
		layer.frontPaths.add("cards/piacentine/spade_1_ink.svglite");
		layer.backPaths.add("cards/piacentine/spade_1_ink.svglite");
		layer.frontPaths.add("cards/piacentine/spade_2_ink.svglite");
		layer.backPaths.add("cards/piacentine/spade_2_ink.svglite");
		layer.frontPaths.add("cards/piacentine/spade_3_ink.svglite");
		layer.backPaths.add("cards/piacentine/spade_3_ink.svglite");
		layer.frontPaths.add("cards/piacentine/spade_4_ink.svglite");
		layer.backPaths.add("cards/piacentine/spade_4_ink.svglite");
		layer.frontPaths.add("cards/piacentine/spade_5_ink.svglite");
		layer.backPaths.add("cards/piacentine/spade_5_ink.svglite");
		layer.frontPaths.add("cards/piacentine/spade_6_ink.svglite");
		layer.backPaths.add("cards/piacentine/spade_6_ink.svglite");
		layer.frontPaths.add("cards/piacentine/spade_7_ink.svglite");
		layer.backPaths.add("cards/piacentine/spade_7_ink.svglite");
		layer.frontPaths.add("cards/piacentine/spade_8_ink.svglite");
		layer.backPaths.add("cards/piacentine/spade_8_ink.svglite");
		layer.frontPaths.add("cards/piacentine/spade_9_ink.svglite");
		layer.backPaths.add("cards/piacentine/spade_9_ink.svglite");
		layer.frontPaths.add("cards/piacentine/spade_10_ink.svglite");
		layer.backPaths.add("cards/piacentine/spade_10_ink.svglite");

		// coppe takes indices 20 to 29, so coppe_1 is at 20.
		layer.frontPaths.add("cards/piacentine/coppe_1_ink.svglite");
		layer.backPaths.add("cards/piacentine/coppe_1_ink.svglite");
		layer.frontPaths.add("cards/piacentine/coppe_2_ink.svglite");
		layer.backPaths.add("cards/piacentine/coppe_2_ink.svglite");
		layer.frontPaths.add("cards/piacentine/coppe_3_ink.svglite");
		layer.backPaths.add("cards/piacentine/coppe_3_ink.svglite");
		layer.frontPaths.add("cards/piacentine/coppe_4_ink.svglite");
		layer.backPaths.add("cards/piacentine/coppe_4_ink.svglite");
		layer.frontPaths.add("cards/piacentine/coppe_5_ink.svglite");
		layer.backPaths.add("cards/piacentine/coppe_5_ink.svglite");
		layer.frontPaths.add("cards/piacentine/coppe_6_ink.svglite");
		layer.backPaths.add("cards/piacentine/coppe_6_ink.svglite");
		layer.frontPaths.add("cards/piacentine/coppe_7_ink.svglite");
		layer.backPaths.add("cards/piacentine/coppe_7_ink.svglite");
		layer.frontPaths.add("cards/piacentine/coppe_8_ink.svglite");
		layer.backPaths.add("cards/piacentine/coppe_8_ink.svglite");
		layer.frontPaths.add("cards/piacentine/coppe_9_ink.svglite");
		layer.backPaths.add("cards/piacentine/coppe_9_ink.svglite");
		layer.frontPaths.add("cards/piacentine/coppe_10_ink.svglite");
		layer.backPaths.add("cards/piacentine/coppe_10_ink.svglite");

		// denari fills indices 30 to 39, the last entries of the column layer.
		layer.frontPaths.add("cards/piacentine/denari_1_ink.svglite");
		layer.backPaths.add("cards/piacentine/denari_1_ink.svglite");
		layer.frontPaths.add("cards/piacentine/denari_2_ink.svglite");
		layer.backPaths.add("cards/piacentine/denari_2_ink.svglite");
		layer.frontPaths.add("cards/piacentine/denari_3_ink.svglite");
		layer.backPaths.add("cards/piacentine/denari_3_ink.svglite");
		layer.frontPaths.add("cards/piacentine/denari_4_ink.svglite");
		layer.backPaths.add("cards/piacentine/denari_4_ink.svglite");
		layer.frontPaths.add("cards/piacentine/denari_5_ink.svglite");
		layer.backPaths.add("cards/piacentine/denari_5_ink.svglite");
		layer.frontPaths.add("cards/piacentine/denari_6_ink.svglite");
		layer.backPaths.add("cards/piacentine/denari_6_ink.svglite");
		layer.frontPaths.add("cards/piacentine/denari_7_ink.svglite");
		layer.backPaths.add("cards/piacentine/denari_7_ink.svglite");
		layer.frontPaths.add("cards/piacentine/denari_8_ink.svglite");
		layer.backPaths.add("cards/piacentine/denari_8_ink.svglite");
		layer.frontPaths.add("cards/piacentine/denari_9_ink.svglite");
		layer.backPaths.add("cards/piacentine/denari_9_ink.svglite");
		layer.frontPaths.add("cards/piacentine/denari_10_ink.svglite");
		layer.backPaths.add("cards/piacentine/denari_10_ink.svglite");

		// slots
		layer = new CardLayer("cards/piacentine/placeholder_empty_ink.svglite");
		layer.alignment = ScaleType.CENTER;
		slots = layer;
		layer.frontPaths.add("cards/piacentine/placeholder_empty_ink.svglite");
		// The empty placeholder at index 0 is the only entry in any layer with a null back path.
		layer.backPaths.add(null);
		layer.frontPaths.add("cards/piacentine/placeholder_last_ink.svglite");
		// The backs of the other four slots come from the shared cards folder rather than the deck
		// folder, so both decks shown use the same marker files.
		layer.backPaths.add("cards/marker_last_ink.svglite");
		layer.frontPaths.add("cards/piacentine/placeholder_infinite_ink.svglite");
		layer.backPaths.add("cards/marker_infinite_ink.svglite");
		layer.frontPaths.add("cards/piacentine/placeholder_ace_ink.svglite");
		layer.backPaths.add("cards/marker_ace_ink.svglite");
		layer.frontPaths.add("cards/piacentine/placeholder_king_ink.svglite");
		layer.backPaths.add("cards/marker_king_ink.svglite");

		// stock
		layer = new CardLayer(null);
		stock = layer;
		layer.frontPaths.add("cards/piacentine/back_ink.svglite");
		layer.backPaths.add("cards/piacentine/back_ink.svglite");
	}
}
