/*
 * Queue made of LockFreeTaskQueueCore segments, with the current one held in _cur. offer, poll and
 * close each work on the current segment and retry in a loop. When that segment reports that it is
 * used up, they first advance _cur with a compare-and-set to the segment's next(). A failed
 * compare-and-set only means another thread has already advanced _cur, and the loop re-reads it.
 */
package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

public class LockFreeQueue<E> {
    private volatile Object _cur;
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    public final boolean offer(E element) {
        while (true) {
            LockFreeTaskQueueCore currentQueue = (LockFreeTaskQueueCore) this._cur;
            int offerResult = currentQueue.addLast(element);
            // 0: added, 1: move on to the next segment, 2: rejected
            if (offerResult == 0) {
                return true;
            }
            if (offerResult == 1) {
                // Any other result besides 0, 1 and 2 just loops again on the current segment.
                curUpdater.compareAndSet(this, currentQueue, currentQueue.next());
            } else if (offerResult == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            LockFreeTaskQueueCore currentQueue = (LockFreeTaskQueueCore) this._cur;
            // Keeps moving past segments until the current segment's close succeeds.
            if (currentQueue.close()) {
                return;
            }
            curUpdater.compareAndSet(this, currentQueue, currentQueue.next());
        }
    }

    public final int size() {
        LockFreeTaskQueueCore<E> q = (LockFreeTaskQueueCore) this._cur;
        // Reports the size of the current segment only.
        return q.getSize();
    }

    public final E poll() {
        E element;
        while (true) {
            LockFreeTaskQueueCore<E> curState = (LockFreeTaskQueueCore) this._cur;
            element = (E) curState.removeFirstOrNull();
            // REMOVE_FROZEN means this segment is used up. Any other result, null included, is
            // returned as is.
            if (element != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                break;
            }
            curUpdater.compareAndSet(this, curState, curState.next());
        }
        return element;
    }

    public LockFreeQueue(boolean singleConsumer) {
        // The first segment has capacity 8 and receives the singleConsumer flag.
        this._cur = new LockFreeTaskQueueCore(8, singleConsumer);
    }
}
