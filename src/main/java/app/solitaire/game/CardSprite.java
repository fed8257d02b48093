package app.solitaire.game;

import android.view.MotionEvent;

import app.scene.modifier.PositionModifier;
import app.graphics.texture.TiledTextureCoordinates;
import app.table.ObjectPool;
import app.scene.card.IEntity;
import scene.TableScene;
import cards.StackTarget;
import cards.Pile;
import cards.Card;
import game.solitaire.body.TiledSprite;
import board.SlotContainer;
import listener.IModifierListenerHolder;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A card that is also a stack target. Cards stack as a chain, where each card's first child is
 * the card lying on it.
 */
public class CardSprite extends TiledSprite
        implements Card, StackTarget, ObjectPool.Poolable {
    /**
     * Taps closer together than this count as a double-tap
     */
    protected static final long DOUBLE_TAP_DELAY = 250; // ms

    /**
     * Shared completion listener for animated returns. When the move ends, the card is reattached
     * to its stack and the table is refreshed.
     */
    public static final IModifierListenerHolder.ModifierListener CARD_MOVE_LISTENER =
            new IModifierListenerHolder.ModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> m, IEntity c) {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> m, IEntity c) {
                    // This listener may only be attached to moves of CardSprite instances, because
                    // any other entity fails this cast.
                    CardSprite card = (CardSprite) c;
                    card.returnToStack();
                    card.table.update();
                }
            };

    public final int column, rank;

    public final int count, suit;

    /**
     * The scene this card belongs to
     */
    public final TableScene table;

    /**
     * The current parent stack of this card
     */
    public StackTarget parentStack;

    /**
     * The beginning coordinates of a drag-n-drop gesture
     */
    public float startX, startY;

    /**
     * Touch point in relation to card pos
     */
    public float grabOffsetX, grabOffsetY;

    /**
     * Utility field for tap detection
     */
    public long lastTapTime = -1L;

    /**
     * Move modifier in progress
     */
    public PositionModifier moveModifier;

    /**
     * Create and configure a new card.
     *
     * @param table      The table that will contain this card
     * @param rank       The rank of the card
     * @param suit       The suit of the card
     * @param w          The width of the card sprite
     * @param h          The height of the card sprite
     * @param front      Front texture coordinates
     * @param back       Back texture coordinates
     * @param faceUp     Initial face state
     * @param layer      The layer to add the card in
     */
    public CardSprite(TableScene table, int rank, int suit,
                      float w, float h,
                      TiledTextureCoordinates front,
                      TiledTextureCoordinates back,
                      boolean faceUp,
                      RectangleVertexBuffer layer) {
        // Tile 1 is the face and tile 0 is the back. isFaceUp reads the same index.
        super(0, 0, w, h, layer, faceUp ? 1 : 0, front, back);
        this.table = table;
        this.column = this.rank = rank;
        this.count = this.suit = suit;
        // Registering in both lists makes the card part of the table and a drop target.
        // removeFromTable undoes both.
        table.touchAreas.add(this);
        table.dropTargets.add(this);
    }

    /**
     * Set the configured state of the card
     *
     * @param state true to show the card face up
     * @return The configured card
     */
    public CardSprite applyFaceState(boolean state) {
        // The tile only switches when the sprite has it, so a sprite with a single tile stays on
        // tile 0.
        if ((state ? 1 : 0) < tiles.length) {
            currentTile = state ? 1 : 0;
        }

        return this;
    }

    @Override
    public final int getIndex() {
        return column;
    }

    @Override
    public ObjectPool.Poolable setFaceUp(boolean faceUp) {
        return applyFaceState(faceUp);
    }

    @Override
    public final StackTarget getParentStack() {
        return parentStack;
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent,
                                       float localX, float localY) {
        switch (touchEvent.mAction) {
            case MotionEvent.ACTION_DOWN: {
                if (isTouchOverChild(touchEvent)) {
                    return false;
                }

                Pile stack = parentStack.getPile();
                long currentTime = touchEvent.mMotionEvent
                        .getEventTime();
                // Two downs less than 250 ms apart count as a double tap. Resetting to -1 stops a
                // third quick tap from counting as another double tap.
                if (currentTime - lastTapTime
                        < DOUBLE_TAP_DELAY) {
                    lastTapTime = -1;
                    SlotContainer pile = (SlotContainer) stack;
                    // A refused double tap is left unhandled and starts no drag.
                    if (!pile.clickRule.accepts(pile, this)) {
                        return false;
                    }

                    table.update();
                    returnToStack();
                    pile.listener.onCardDoubleTapped(pile, this);
                    return true;
                }

                // Record this tap, so that the next down within 250 ms is treated as a double tap.
                lastTapTime = currentTime;
                SlotContainer pile = (SlotContainer) stack;
                // A card its pile won't let drag acts only as a tap, and only when no card lies on
                // it.
                if (!pile.pickRule.accepts(pile, this)) {
                    return getChildCount() == 0
                            && pile.listener.onCardTapped(pile, this);
                }

                // The grab point inside the card is kept, so the card doesn't jump to the finger
                // while dragged.
                grabOffsetX = localX;
                grabOffsetY = localY;
                table.onDragStart();
                table.bringToFront(this);
                // The start position is where the card animates back to if the drop finds no
                // target.
                startX = mX;
                startY = mY;
                // Only the card set here reacts to MOVE, UP and other actions. Every other card
                // returns false for them.
                table.draggedCard = this;
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (table.draggedCard != this) {
                    return false;
                }

                // The card moves by the finger's offset from the grab point. With mX 100, a grab
                // at 10 and a touch at 15, the new x is 105.
                setPosition(mX - grabOffsetX +
                                localX, mY - grabOffsetY +
                                localY);
                return true;
            case MotionEvent.ACTION_UP: {
                if (table.draggedCard != this) {
                    return false;
                }

                setPosition(mX - grabOffsetX +
                                localX, mY - grabOffsetY +
                                localY);
                float spriteX = touchEvent.mX;
                float spriteY = touchEvent.mY;
                Pile stack = parentStack.getPile();
                // The scratch array is reused and is only reallocated when the number of dropTargets
                // has changed.
                if (table.dropCandidates.length != table.dropTargets.size()) {
                    table.dropCandidates = new StackTarget[table.dropTargets.size()];
                }

                // First look for an accepting stack under the touch point,
                // keeping the others for the overlap check
                StackTarget target = null;
                // Slots after an early break keep entries from an earlier drop. The overlap pass
                // runs only when there was no break, and by then every slot has been rewritten.
                StackTarget[] candidates = table.dropCandidates;
                for (int n = 0; n < candidates.length; n++) {
                    StackTarget candidate = table.dropTargets.get(n);
                    if (candidate.contains(spriteX, spriteY)) {
                        Pile targetStack = candidate.getPile();
                        // Dropping onto the card's own stack is never treated as a move.
                        if (stack != targetStack) {
                            SlotContainer pile = (SlotContainer) targetStack;
                            if (pile.dropRule.accepts(pile, this)) {
                                target = candidate;
                                break;
                            }
                        }
                        candidates[n] = null;
                    } else {
                        candidates[n] = candidate;
                    }
                }

                // Otherwise take the first accepting stack the card overlaps
                if (target == null) {
                    // Takes the first accepting candidate in list order, not the one with the
                    // largest overlap.
                    for (StackTarget candidate : candidates) {
                        if (candidate != null) {
                            Pile targetStack = candidate.getPile();
                            if (candidate.collidesWith(this) && stack != targetStack) {
                                SlotContainer pile = (SlotContainer) targetStack;
                                if (pile.dropRule.accepts(pile, this)) {
                                    target = candidate;
                                    break;
                                }
                            }
                        }
                    }
                }

                // With no target, the card animates back to its start over 0.1 s, and the listener
                // reattaches it once it arrives.
                if (target == null) {
                    moveTo(0.1f, startX, startY,
                            CARD_MOVE_LISTENER);
                } else {
                    // The card leaves the old stack's layer and its parent before stackOn adds it
                    // to the target and sets its new parent stack.
                    Pile source = parentStack.getPile();
                    source.removeCard(this);
                    detachSelf();
                    target.stackOn(source, this);
                    this.table.draggedCard = null;
                    table.update();
                }

                return true;
            }
            default:
                // Any other action on the dragged card ends the drag by sending the card back.
                if (table.draggedCard != this) {
                    return false;
                }

                moveTo(0.1f, startX, startY,
                        CARD_MOVE_LISTENER);
                return true;
        }
    }

    /**
     * Move card to stack
     */
    public void returnToStack() {
        // Detaching first means the card ends up with exactly one parent once it is reattached.
        // The drag marker is cleared only if it points here.
        detachSelf();
        parentStack.attachChild(this);
        parentStack.getPile()
                .placeCard(this);
        if (table.draggedCard == this) {
            table.draggedCard = null;
        }
    }

    @Override
    public final void detachCard(Card card) {
        // The card is removed both from this sprite's children and from the stack's layer record.
        super.detachChild(card);
        parentStack.getPile().removeCard(card);
    }

    /**
     * Move card to given coordinates.
     *
     * @param duration Move duration
     * @param x        Target X
     * @param y        Target Y
     */
    @Override
    public final void moveTo(float duration,
                             float x, float y,
                             IModifierListenerHolder.ModifierListener listener) {
        table.bringToFront(this);
        // Each card reuses one modifier. A later move resets it rather than registering a second
        // one.
        if (moveModifier == null) {
            moveModifier = new PositionModifier(this.table,
                    duration,
                    x, y,
                    listener);
            this.registerEntityModifier(moveModifier);
        } else {
            IModifier.IModifierListener<IEntity> previous =
                    moveModifier.listener;
            // The old completion listener is swapped for the new one, so only the latest move's
            // listener fires.
            if (previous != null) {
                moveModifier.mModifierListeners.remove(previous);
            }
            moveModifier.duration = duration;
            moveModifier.toX = x;
            moveModifier.toY = y;
            moveModifier.listener = listener;
            moveModifier.mModifierListeners.add(listener);
            // Clearing finished and elapsed restarts the animation with the new target and
            // duration.
            moveModifier.mFinished = false;
            moveModifier.elapsed = 0.0f;
            moveModifier.scene.update();
        }
    }

    @Override
    public Pile getPile() {
        return parentStack.getPile();
    }

    @Override
    public final void stackOn(Pile stack, Card card) {
        // If we have no children we are the tail.
        if (mChildren == null ||
                mChildren.isEmpty()) {
            // The new card is attached to the tail and records it as its parent stack. onCardMoved
            // is then told which stack the card came from.
            super.attachChild(card);
            card.setParentStack(this);
            parentStack.getPile()
                    .placeCard(card);
            Pile cardLayer =
                    parentStack.getPile();
            cardLayer.addCard(stack, card);
            return;
        }

        // We have children so find the tail and stack on that.
        StackTarget tail = (StackTarget)
                this.mChildren.get(0);
        tail.stackOn(stack, card);
    }

    @Override
    public final void setParentStack(StackTarget s) {
        parentStack = s;
    }

    /**
     * @return The head of the chain of cards below the current card.
     */
    public final CardSprite getTopChild() {
        if (mChildren == null ||
                mChildren.isEmpty()) {
            return null;
        }

        return (CardSprite) this.mChildren.get(0);
    }

    /**
     * @return The depth of the current card in the stack.
     */
    public int getStackDepth() {
        if (mChildren == null ||
                mChildren.isEmpty()) {
            return 0;
        }

        // Counts the cards chained on this one. A card with no child gives 0, and a chain of two
        // cards on it gives 2.
        return ((CardSprite) this.mChildren.get(0)).getStackDepth() + 1;
    }

    /**
     * @return true if the card is face up, false if it's face down.
     */
    public boolean isFaceUp() {
        return currentTile == 1;
    }

    public boolean getState() {
        return isFaceUp();
    }

    @Override
    public final TableScene getTable() {
        return table;
    }

    /**
     * Remove and unregister card from the table
     */
    public final void removeFromTable() {
        // The card is detached from its stack before it leaves the table lists.
        parentStack.detachCard(this);
        table.touchAreas.remove(this);
        table.dropTargets.remove(this);
    }

    @Override
    public String toString() {
        // The format is column, count and "s", so column 2, count 11 gives "2,11s".
        StringBuilder b = new StringBuilder();
        b.append(column);
        b.append(",");
        b.append(count);
        b.append("s");
        return b.toString();
    }
}
