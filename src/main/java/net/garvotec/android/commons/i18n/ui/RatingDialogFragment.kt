/*
 * Shows a rating dialog whose layout and buttons use the theme from ThemeManager, and reports the
 * user's choice to the host activity. Every button and cancel path goes through notifyHost, which
 * requires the activity to implement RatingDialogListener. The Send button's handler is attached
 * only once the dialog is shown, so that a zero rating can keep the dialog open. Never and Close
 * dismiss first, then call the listener.
 */
package net.garvotec.android.commons.i18n.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding2.RatingDialogBinding
import ui.res.StringResources
import app.themes.ThemeManager

/**
 * A fragment which displays a rating dialog box.
 */
class RatingDialogFragment : DialogFragment() {

    /**
     * Use to callback to the calling activity.
     */
    interface RatingDialogListener {
        /**
         * Callback to notify the activity that the user has rated some rating.
         */
        fun onRated(rating: Int)

        /**
         * Callback notified when the user closes or cancels the dialog
         */
        fun onDismiss()

        /**
         * Callback to notify the host that the user had decided to permanently disable the rating dialog.
         */
        fun onNeverAskAgain()
    }

    companion object {

        fun newInstance(): RatingDialogFragment {
            return RatingDialogFragment().apply {
                arguments = Bundle()
            }
        }
    }

    class Launcher {
        fun show(fragmentManager: FragmentManager) {
            // The tag check stops a second dialog from stacking on top of one that is already
            // added.
            if (fragmentManager.findFragmentByTag("I18nRatingDialog") == null) {
                newInstance().show(fragmentManager, "I18nRatingDialog")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val parentContext = requireContext()
        // Both inflation and the builder use this wrapper, so the custom view matches the dialog
        // theme.
        val themedContext = ContextThemeWrapper(parentContext, ThemeManager.currentTheme().themeResId)
        val layout = RatingDialogBinding.inflate(LayoutInflater.from(themedContext)).also {
            // Any change to the rating hides the warning label that Send reveals when nothing is
            // selected.
            it.dialogElreNixRatingBar.setOnRatingBarChangeListener { _, _, _ ->
                it.dialogElreNixLabelNotSelected.visibility = View.GONE
            }
        }

        // The positive button gets a null listener here because AlertDialog dismisses itself after
        // builder-supplied button handlers run.
        return MaterialAlertDialogBuilder(themedContext, ThemeManager.currentTheme().themeResId)
                .setView(layout.root)
                .setPositiveButton(StringResources.button_send, null)
                .setNegativeButton(StringResources.button_never) { dialog: DialogInterface, _: Int ->
                    notifyHost {
                        dismiss()
                        it.onNeverAskAgain()
                    }
                }
                .setNeutralButton(StringResources.fragment_dialog_saving_widget_btn_close) { di, _ ->
                    notifyHost {
                        dismiss()
                        it.onDismiss()
                    }
                }.create().also { d ->
                    d.setOnShowListener {
                        val button = (it as AlertDialog).getButton(Dialog.BUTTON_POSITIVE)
                        button.setOnClickListener {
                            notifyHost {
                                // The float rating is truncated: a rating of 3.5 reports 3, and
                                // 0.5 becomes 0, which counts as no selection and keeps the dialog
                                // open.
                                val rating = layout.dialogElreNixRatingBar.rating.toInt()
                                if (rating == 0) {
                                    layout.dialogElreNixLabelNotSelected.visibility = View.VISIBLE
                                } else {
                                    dismiss()
                                    it.onRated(rating)
                                }
                            }
                        }
                    }
                }
    }

    /**
     * This handles back presses and outside touches; the buttons call dismiss() directly, which
     * does not trigger onCancel, so onDismiss is reported once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyHost {
            it.onDismiss()
        }
    }

    /**
     * Throws UnsupportedOperationException when the activity does not implement the listener,
     * including when it is null because the fragment is detached.
     */
    private fun notifyHost(
            block: (hostActivity: RatingDialogListener) -> Unit
    ) {
        val activity = activity
        if (activity is RatingDialogListener) {
            block.invoke(activity)
        } else {
            throw UnsupportedOperationException("Calling activity $activity does not implement ${RatingDialogListener::class.java.name}")
        }
    }
}
