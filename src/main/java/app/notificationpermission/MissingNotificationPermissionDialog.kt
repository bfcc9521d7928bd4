/*
 * Shows an alert dialog saying notification permission is missing. It has a button that opens this
 * app's page in system settings and a cancel button that only dismisses. Callers use
 * showFromActivity or showFromFragment. Each looks up a fixed tag in the activity's fragment
 * manager or the fragment's child fragment manager, and shows a new instance only when none is
 * found; otherwise it logs a warning. onCreateDialog builds the dialog under the app's current
 * theme and wires both buttons to listeners that forward to private companion functions.
 */
package app.notificationpermission

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.log.Logger2
import app.themes.ThemeManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.res.StringResources

class MissingNotificationPermissionDialog : DialogFragment() {

    companion object {
        // Listener for settings button

        private fun openAppSettings(
            thisDialog: MissingNotificationPermissionDialog,
            di: DialogInterface,
            i: Int
        ) {
            // Builds an intent for this app's details page in system settings. The package URI
            // carries the context's package name, and the new-task flag lets the settings screen
            // start as its own task.
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.fromParts("package", thisDialog.requireContext().packageName, null)
                thisDialog.startActivity(this)
            }
        }
        private class SettingsClickListener(
            private val dialog: MissingNotificationPermissionDialog
        ) : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                openAppSettings(dialog, di, i)
            }
        }

        // Listener for cancel button
        private fun doNothing(di: DialogInterface, i: Int) {
            // do nothing
        }
        private class CancelClickListener : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                doNothing(di, i)
            }
        }

        fun showFromActivity(activity: AppCompatActivity) {
            // The same tag string is used for the lookup and for show, so both must change
            // together or the duplicate guard stops matching.
            if (activity.supportFragmentManager.findFragmentByTag("MissingNotificationPermissionAlertDialog") == null) {
                Logger2.d("Showing MissingNotificationPermissionAlertDialog from activity")
                MissingNotificationPermissionDialog()
                    .show(
                        activity.supportFragmentManager,
                        "MissingNotificationPermissionAlertDialog"
                    )
            } else {
                // A fresh Exception is passed only so that the warning logs the caller's stack
                // trace.
                Logger2.w(Exception(), "MissingNotificationPermissionAlertDialog is already shown")
            }
        }

        fun showFromFragment(parentFragment: Fragment) {
            // Uses the child fragment manager, so this guard only sees dialogs shown from this
            // parent fragment, not ones shown from the activity.
            if (parentFragment.childFragmentManager.findFragmentByTag("MissingNotificationPermissionAlertDialog") == null) {
                Logger2.d("Showing MissingNotificationPermissionAlertDialog from fragment")
                MissingNotificationPermissionDialog()
                    .show(
                        parentFragment.childFragmentManager,
                        "MissingNotificationPermissionAlertDialog"
                    )
            } else {
                Logger2.w(Exception(), "MissingNotificationPermissionAlertDialog is already shown")
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Wrapping the context with the current theme's resource id makes the builder style the
        // dialog with the app theme rather than the host's theme.
        return MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), ThemeManager.currentTheme().themeResId))
            .setTitle(getString(StringResources.dialog_missing_notification_permission_title))
            .setMessage(getString(StringResources.dialog_missing_notification_permission_text))
            .setNegativeButton(
                getString(android.R.string.cancel),
                CancelClickListener()
            )
            .setPositiveButton(
                getString(StringResources.dialog_missing_notification_permission_btn_settings),
                SettingsClickListener(this)
            )
            .create()
    }
}
