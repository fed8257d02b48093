package app.solitaire.game;

import scene.TableScene;
import cards.StackTarget;
import cardgame.TableLayer;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The table the game is played on.
 */
public class SolitaireScene
        extends TableScene {
    /**
     * The card that is being selected, if any
     */
    public CardSprite highlightedCard;

    /**
     * The highlight sprite to track highlighted cards
     */
    public Sprite highlightSprite;

    /**
     * Handle scene touches
     *
     * @param event The scene touch event
     * @return Scene touch event was handled
     */
    @Override
    public boolean onSceneTouched(TouchEvent event) {
        // The touch is always reported as handled. An unhandled down on the table also clears the
        // highlight.
        if (!super.onSceneTouched(event)) {
            if (event.isActionDown()) {
                highlightCard(null);
            }
        }

        return true;
    }

    @Override
    public void initScene() {
        tableLayer = new TableLayer();
        attachChild(tableLayer);
        // The array is sized from the dropTargets present at init. CardSprite reallocates it when the
        // count differs, so cards added later still fit.
        dropCandidates = new
                StackTarget[dropTargets.size()];
        // The highlight starts hidden, and highlightCard shows it.
        if (highlightSprite != null) {
            highlightSprite.setVisible(false);
            attachChild(highlightSprite);
        }
    }

    /**
     * Highlight the selected card.
     *
     * @param sprite The sprite to highlight
     */
    public void highlightCard(CardSprite sprite) {
        // The selection is stored even without a highlight sprite, so it still works when nothing
        // is drawn.
        this.highlightedCard = sprite;
        if (highlightSprite == null) {
            return;
        }

        if (sprite == null) {
            highlightSprite.setVisible(false);
        } else {
            // The card's local origin is converted to scene coordinates, so the highlight lines up
            // with cards nested inside stacks.
            float spritePos[] = sprite
                    .convertLocalToSceneCoordinates(0, 0);
            highlightSprite.setPosition(
                    spritePos[0],
                    spritePos[1]);
            highlightSprite.setVisible(true);
        }
    }
}
