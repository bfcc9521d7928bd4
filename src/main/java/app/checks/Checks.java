/*
 * Helpers for failing fast: fail always throws IllegalStateException, and fail$default supplies a
 * default message first.
 */
package app.checks;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class Checks {

    // Bit 0 of the mask marks the message argument as omitted.
    public static Void fail$default(String message, int mask, Object unused) {
        if ((mask & 1) != 0) {
            message = "should not be called";
        }
        return fail(message);
    }

    /**
     * Declared to return Void but never returns normally, so call sites can use it where a value
     * is expected.
     */
    public static final Void fail(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        throw new IllegalStateException(message.toString());
    }

    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
