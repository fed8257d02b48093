/*
 * Stores offered elements in an array whose length is a power of two, addressed by absolute long
 * indices, and keeps at most minCapacity of them. offer holds the instance lock while it calls
 * enqueue, which grows the array through grow when it is full, then calls dropFirst once count
 * exceeds minCapacity, and then recomputes tail. headIndex, the lesser of head and tail, is the
 * absolute index of the oldest element.
 */
package app.state;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;

/**
 * Ring buffer that drops its oldest element once it holds more than {@code minCapacity} elements;
 * nothing is stored when {@code minCapacity} is zero.
 */
public final class RingBuffer<T> {
    public final int minCapacity;
    public final int maxCapacity;

    /**
     * Length starts at 2 and only doubles, so it stays a power of two and index & (length - 1)
     * equals index modulo length.
     */
    public Object[] buffer;
    public int count;
    public int offset;
    public long head;
    public long tail;

    public RingBuffer(int minCapacity, int maxCapacity, BufferOverflow onBufferOverflow) {
        this.minCapacity = minCapacity;
        this.maxCapacity = maxCapacity;
    }
    public boolean offer(T element) {
        Continuation<Unit>[] subscribers = AbstractSharedFlowKt.EMPTY_RESUMES;
        synchronized(this) {
            if (this.minCapacity != 0) {
                enqueue(element);
                this.count++;
                if (this.count > this.minCapacity) {
                    dropFirst();
                }
                // tail marks one past the newest element: with minCapacity 2, the third offer
                // drops the oldest element, leaving head 1 and count 2, so tail becomes 3.
                this.tail = headIndex() + this.count;
            }
        }
        // Continuations are resumed after the lock is released, so resumed code never runs while
        // this instance's monitor is held.
        for (Continuation<Unit> cont : subscribers) {
            if (cont != null) {
                cont.resumeWith(Unit.INSTANCE);
            }
        }
        return true;
    }

    public final void dropFirst() {
        Object[] buffer = this.buffer;
        Intrinsics.checkNotNull(buffer);
        buffer[(int) headIndex() & (buffer.length - 1)] = null;
        this.count--;
        // The oldest slot is cleared first, then head and tail are raised to at least one past it,
        // so headIndex moves forward by exactly one.
        final long newHead = headIndex() + 1;
        if (this.head < newHead) {
            this.head = newHead;
        }
        if (this.tail < newHead) {
            this.tail = newHead;
        }
    }

    public final void enqueue(final Object item) {
        final int size = this.count + this.offset;
        Object[] buffer = this.buffer;
        if (buffer == null) {
            buffer = grow(null, 0, 2);
        } else if (size >= buffer.length) {
            buffer = grow(buffer, size, buffer.length * 2);
        }
        buffer[(int)(headIndex() + size) & (buffer.length - 1)] = item;
    }

    public final long headIndex() {
        return Math.min(this.tail, this.head);
    }

    public final Object[] grow(Object[] buffer, int size, int newSize) {
        // Doubling a length past Integer.MAX_VALUE wraps to a negative number, which this check
        // turns into an exception.
        if (!(newSize > 0)) {
            throw new IllegalStateException("Buffer size overflow".toString());
        }
        Object[] newBuffer = this.buffer = new Object[newSize];
        if (buffer == null) {
            return newBuffer;
        }
        long head = headIndex();
        int mask = newBuffer.length - 1;
        if (size <= 0) return newBuffer;
        int i = 0;
        // Copies each live element to the slot its absolute index maps to under the new mask: with
        // head 5 and old length 4, indices 5 to 8 move from slots 1, 2, 3, 0 to slots 5, 6, 7, 0
        // of the length-8 array.
        do {
            int index = (int)(i + head);
            newBuffer[index & mask] = buffer[index & (buffer.length - 1)];
            i++;
        } while (i < size);

        return newBuffer;
    }
}
