/*
 * Offers two support actions, each wired as a button listener in onCreate. One records a
 * ForcedLogException with Crashlytics, asks for unsent reports to be sent, and toasts a success
 * message. The other opens a share of a text containing the device's Crashlytics ID. Both handlers
 * live in the companion object as @JvmStatic functions that take the activity as a parameter.
 */
package net.garvotec.android.commons.appbase.activity.sendlog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import app.binding2.SendLogBinding
import app.crashlytics.CrashlyticsHandle
import app.dialog.MessageDialogs
import app.util.InstallerUtils
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import ui.res.StringResources

class SendLogActivity @JvmOverloads constructor(
    actionBarShowHomeAsUp: Boolean = true
) : ThemeSupportingActivity(
    showHomeAsUp = actionBarShowHomeAsUp
) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(StringResources.activity_send_log_title)
        val binding = SendLogBinding.inflate(layoutInflater)
        binding.btnSendLog.setOnClickListener { view -> sendForcedLog(this, view) }
        binding.btnSendCrashlytics.setOnClickListener { view -> showCrashlyticsId(this, view) }
        setContentView(binding.root)
    }

    @Keep
    class ForcedLogException : Exception()

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SendLogActivity::class.java)
        }

        @JvmStatic
        fun showCrashlyticsId(activity: SendLogActivity, view: View) {
            // The ID is read through the application context rather than the activity.
            val crashlyticsDeviceId = InstallerUtils.getCrashlyticsId(activity.applicationContext)

            MessageDialogs.shareText(
                activity,
                "Crashlytics ID",
                "My crashlytics ID is $crashlyticsDeviceId"
            )
        }

        @JvmStatic
        fun sendForcedLog(activity: SendLogActivity, view: View) {
            val crashlytics = CrashlyticsHandle.getInstance()
            crashlytics.recordException(ForcedLogException())
            // The toast follows immediately after these calls, so it does not confirm that an
            // upload finished.
            crashlytics.sendUnsentReports()

            val message = activity.getString(StringResources.activity_send_log_success_message)
            MessageDialogs.showToast(activity, message)
        }
    }
}
