package dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.garvotec.android.apps.reborn.pro.R

/**
 * A progress dialog shown while something is being sent; it can't be cancelled by the user.
 */
class SubmittingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val progress = ProgressBar(requireContext()).apply { isIndeterminate = true }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_submitting_title)
            .setView(progress)
            .create()
    }
}
