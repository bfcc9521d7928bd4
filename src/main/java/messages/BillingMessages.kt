@file:JvmName("BillingMessages")

package messages

import android.content.Context
import app.billing2.BillingSubscriber.BillingOperationResult
import net.garvotec.android.apps.reborn.pro.R

/** The user-facing text of a billing operation's result (Play billing response codes). */
fun BillingOperationResult.format(context: Context): String = when (responseCode) {
    0 -> context.getString(R.string.billing_result_ok)
    1 -> context.getString(R.string.billing_result_canceled)
    else -> context.getString(R.string.billing_result_failed, responseCode)
}
