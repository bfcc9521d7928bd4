/*
 * An activity with an empty title that runs the translation rating flow. It builds a
 * RatingViewModel from the server and project id in the launch intent, plus the language code,
 * installer source and version code from ElreNixUtils. It then acts on each state the model emits:
 * DIALOG shows the rating dialog, SUBMITTING swaps in a progress dialog, and SUCCESS or ERROR
 * shows a toast and finishes. The rating dialog reports back through onRated, onDismiss and
 * onNeverAskAgain. Only the progress dialog is kept in `dialog`.
 */
package net.garvotec.android.commons.i18n.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.log.LiveDataUtils
import app.log.Logger2
import dialogs.SubmittingDialogFragment
import elrenix.ElreNixUtils
import net.garvotec.android.commons.i18n.localehelper.LocaleAwareCompatActivity
import rating.RatingViewModel
import ui.res.StringResources
import toast.ToastUtils
import viewmodel.create

/**
 * Activity showing the translation rating dialog and submitting the rating.
 */
class ElreNixActivity : LocaleAwareCompatActivity(), RatingDialogFragment.RatingDialogListener {

    companion object {
        private const val I18N_PROJECT_ID = "ElreNixActivity.extra.PROJECT_ID"
        private const val I18N_SERVER = "ElreNixActivity.extra.SERVER"

        /**
         * Both extras are required; an intent built any other way makes the view model factory
         * throw IllegalArgumentException.
         */
        fun createIntent(context: Context, projectId: String, ratingsServer: String) =
            Intent(context, ElreNixActivity::class.java).apply {
                putExtra(I18N_PROJECT_ID, projectId)
                putExtra(I18N_SERVER, ratingsServer)
            }
    }

    private lateinit var viewModel: RatingViewModel

    /**
     * Holds only the submitting dialog. The rating dialog started through the launcher is never
     * stored here, so dismissDialog cannot close it.
     */
    private var dialog: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""

        viewModel = create(this, RatingViewModel::class.java) {
            val server = intent.getStringExtra(I18N_SERVER) ?: throw IllegalArgumentException(
                "Missing extra I18N_SERVER"
            )
            val projectId = intent.getStringExtra(I18N_PROJECT_ID) ?: throw IllegalArgumentException(
                "Missing extra I18N_PROJECT_ID"
            )
            val languageCode = ElreNixUtils.INSTANCE.getLanguageCode(this)
            val installerSource = ElreNixUtils.INSTANCE.getInstallerSource(this)
            val versionCode = ElreNixUtils.INSTANCE.getVersionCode(this)
            RatingViewModel(server, projectId, languageCode, installerSource, versionCode)
        }

        LiveDataUtils.observeNonNull(viewModel.state, this) {
            when (it) {
                PurchaseState.DIALOG -> {
                    // The launcher is not kept, so this dialog is not tracked in `dialog`.
                    RatingDialogFragment.Launcher().also { launcher ->
                        launcher.show(supportFragmentManager)
                    }
                }
                PurchaseState.SUBMITTING -> {
                    // The earlier tracked dialog is dismissed first, so at most one submitting
                    // dialog is referenced at a time.
                    dismissDialog(dialog)
                    dialog = SubmittingDialogFragment().apply {
                        show(supportFragmentManager, "tag")
                    }
                }
                // Both final states dismiss the tracked dialog, show a toast and end the activity;
                // only the message differs.
                PurchaseState.SUCCESS -> finishWithToast(StringResources.dialog_i18n_toast_ok)
                PurchaseState.ERROR -> finishWithToast(StringResources.dialog_i18n_toast_error)
                else -> {
                    // no-op
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; dismissDialog skips the call unless the fragment is still
        // added.
        dismissDialog(dialog)
    }

    /**
     * Closing the rating dialog without a result ends the activity.
     */
    override fun onDismiss() {
        finish()
    }

    override fun onRated(rating: Int) {
        // Submission and its outcome come back only as state changes handled by the observer in
        // onCreate.
        viewModel.rate(rating)
    }

    override fun onNeverAskAgain() {
        // Calls ElreNixUtils.resetFirstRun for this context, then closes the activity without
        // submitting anything.
        ElreNixUtils.INSTANCE.resetFirstRun(this)
        finish()
    }

    private fun ElreNixActivity.finishWithToast(@StringRes textStringRes: Int) {
        // dismiss dialog if it is shown
        dismissDialog(dialog)
        // show final toast
        ToastUtils.showToast(this, textStringRes)
        // Order matters: the dialog is dismissed and the toast queued before finish.
        finish()
    }

    private fun ElreNixActivity.dismissDialog(fragment: DialogFragment?) {
        // A null fragment, or one no longer added, is skipped, and `dialog` is left unchanged.
        if (fragment?.isAdded == true) {
            try {
                fragment.dismiss()
                // Cleared only after a successful dismiss. If dismiss throws, the error is logged
                // and the reference is kept.
                dialog = null
            } catch (e: Throwable) {
                Logger2.wtf(e, "Error while dismissing dialog")
            }
        }
    }

}
