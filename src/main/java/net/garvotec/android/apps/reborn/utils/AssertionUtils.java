/*
 * Runtime checks that throw AssertionError when a value breaks a rule, whether or not JVM
 * assertions are enabled. For speed and remaining time, -1 is accepted as a special value. Speed
 * and remaining-time failures are logged at error level, with the error attached, before they are
 * thrown. The null and list checks throw without logging.
 */
package net.garvotec.android.apps.reborn.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import org.jetbrains.annotations.NonNls;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AssertionUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(AssertionUtils.class);

    public static void assertSpeed(long speed) {
        assertSpeed(speed, null);
    }

    public static void assertSpeed(long speed, @Nullable @NonNls String format, Object... formatParams) {
        // For example, speed -1 returns here, while -2 throws with "Invalid speed value: -2".
        if (speed == -1) {
            return;
        }

        if (speed < 0) {
            if (format != null) {
                // A caller-supplied message is built from the caller's parameters only; the speed
                // value is not added.
                throw prepareAndLogAssertionError(format, formatParams);
            }

            format = "Invalid speed value: %d";
            throw prepareAndLogAssertionError(format, speed);
        }
    }

    @NonNull
    private static AssertionError prepareAndLogAssertionError(@NonNull @NonNls String format, Object... formatParams) {
        // If the format does not match its parameters, String.format throws an
        // IllegalFormatException instead of this AssertionError being returned.
        String message = String.format(format, formatParams);
        final AssertionError assertionError = new AssertionError(message);
        LOGGER.error(message, assertionError);
        return assertionError;
    }

    public static void assertRemainingTime(long remainingTimeMilliseconds) {
        if (remainingTimeMilliseconds == -1) {
            return;
        }

        if (remainingTimeMilliseconds < 0) {
            final AssertionError assertionError = new AssertionError("Remaining time assertion failed.");
            String message = "Remaining time assertion failed.";
            LOGGER.error(message, assertionError);
            throw assertionError;
        }
    }

    public static void assertNotNull(@Nullable Object object, @NonNull String variableName) {
        if (object == null) {
            throw new AssertionError("Variable " + variableName + " should not be null but it is");
        } else {
            return;
        }
    }

    /**
     * With no allowed values, the loop never returns, so the call always throws.
     */
    public static void assertInList(String variableName, int value, int... allowedValues) {
        for (int i : allowedValues) {
            if (i == value) {
                return;
            }
        }
        throw new AssertionError("Value of " + variableName + " is " + value + " but it is not in list: " + Arrays.toString(allowedValues));
    }
}
