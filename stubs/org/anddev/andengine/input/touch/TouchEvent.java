// Stand-in for the AndEngine game engine (not served): a touch event;
// TOUCHEVENT_POOL is the pool the events come from.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

import org.anddev.andengine.util.pool.GenericPool;

public class TouchEvent {

    public static final GenericPool<TouchEvent> TOUCHEVENT_POOL = new GenericPool<TouchEvent>() {
        @Override
        public TouchEvent onAllocatePoolItem() {
            return new TouchEvent();
        }
    };

    public int mPointerID;
    public float mX, mY;
    public int mAction;
    public MotionEvent mMotionEvent;

    public boolean isActionDown() {
        return mAction == MotionEvent.ACTION_DOWN;
    }
}
