/*
 * A dialog that lists languages by their display names and reports the code of the one tapped.
 * newInstance resolves a string-array resource of locale codes and stores it, with the current
 * code, in the fragment arguments. onCreateDialog reads them back, preselects the current code and
 * builds the labels with LocalesPreference.buildLocaleNames. A tap dismisses the dialog and passes
 * the raw code to the host activity or target fragment. Creating the dialog any other way leaves
 * no arguments, and requireArguments then throws.
 */
package net.garvotec.android.commons.i18n.preferences

import android.app.Dialog
import android.os.Bundle
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.res.StringResources
import app.themes.ThemeManager
import app.log.InstanceChecks

class LocalesSelectionDialog : DialogFragment() {

    companion object {
        private val TAG = "LocalesSelectionDialog"
        private const val ARG_LOCALES_CODES = "LocalesSelectionDialog.args..LOCALES_CODES"
        private const val ARG_SELECTED_CODE = "LocalesSelectionDialog.args..SELECTED_CODE"

        fun getTag() = TAG

        /**
         * The code array is resolved here from the resource, so the dialog keeps only the codes
         * and not the resource id.
         */
        fun newInstance(context: Context, localesRes: Int, selectedItem: String): LocalesSelectionDialog {
            return LocalesSelectionDialog().apply {
                arguments = bundleOf(
                    ARG_LOCALES_CODES to context.resources.getStringArray(localesRes),
                    ARG_SELECTED_CODE to selectedItem
                )
            }
        }
    }

    interface LocaleSelectionListener {
        fun onLocaleSelected(locale: String)
    }

    /**
     * The activity is checked first, so if both the activity and the target fragment implement the
     * listener, only the activity is told.
     */
    private fun notifyListener(action: (LocaleSelectionListener) -> Unit) {
        when {
            activity is LocaleSelectionListener -> {
                action(activity as LocaleSelectionListener)
            }
            targetFragment is LocaleSelectionListener -> {
                action(targetFragment as LocaleSelectionListener)
            }
            else -> {
                // This happens inside the click handler after dismiss, so a host without the
                // listener crashes on the first selection, not when the dialog opens.
                throw UnsupportedOperationException(
                    "Neither activity nor target fragment implements " +
                            "${LocaleSelectionListener::class.java.name} interface"
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog built by super is discarded; only the builder's dialog below is returned.
        super.onCreateDialog(savedInstanceState)
        val langCodes: Array<CharSequence> =
            InstanceChecks.requireFragmentInstance(requireArguments().getCharSequenceArray(ARG_LOCALES_CODES)) as Array<CharSequence>
        val selectedCode: String = InstanceChecks.requireFragmentInstance(requireArguments().getString(ARG_SELECTED_CODE)) as String
        // A code missing from the list falls back to the first row: for example, indexOf("xx")
        // gives -1, which becomes 0.
        val selectedItem = langCodes.indexOf(selectedCode).let { if (it < 0) 0 else it }
        return MaterialAlertDialogBuilder(requireContext(), ThemeManager.currentTheme().themeResId)
            .setTitle(StringResources.preference_forced_translation_title)
            .setSingleChoiceItems(
                LocalesPreference.buildLocaleNames(requireContext(), langCodes),
                selectedItem
            ) { dialog, which ->
                dialog.dismiss()
                // To listener
                notifyListener {
                    // The labels were built from langCodes in the same order, so the tapped index
                    // maps back to its code. A blank entry, shown as the device-language row, is
                    // reported as that blank string.
                    it.onLocaleSelected(langCodes[which].toString())
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

}
