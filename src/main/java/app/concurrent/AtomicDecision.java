/*
 * Makes one decision that every caller shares. decide reads _consensus and, only while it still
 * holds NO_DECISION, asks propose for a value and tries to install it with a compare-and-set. The
 * first value stored wins, and each call then passes the winner to onDecided and returns it.
 */
package app.concurrent;

import app.SignalJsonEncoder;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Decides once: the first proposal stored atomically becomes the decision for every caller.
 */
public abstract class AtomicDecision<T>
{
    private volatile Object _consensus = SignalJsonEncoder.NO_DECISION;
    public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicDecision.class, Object.class, "_consensus");


    public abstract void onDecided(T affected, Object decision);


    public abstract Object propose(T affected);


    public final Object decide(Object proposal) {
        Object decision = this._consensus;
        if (decision == SignalJsonEncoder.NO_DECISION) {
            Object proposed = AtomicDecision.this.propose((T) proposal);
            Object decided = this._consensus;
            // A decision stored by another thread during propose is kept. If the compare-and-set
            // fails, the value re-read from _consensus is returned, so the losing proposal is
            // dropped.
            decision = decided != SignalJsonEncoder.NO_DECISION ? decided : (consensusUpdater.compareAndSet(AtomicDecision.this, SignalJsonEncoder.NO_DECISION, proposed) ? proposed : AtomicDecision.this._consensus);
        }
        AtomicDecision.this.onDecided((T) proposal, decision);
        return decision;
    }
}
