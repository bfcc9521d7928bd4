/*
 * Holds the Throwable a computation ended with, plus a handled flag that can be set once from any
 * thread.
 */
package async.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class CompletedExceptionally {
    public final Throwable cause;
    private volatile int _handled;
    public static final AtomicIntegerFieldUpdater handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled");

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        _handled = handled ? 1 : 0;
    }

    public CompletedExceptionally(Throwable cause, boolean handled, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask forces handled to false.
        this(cause, (mask & 2) != 0 ? false : handled);
    }

    public final boolean isHandled() { return handledUpdater.get(this) != 0; }

    /**
     * Flips the flag from 0 to 1 atomically. It returns true only for the call that makes the
     * change, and false if the flag was already set.
     */
    public final boolean makeHandled() { return handledUpdater.compareAndSet(this, 0, 1); }

    @Override public String toString() { return DebugStrings.classSimpleName(this) + '[' + cause + ']'; }
}
