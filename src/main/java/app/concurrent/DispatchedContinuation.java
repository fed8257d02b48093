package app.concurrent;

import android.support.v4.media.c_2;

import coroutines.CancellableContinuation;
import coroutines.CompletedExceptionally;
import coroutines.CoroutineBase;
import coroutines.CoroutineDispatcher;
import coroutines.DisposableHandle;
import coroutines.EventLoop;
import coroutines.EventLoopHolder;
import coroutines.NonDisposableHandle;

import checks.NullChecks;
import continuations.Continuation;
import continuations.CoroutineContext;
import debug.DebugStrings;
import frames.CoroutineStackFrame;
import app.UndefinedState;
import results.ValueUtils;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Resumes the wrapped continuation through the dispatcher when one is needed. Otherwise it resumes
 * inline on the current thread's event loop.
 */
public final class DispatchedContinuation<T>
    extends CoroutineBase<T>
    implements CoroutineStackFrame, Continuation<T> {

    /**
     * Holds null, REUSABLE_CLAIMED, or a CancellableContinuation, as read by detachCancellable.
     */
    private volatile Object _reusableCancellableContinuation;

    public final CoroutineDispatcher dispatcher;
    public final Continuation<T> continuation;
    public Object resumeValue;
    public final Object countOrElement;

    static {
        AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class,
            "_reusableCancellableContinuation");
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation = this.continuation;
        if ((continuation instanceof CoroutineStackFrame)) return (CoroutineStackFrame) continuation;
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public Continuation<T> getDelegate() {
        return (Continuation) this;
    }

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation<? super T> continuation) {
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = (Continuation<T>) continuation;
        // UNDEFINED means no value is pending. takeState resets to it so each value is handed over
        // once.
        this.resumeValue = UndefinedState.UNDEFINED;
        // The context is folded once here, and the result is reused to set up the thread context
        // on every inline resume.
        Object threadState = getContext().fold(0, ThreadContext.Accumulator.INSTANCE);
        NullChecks.checkNotNull(threadState);
        this.countOrElement = threadState;
        this._reusableCancellableContinuation = null;
    }

    @Override
    public Object takeState() {
        // Returns the pending value and clears it in one step.
        Object state = this.resumeValue;
        this.resumeValue = UndefinedState.UNDEFINED;
        return state;
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = this.continuation.getContext();
        Object state = ValueUtils.toState(result, null);
        if (this.dispatcher.isDispatchNeeded(context)) {
            // The state and mode are stored before dispatch so the run that the dispatcher
            // schedules can take them.
            this.resumeValue = state;
            this.resumeMode = 0;
            this.dispatcher.dispatch(context, this);
            return;
        }
        EventLoop eventLoop = EventLoopHolder.acquire();
        // While an unconfined loop is already running on this thread, the resume is queued on it
        // rather than run nested inside it.
        if (eventLoop.isUnconfinedLoopActive()) {
            this.resumeValue = state;
            this.resumeMode = 0;
            eventLoop.dispatchUnconfined(this);
            return;
        }
        // The use count is raised before resuming and lowered exactly once on each path: after a
        // normal finish, after a handled exception, or before rethrowing.
        eventLoop.incrementUseCount(true);
        try {
            CoroutineContext currentContext = getContext();
            // The thread context is installed for the resume and restored in finally, even if
            // resumeWith throws.
            Object oldValue = ThreadContext.updateThreadContext(currentContext, this.countOrElement);
            try {
                this.continuation.resumeWith(result);
            } finally {
                ThreadContext.restoreThreadContext(currentContext, oldValue);
            }
            // Run the unconfined events queued while resuming
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (Throwable th) {
            try {
                // Exceptions from the resume or from queued events go to handleException. If that
                // throws too, the count is lowered before rethrowing.
                handleException(th, null);
            } catch (Throwable th2) {
                eventLoop.decrementUseCount(true);
                throw th2;
            }
        }
        eventLoop.decrementUseCount(true);
    }

    public final void detachCancellable() {
        // Spins without yielding while another thread holds the claim.
        while (this._reusableCancellableContinuation == UndefinedState.REUSABLE_CLAIMED) {
        }
        Object current = this._reusableCancellableContinuation;
        // Any state other than a CancellableContinuation counts as none.
        if (!(current instanceof CancellableContinuation)) {
            current = null;
        }
        CancellableContinuation cancellable = (CancellableContinuation) current;
        if (cancellable != null) {
            DisposableHandle handle = cancellable.parentHandle;
            if (handle != null) {
                handle.dispose();
                // The handle is replaced so a second call does not dispose it again.
                cancellable.parentHandle = NonDisposableHandle.INSTANCE;
            }
        }
    }

    @Override
    public void cancel(Object takeState, Throwable cause) {
        // Only CompletedExceptionally states get the cancellation callback. All others are
        // ignored.
        if (takeState instanceof CompletedExceptionally) {
            ((CompletedExceptionally) takeState).onCancellation.invoke(cause);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = c_2.a("DispatchedContinuation[");
        builder.append(this.dispatcher);
        builder.append(", ");
        builder.append(DebugStrings.toDebugString(this.continuation));
        builder.append(']');
        return builder.toString();
    }
}
