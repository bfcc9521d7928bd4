/*
 * An immutable record of a finished continuation: its result plus an optional cancel handler,
 * cancellation callback, idempotent-resume token and cancellation cause. Next to the primary
 * constructor there are default-argument helpers in which each mask bit picks the default for one
 * parameter. copy builds a new instance, and dispatchCancel routes the stored callbacks through a
 * CompletionInvoker. isCancelled depends on cancelCause alone.
 */
package async.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedContinuation {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final Function1 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(
            Object result,
            CancelHandler cancelHandler,
            Function1 onCancellation,
            Object idempotentResume,
            Throwable cancelCause
    ) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    public CompletedContinuation(
            Object r, CancelHandler ch, Function1 oc, Object ir, Throwable cc, int mask, DefaultConstructorMarker marker
    ) {
        // Bits 2, 4, 8 and 16 null the cancel handler, onCancellation, idempotentResume and
        // cancelCause. Bit 1 is not checked, so the result always comes from r; for example, mask
        // 30 keeps only r.
        this(
                r,
                (mask & 2) != 0 ? null : ch,
                (mask & 4) != 0 ? null : oc,
                (mask & 8) != 0 ? null : ir,
                (mask & 16) != 0 ? null : cc
        );
    }

    public static CompletedContinuation copy(
            CompletedContinuation cc, Object r, CancelHandler ch, Function1 oc, Object ir, Throwable cause,
            int mask, Object marker
    ) {
        // A set bit keeps the field of cc instead of the argument: bit 1 for result, 2 for
        // cancelHandler, 4 for onCancellation, 8 for idempotentResume and 16 for cancelCause. For
        // example, mask 15 keeps everything except the cause, which is taken from the argument.
        return cc.copy(
                (mask & 1) != 0 ? cc.result : r,
                (mask & 2) != 0 ? cc.cancelHandler : ch,
                (mask & 4) != 0 ? cc.onCancellation : oc,
                (mask & 8) != 0 ? cc.idempotentResume : ir,
                (mask & 16) != 0 ? cc.cancelCause : cause
        );
    }

    public final CompletedContinuation copy(
            Object result,
            CancelHandler cancelHandler,
            Function1 onCancellation,
            Object idempotentResume,
            Throwable cancelCause
    ) {
        return new CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    public final boolean isCancelled() { return cancelCause != null; }

    public final void dispatchCancel(CompletionInvoker invoker, Throwable cause) {
        // The handler runs before onCancellation, and each runs only when present; with both null
        // nothing is invoked.
        if (cancelHandler != null) invoker.callCancelHandler(cancelHandler, cause);
        if (onCancellation != null) invoker.callOnCancellation(onCancellation, cause);
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CompletedContinuation)) return false;
        CompletedContinuation o = (CompletedContinuation) other;
        return Intrinsics.areEqual(result, o.result) && Intrinsics.areEqual(cancelHandler, o.cancelHandler)
                && Intrinsics.areEqual(onCancellation, o.onCancellation) && Intrinsics.areEqual(idempotentResume, o.idempotentResume)
                && Intrinsics.areEqual(cancelCause, o.cancelCause);
    }

    @Override public int hashCode() {
        // A 31-multiplier hash over all five fields, with null counting as 0, so equal records
        // hash alike.
        int result = (this.result == null ? 0 : this.result.hashCode()) * 31;
        result = (result + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        result = (result + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        result = (result + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        return result + (cancelCause != null ? cancelCause.hashCode() : 0);
    }

    @Override public String toString() {
        return "CompletedContinuation(result=" + result + ", cancelHandler=" + cancelHandler + ", onCancellation=" + onCancellation
                + ", idempotentResume=" + idempotentResume + ", cancelCause=" + cancelCause + ')';
    }
}
