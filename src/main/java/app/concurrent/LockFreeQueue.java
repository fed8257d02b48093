package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A queue built from linked segments. _cur always points at the segment in use and moves forward
 * only by compare-and-set.
 */
public class LockFreeQueue<E> {
    private volatile Object _cur;
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    public final boolean offer(E element) {
        while (true) {
            QueueSegment currentQueue = (QueueSegment) this._cur;
            int offerResult = currentQueue.tryAdd(element);
            // 0: added, 1: move on to the next segment, 2: rejected
            if (offerResult == 0) {
                return true;
            }
            if (offerResult == 1) {
                // A failed CAS means another thread has already moved _cur on, so the loop retries
                // on the new segment.
                curUpdater.compareAndSet(this, currentQueue, currentQueue.next());
            } else if (offerResult == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueSegment currentQueue = (QueueSegment) this._cur;
            // Retries on the following segments until one accepts the close.
            if (currentQueue.tryClose()) {
                return;
            }
            curUpdater.compareAndSet(this, currentQueue, currentQueue.next());
        }
    }

    public final int size() {
        QueueSegment<E> q = (QueueSegment) this._cur;
        return q.size();
    }

    public final E poll() {
        E element;
        while (true) {
            QueueSegment<E> curState = (QueueSegment) this._cur;
            element = (E) curState.tryPoll();
            // POLL_FAILED means this segment is used up. Any other result, null included, is
            // returned as is.
            if (element != QueueSegment.POLL_FAILED) {
                break;
            }
            curUpdater.compareAndSet(this, curState, curState.next());
        }
        return element;
    }

    public LockFreeQueue(boolean singleConsumer) {
        // The single-consumer flag is fixed in the first segment.
        this._cur = new QueueSegment(8, singleConsumer);
    }
}
