// Stand-in for the AndEngine game engine (not served): a scene-graph entity with position, children,
// parent, user data, visibility and the modifiers that the engine's update advances.
package org.anddev.andengine.entity;

import app.scene.card.IEntity;

import java.util.ArrayList;

import org.anddev.andengine.util.Transformation;

import org.anddev.andengine.util.modifier.IModifier;

public class Entity implements IEntity {

    public float mX, mY;
    public IEntity mParent;
    public ArrayList<IEntity> mChildren;
    public boolean mVisible = true;
    public Object mUserData;
    /** Finished modifiers stay registered; a finished one is skipped until it is reset. */
    public final ArrayList<IModifier<IEntity>> mModifiers = new ArrayList<>();

    public Entity() {
    }

    public Entity(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }

    public IEntity getParent() {
        return mParent;
    }

    public int getChildCount() {
        return mChildren == null ? 0 : mChildren.size();
    }

    public IEntity getChild(int index) {
        // An out-of-range index gives null here, where AndEngine's list lookup throws.
        return mChildren == null || index < 0 || index >= mChildren.size() ? null : mChildren.get(index);
    }

    public IEntity getFirstChild() {
        return getChild(0);
    }

    public IEntity getLastChild() {
        return getChild(getChildCount() - 1);
    }

    public int getChildIndex(IEntity child) {
        return mChildren == null ? -1 : mChildren.indexOf(child);
    }

    public void attachChild(IEntity child) {
        if (mChildren == null) {
            mChildren = new ArrayList<>(4);
        }
        // Unlike AndEngine, there is no check that the child has no parent, so a re-attached child
        // stays listed under its old parent too.
        mChildren.add(child);
        ((Entity) child).mParent = this;
        child.onAttached();
    }

    public boolean detachChild(IEntity child) {
        if (mChildren == null || !mChildren.remove(child)) {
            return false;
        }
        ((Entity) child).mParent = null;
        ((Entity) child).onDetached();
        return true;
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public Object getUserData() {
        return mUserData;
    }

    public void setUserData(Object userData) {
        mUserData = userData;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void registerEntityModifier(IModifier<IEntity> modifier) {
        mModifiers.add(modifier);
    }

    public float[] convertLocalToSceneCoordinates(float x, float y) {
        float[] point = {x, y};
        // Sums positions up the parent chain and ignores the rotation and scale that AndEngine
        // applies: (1, 1) in a child at (5, 5) under a root parent at (10, 20) gives (16, 26).
        for (IEntity e = this; e != null; e = e.getParent()) {
            point[0] += e.getX();
            point[1] += e.getY();
        }
        return point;
    }

    public float[] convertSceneToLocalCoordinates(float x, float y) {
        float[] origin = convertLocalToSceneCoordinates(0, 0);
        return new float[] {x - origin[0], y - origin[1]};
    }

    /** Advances this entity's modifiers, then its children (a copy, as modifiers re-parent). */
    public void onUpdate(float secondsElapsed) {
        for (int i = 0; i < mModifiers.size(); i++) {
            mModifiers.get(i).onUpdate(secondsElapsed, this);
        }
        if (mChildren != null) {
            for (IEntity child : mChildren.toArray(new IEntity[0])) {
                ((Entity) child).onUpdate(secondsElapsed);
            }
        }
    }

    public final Transformation mLocalToScene = new Transformation();

    /** The translation from this entity's local coordinates to the scene's. */
    public Transformation getLocalToSceneTransformation() {
        float[] origin = convertLocalToSceneCoordinates(0, 0);
        mLocalToScene.tx = origin[0];
        mLocalToScene.ty = origin[1];
        return mLocalToScene;
    }
}
