/*
 * Lists this app's historical process exit records from ActivityManager in a vertical RecyclerView
 * with dividers, and lets the user share them as text. The list is fetched once in onCreate and
 * the same list goes to both the adapter and the share button, so the shared text matches what is
 * shown. The class targets Android R because getHistoricalProcessExitReasons exists only from that
 * level; AboutTheAppActivity hides its menu entry on older devices.
 */
package net.garvotec.android.commons.appbase.activity.terminationreason

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ExitReasonsBinding
import app.dialog.MessageDialogs
import app.exitinfo.ExitInfoAdapter
import app.exitinfo.ExitReasonsKt
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import ui.res.StringResources

@TargetApi(Build.VERSION_CODES.R)
class ExitReasonsActivity @JvmOverloads constructor(
    actionBarShowHomeAsUp: Boolean = true
) : ThemeSupportingActivity(
    showHomeAsUp = actionBarShowHomeAsUp
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(StringResources.activity_app_exit_info_title)

        val binding = ExitReasonsBinding.inflate(layoutInflater)
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null package name means the caller's own package. Zero for pid and maxNum requests
        // records for all processes with no count limit.
        val historicalProcessExitReasons = manager.getHistoricalProcessExitReasons(null, 0, 0)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // ExitInfoAdapter receives the list fetched above, so the screen does not refresh
            // while open.
            adapter = ExitInfoAdapter(historicalProcessExitReasons)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        binding.btnSendByEmail.setOnClickListener { view ->
            shareExitReasons(
                this,
                historicalProcessExitReasons,
                view
            )
        }

        setContentView(binding.root)
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, ExitReasonsActivity::class.java)
        }

        @JvmStatic
        fun shareExitReasons(
            activity: ExitReasonsActivity,
            list: List<ApplicationExitInfo>,
            view: View
        ) {
            // formatExitInfoList turns the whole list into one text, which is offered for sharing
            // under the title "Application Exit Reasons".
            val text = ExitReasonsKt.formatExitInfoList(list)
            MessageDialogs.shareText(activity, "Application Exit Reasons", text)
        }
    }

}
