package scene;

import app.solitaire.game.CardSprite;
import cardgame.TableLayer;
import cards.StackTarget;

import java.util.ArrayList;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

/**
 * The table: cards and piles register as touch areas and as drop targets.
 */
public class TableScene extends Scene {

    public final ArrayList<Sprite> touchAreas = mTouchAreas;

    public final ArrayList<StackTarget> dropTargets = new ArrayList<>();

    public StackTarget[] dropCandidates = new StackTarget[0];

    public CardSprite draggedCard;

    /**
     * The top layer: a card being dragged or moved is drawn over every pile.
     */
    public TableLayer tableLayer;

    /**
     * Moves under way; the move modifiers count them.
     */
    public int runningMoves;

    @Override
    public void onSceneSet() {
        initScene();
    }

    public void initScene() {
    }

    /**
     * Asks for the table to be drawn again.
     */
    public void update() {
    }

    public void onDragStart() {
    }

    /**
     * Takes the card, with the cards on it, out of its pile's chain onto the top layer, keeping
     * its place on the table.
     */
    public void bringToFront(CardSprite card) {
        float[] p = card.convertLocalToSceneCoordinates(0, 0);
        float[] layer = tableLayer.convertLocalToSceneCoordinates(0, 0);
        card.detachSelf();
        card.setPosition(p[0] - layer[0], p[1] - layer[1]);
        tableLayer.attachChild(card);
    }

    public void beginMove() {
        runningMoves++;
    }

    public void endMove() {
        runningMoves--;
    }

    public void beginBatch() {
    }

    public void endBatch() {
        update();
    }
}
