/*
 * Base upgrade screen that builds its layout in code: a full-size FrameLayout holding three
 * inflated layouts, for content, error and progress. Each is given a fixed id so subclasses can
 * look them up. Subclasses must set the three layout resource ids before super.onCreate runs,
 * since they are inflated there. The launching intent must carry EXTRA_SOURCE.
 */
package net.garvotec.android.commons.licensing.upgradeactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import ids.ResourceIds
import net.garvotec.android.commons.licensing.IBillingClientHoldingApplication
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity

abstract class UpgradeActivity : ThemeSupportingActivity() {

    companion object {
        const val EXTRA_SOURCE = "UpgradeActivity.extras.SOURCE"
    }

    var contentLayoutResId: Int = 0
    var errorLayoutResId: Int = 0
    var progressLayoutResId: Int = 0
    lateinit var source: String

    fun addInflatedView(
            parent: FrameLayout,
            layoutInflater: LayoutInflater,
            @LayoutRes layoutRes: Int,
            @IdRes id: Int
    ): View {
        // Passing attachToRoot false still applies the parent's layout params. The id is set
        // before the view is added, and the view is returned to the caller.
        return layoutInflater.inflate(layoutRes, parent, false).let {
            it.id = id
            parent.addView(it)
            it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parent = FrameLayout(this)
        parent.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        setContentView(parent)

        val layoutInflater = LayoutInflater.from(this)

        // The order of adding decides stacking in the FrameLayout: content is at the bottom and
        // the progress view is drawn on top.
        addInflatedView(parent, layoutInflater, contentLayoutResId, ResourceIds.activityUpgradeContentPanel)
        addInflatedView(parent, layoutInflater, errorLayoutResId, ResourceIds.activityUpgradeErrorMessage)
        addInflatedView(parent, layoutInflater, progressLayoutResId, ResourceIds.activityUpgradeProgressBar)

        // A missing extra throws here, after the views are already added, so a launch without
        // EXTRA_SOURCE fails in onCreate.
        source = intent.getStringExtra(EXTRA_SOURCE)
                ?: throw IllegalArgumentException("Missing mandatory extra")

        val application = application as IBillingClientHoldingApplication<*,*>

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up button in the action bar closes the activity; any other item falls through to
            // the base class.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
