/*
 * Exception that puts the billing error code in its message and keeps an optional cause.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.exceptions

import androidx.annotation.Keep

@Keep
class BillingErrorException(errorCode: Int,
                            errorException: Throwable?)
    : Exception("Billing error code: $errorCode", errorException)
