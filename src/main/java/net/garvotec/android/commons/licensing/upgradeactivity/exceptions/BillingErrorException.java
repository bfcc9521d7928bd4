/*
 * Checked exception that puts an integer billing response code in its message and chains the
 * underlying cause.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.exceptions;

import androidx.annotation.Keep;

@Keep
public final class BillingErrorException extends Exception {

    public BillingErrorException(final int responseCode, final Throwable cause) {
        super("Billing error code: " + responseCode, cause);
    }
}
