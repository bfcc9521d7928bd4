/*
 * A dialog that cannot be cancelled and shows a banner ad, a message and a close button wired to a
 * WidgetClickListener. onCreateDialog inflates the themed layout and stores the message and button
 * views. It then adds the ad view from AdViewManager, loads it with the ad unit id that create put
 * in the arguments, and posts a WidgetRefreshTask to a main-thread handler. showSavedMessage later
 * sets the saved text and enables the button. Closing is reported to the host activity through
 * CloseListener, and onDestroyView cancels pending handler work and pauses the ad.
 */
package net.garvotec.android.commons.ads.widgetsaved

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ads.AdType
import app.ads.AdViewManager
import app.ads2.WidgetClickListener
import app.ads2.WidgetRefreshTask
import app.themes.ThemeManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.util.ViewUtils
import ui.res.IdResources
import ui.res.LayoutIds
import ui.res.StringResources

class SavingWidgetConfigurationDialog : DialogFragment(), AdViewManager.AdHint {

    companion object Factory {

        /**
         * Fragment arguments survive re-creation, so the ad unit id is kept there rather than in a
         * field, and onCreateDialog reads it back under the same key.
         */
        fun create(adUnitId: String): SavingWidgetConfigurationDialog {
            val dialog = SavingWidgetConfigurationDialog()
            val args = Bundle()
            args.putString("SavingWidgetConfigurationDialog.extra.AD_UNIT_ID", adUnitId)
            dialog.arguments = args
            return dialog
        }

        @JvmStatic
        fun dispatchCloseClick(dialog: SavingWidgetConfigurationDialog, view: View) {
            val closeListener = dialog.requireActivity()
            if (closeListener is CloseListener) {
                closeListener.onClose()
            } else {
                throw UnsupportedOperationException("activity ${closeListener.javaClass.name} does not implement ${CloseListener::class.java.name}")
            }
        }

        @JvmStatic
        fun dispatchShowSaved(dialog: SavingWidgetConfigurationDialog) {
            dialog.showSavedMessage()
        }
    }

    interface CloseListener {
        fun onClose()
    }

    private var adView: View? = null
    private lateinit var mMessage: TextView
    private lateinit var mCloseButton: Button

    override fun onDestroyView() {
        // Removing all callbacks keeps the delayed task from reaching views of a dialog that is
        // already destroyed.
        handler.removeCallbacksAndMessages(null)
        AdViewManager.INSTANCE.pauseAd(adView)
        adView = null
        super.onDestroyView()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contextThemeWrapper = ContextThemeWrapper(context,
                ThemeManager.currentTheme().themeResId)
        val inflater = LayoutInflater.from(contextThemeWrapper)
        val dialogView = inflater.inflate(LayoutIds.fragment_dialog_saving_widget, null)
        val ab = AlertDialogBuilder(contextThemeWrapper)
        ab.setView(dialogView)
        val dialog = ab.create()
        mMessage = dialogView.findViewById(IdResources.fragmentDialogSavingWidgetMessage)
        mCloseButton = dialogView.findViewById(IdResources.fragmentDialogSavingWidgetCloseButton)
        mCloseButton.setOnClickListener(WidgetClickListener(this))

        val adViewContainer: ViewGroup = dialogView.findViewById(IdResources.fragmentDialogSavingWidgetAdViewBannerContainer)
        adViewContainer.removeAllViews()

        val adViewManager = AdViewManager.INSTANCE
        val createdAdView = adViewManager.createAd(requireContext(), AdType.Default.INSTANCE)
        adViewContainer.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        createdAdView?.let {
            adView = it
            adViewContainer.addView(it)
        }

        val args = requireArguments()
        val adUnitId = args.getString("SavingWidgetConfigurationDialog.extra.AD_UNIT_ID")
                ?: throw IllegalArgumentException("Internal error".toString())
        // adView is still null if createAd returned nothing, and that null is what gets passed
        // here.
        adViewManager.reloadAd(adView, this, false, adUnitId)

        // Show the saved message and enable closing after a short delay
        handler.postDelayed(WidgetRefreshTask(this), 5000L)

        return dialog
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * This uses mMessage and mCloseButton, which are assigned only in onCreateDialog, so calling
     * it earlier throws for an uninitialized lateinit property.
     */
    fun showSavedMessage() {
        mMessage.setText(StringResources.fragment_dialog_saving_widget_message_saved)
        ViewUtils.setEnabled(mCloseButton, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelling turned off, back presses and touches outside don't dismiss the dialog,
        // so the close button is the only way out.
        isCancelable = false
    }

}
