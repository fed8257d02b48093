package app.state;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/**
 * Holder of a single value; {@code null} is stored as {@link NullSurrogateKt#NULL}.
 */
public final class StateHolder<T> {
    /**
     * Volatile so getValue can read without taking the lock.
     */
    private volatile Object _state = null;
    public int version = 0;

    public StateHolder(Object state) {
        this._state = state;
    }

    public boolean offer(T element) {
        setValue(element);
        return true;
    }

    public T getValue() {
        Object state = this._state;
        // Maps the sentinel back, so a stored null reads as null.
        return state == NullSurrogateKt.NULL ? null : (T) state;
    }

    public void setValue(T value) {
        if (value == null) {
            //noinspection unchecked
            value = (T) NullSurrogateKt.NULL;
        }
        int curSequence;
        synchronized (this) {
            Object oldState = _state;
            // The comparison runs after null became the sentinel, so repeated nulls are skipped
            // too.
            if (Intrinsics.areEqual(oldState, value)) {
                // nothing to do on the same value
                return;
            }
            // update state atomically
            _state = value;

            // an odd sequence number means another update is in progress
            int curSeq = version;
            // An odd version means another caller is still looping. Adding 2 keeps it odd and
            // makes that loop run again, and this call returns without waiting.
            if ((curSeq & 1) != 0) {
                version = curSeq + 2;
                return;
            }

            // otherwise bump to an odd sequence number to mark this update as in progress
            curSequence = ++version;
        }

        // loop until no concurrent update happened meanwhile
        for (;;) {
            synchronized (this) {
                // Exits only when no other update bumped the version since the last check, leaving
                // it even.
                int newVersion = this.version;
                if (newVersion == curSequence) {
                    // nothing has changed -> ready to turn to even number
                    version = curSequence + 1;
                    return;
                }
                // new update, so set seq to new updated value and continue
                curSequence = newVersion;
            }
        }
    }
}
