/*
 * Wraps a continuation so that resuming it goes through a CoroutineDispatcher. resumeWith either
 * stores the result state in resumeValue and hands this task to the dispatcher or to the thread's
 * active unconfined event loop. Otherwise it resumes the wrapped continuation inline on the
 * current thread, with the context's thread elements installed. Dispatched runs later read and
 * clear the stored state through takeState. The _reusableCancellableContinuation slot is read by
 * detachCancellable, which spins while the slot holds the claimed mark.
 */
package app.concurrent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.ThreadLocalEventLoop;

import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class DispatchedContinuation<T>
    extends DispatchedTask<T>
    implements CoroutineStackFrame, Continuation<T> {

    /**
     * Holds null, the REUSABLE_CLAIMED mark or a CancellableContinuation, and starts as null from
     * the constructor.
     */
    private volatile Object _reusableCancellableContinuation;

    /** The "no value pending" mark; the library keeps its own UNDEFINED private. */
    private static final Symbol UNDEFINED = new Symbol("UNDEFINED");

    public final CoroutineDispatcher dispatcher;
    public final Continuation<T> continuation;
    /**
     * State waiting for a dispatched run, or UNDEFINED when none is pending; it is written before
     * each dispatch and reset by takeState.
     */
    public Object resumeValue;
    /**
     * Thread-context elements of the wrapped context, taken once at construction and handed to
     * updateThreadContext on every inline resume.
     */
    public final Object countOrElement;

    static {
        AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class,
            "_reusableCancellableContinuation");
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation = this.continuation;
        // The wrapped continuation is the caller frame only when it is itself a stack frame;
        // otherwise the frame chain ends here.
        if ((continuation instanceof CoroutineStackFrame)) return (CoroutineStackFrame) continuation;
        return null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public Continuation<T> getDelegate$kotlinx_coroutines_core() {
        return (Continuation) this;
    }

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation<? super T> continuation) {
        // The task starts in resume mode -1, and resumeWith sets resumeMode to 0 before each
        // dispatch.
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = (Continuation<T>) continuation;
        this.resumeValue = UNDEFINED;
        Object threadState = ThreadContextKt.threadContextElements(getContext());
        // Throws if threadContextElements returns null, so countOrElement is never null.
        Intrinsics.checkNotNull(threadState);
        this.countOrElement = threadState;
        this._reusableCancellableContinuation = null;
    }

    @Override
    public Object takeState$kotlinx_coroutines_core() {
        // Returning the state and resetting the field to UNDEFINED means a second take finds no
        // pending value.
        Object state = this.resumeValue;
        this.resumeValue = UNDEFINED;
        return state;
    }

    @Override
    public void resumeWith(Object result) {
        CoroutineContext context = this.continuation.getContext();
        // The result is turned into a completion state with no cancellation handler. Only the
        // dispatch paths store this state, while the inline path passes the original result on.
        Object state = CompletionStateKt.toState(result, (Function1) null);
        // State and mode are stored before dispatch because the dispatcher may run this task,
        // which reads them through takeState, as soon as dispatch is called.
        if (this.dispatcher.isDispatchNeeded(context)) {
            this.resumeValue = state;
            this.resumeMode = 0;
            this.dispatcher.dispatch(context, this);
            return;
        }
        EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
        // When an unconfined loop is already running on this thread, the task is queued on that
        // loop instead of being resumed inline.
        if (eventLoop.isUnconfinedLoopActive()) {
            this.resumeValue = state;
            this.resumeMode = 0;
            eventLoop.dispatchUnconfined(this);
            return;
        }
        // Marks the loop as used by an unconfined run for the inline resume. Every exit lowers the
        // count again: the normal end, a handled exception and a rethrow from
        // handleFatalException.
        eventLoop.incrementUseCount(true);
        try {
            CoroutineContext currentContext = getContext();
            // The old thread-context values are kept so the finally block restores them even when
            // resumeWith throws.
            Object oldValue = ThreadContextKt.updateThreadContext(currentContext, this.countOrElement);
            try {
                this.continuation.resumeWith(result);
            } finally {
                ThreadContextKt.restoreThreadContext(currentContext, oldValue);
            }
            // Run the unconfined events queued while resuming
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (Throwable th) {
            try {
                // Exceptions from the resume or queued events go to handleFatalException. If that
                // throws too, the count is lowered before rethrowing.
                handleFatalException(th, null);
            } catch (Throwable th2) {
                eventLoop.decrementUseCount(true);
                throw th2;
            }
        }
        eventLoop.decrementUseCount(true);
    }

    /**
     * Busy-waits while another thread holds the slot claimed, then detaches the stored cancellable
     * continuation from its parent. A null or any other value leaves nothing to do.
     */
    public final void detachCancellable() {
        while (this._reusableCancellableContinuation == DispatchedContinuationKt.REUSABLE_CLAIMED) {
        }
        Object current = this._reusableCancellableContinuation;
        if (!(current instanceof CancellableContinuation)) {
            current = null;
        }
        CancellableContinuation cancellable = (CancellableContinuation) current;
        if (cancellable != null) {
            ((CancellableContinuationImpl) cancellable).detachChild$kotlinx_coroutines_core();
        }
    }

    @Override
    public void cancelCompletedResult$kotlinx_coroutines_core(Object takeState, Throwable cause) {
        // Only CompletedWithCancellation states get the cancellation callback. All others are
        // ignored.
        if (takeState instanceof CompletedWithCancellation) {
            ((CompletedWithCancellation) takeState).onCancellation.invoke(cause);
        }
    }

    @Override
    public String toString() {
        // Gives, for example, "DispatchedContinuation[<dispatcher>, <continuation debug string>]".
        StringBuilder builder = new StringBuilder("DispatchedContinuation[");
        builder.append(this.dispatcher);
        builder.append(", ");
        builder.append(DebugStringsKt.toDebugString(this.continuation));
        builder.append(']');
        return builder.toString();
    }
}
