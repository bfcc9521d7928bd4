/*
 * Hosts the background-work tips screen. It builds a full-size FrameLayout in code as its content
 * view, padded on the sides and top but not the bottom, and adds the tips fragment into it. The
 * fragment is looked up by tag first, so a recreated activity keeps the fragment the manager
 * restored instead of adding a second copy.
 */
package net.garvotec.android.commons.backgroundservicesupport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import ui.res.DimenIds

/**
 * Activity that shows tips about how to enable background work to the user.
 */
class BackgroundWorkTipsActivity : ThemeSupportingActivity(true) {


    companion object {

        fun createIntent(context: Context) = Intent(context, BackgroundWorkTipsActivity::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FrameLayout(this).run {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val padding = resources.getDimensionPixelSize(DimenIds.grid_6)
            setPadding(padding, padding, padding, 0)
            // The container needs this id because the transaction below attaches the fragment to
            // R.id.content.
            id = R.id.content
            setContentView(this)
        }

        val fm = supportFragmentManager


        val tag = BackgroundWorkTipsFragment::class.java.canonicalName
        if (fm.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction().add(R.id.content, BackgroundWorkTipsFragment.create(), tag).commit()
        }
    }

}
