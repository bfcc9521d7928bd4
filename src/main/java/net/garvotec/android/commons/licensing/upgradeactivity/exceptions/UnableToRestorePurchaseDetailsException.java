/*
 * Checked exception that appends the isReady flag to its message, so "lost" with false becomes
 * "lost (initialized: false)".
 */
package net.garvotec.android.commons.licensing.upgradeactivity.exceptions;

import androidx.annotation.Keep;

@Keep
public final class UnableToRestorePurchaseDetailsException extends Exception {

    public UnableToRestorePurchaseDetailsException(final String message, final boolean isReady) {
        super(message + " (initialized: " + isReady + ")");
    }
}
