/*
 * Builds a single-choice list of all ThemeManager themes, with the current one checked, and hands
 * the pick to the target fragment, which must implement ProDialogListener. The pro flag comes from
 * the arguments set by create, so it is still there when the fragment is recreated.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.themes.ThemeManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.garvotec.android.apps.reborn.pro.R

/**
 * Theme picker. The chosen theme goes to the target fragment, which decides whether a pro theme
 * may be applied; themes needing pro are marked as such while pro is not owned.
 */
class ProDialogFragment : DialogFragment() {

    interface ProDialogListener {
        fun onThemeSelected(themeInfo: ThemeManager.ThemeInfo)
    }

    companion object {
        const val TAG = "ProDialogFragment"
        private const val ARG_IS_PRO = "ProDialogFragment.args.IS_PRO"

        @JvmStatic
        fun create(isPro: Boolean): ProDialogFragment =
            ProDialogFragment().apply { arguments = bundleOf(ARG_IS_PRO to isPro) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val isPro = requireArguments().getBoolean(ARG_IS_PRO)
        // This list fixes one order, used both for the labels and for mapping the clicked index
        // back to a theme, so both must come from it.
        val themes = ThemeManager.themes.values.toList()
        val names = themes.map {
            val title = getString(it.titleResId)
            // Only the label changes: a pro theme stays selectable without pro, and the listener
            // receives it like any other.
            if (it.isProTheme && !isPro) getString(R.string.pro_dialog_pro_theme, title) else title
        }.toTypedArray<CharSequence>()
        return MaterialAlertDialogBuilder(requireContext(), ThemeManager.currentTheme().themeResId)
            .setTitle(R.string.layout_text_accent_color)
            .setSingleChoiceItems(names, themes.indexOf(ThemeManager.currentTheme())) { dialog, which ->
                dialog.dismiss()
                (targetFragment as ProDialogListener).onThemeSelected(themes[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
