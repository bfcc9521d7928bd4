/*
 * Hosts one fragment whose class and title resource come from the extras that createIntent puts on
 * the intent. On first creation both values are read from the intent; after recreation they are
 * read from the bundle that onSaveInstanceState filled under the same keys. The fragment is
 * created by reflection and added under a fixed tag only when no fragment with that tag is already
 * attached. The Up button simply finishes the activity.
 */
package net.garvotec.android.apps.reborn.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.log.Logger2
import app.ui.listeners.IllegalInputException
import net.garvotec.android.apps.reborn.pro.R
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import java.util.concurrent.atomic.AtomicBoolean

class GenericFragmentHoldingActivity: ThemeSupportingActivity() {

    private lateinit var fragmentClassName: String
    private var titleStringRes : Int = 0
    private val initialized = AtomicBoolean(false)

    companion object {
        // Stores only the class name, not the class, so the fragment can be rebuilt after
        // recreation with Class.forName; the title resource must be non-zero or onCreate throws.
        fun createIntent(context : Context, titleStringRes : Int, clasz : Class<out Fragment>) : Intent {
            val intent = Intent(context, GenericFragmentHoldingActivity::class.java)
            intent.putExtra("FragmentActivity.extra.FRAGMENT_CLASS_NAME", clasz.name)
            intent.putExtra("FragmentActivity.extra.TITLE_STRING_RES", titleStringRes)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // requireNotNull throws IllegalArgumentException when the name is absent, so a plain
        // launch without createIntent fails right away.
        fragmentClassName = requireNotNull(if (savedInstanceState == null) intent.getStringExtra("FragmentActivity.extra.FRAGMENT_CLASS_NAME")
        else savedInstanceState.getString("FragmentActivity.extra.FRAGMENT_CLASS_NAME"))

        titleStringRes = if (savedInstanceState == null) {
            Logger2.d("Getting title string res from intent")
            intent.getIntExtra("FragmentActivity.extra.TITLE_STRING_RES", 0)
        } else {
            Logger2.d("Getting title string res from saved instance state")
            savedInstanceState.getInt("FragmentActivity.extra.TITLE_STRING_RES")
        }
        // 0 is what getIntExtra returns when the extra is missing, and it is never a valid
        // resource id, so it is rejected before getString runs.
        if (titleStringRes == 0) throw IllegalInputException("Title string res is 0")
        this.setTitle(getString(titleStringRes))
        // After recreation the fragment manager restores the tagged fragment by itself; replacing
        // it again here would discard its restored state.
        if (supportFragmentManager.findFragmentByTag("FragmentActivity.tag.fragment") == null) {
            // newInstance needs a public no-argument constructor, and the cast throws
            // ClassCastException when the named class is not a Fragment.
            supportFragmentManager.beginTransaction().replace(R.id.contentFrame, Class.forName(fragmentClassName).newInstance() as Fragment, "FragmentActivity.tag.fragment").commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys match the intent extra keys, so onCreate reads either source with the same
        // key.
        outState.putString("FragmentActivity.extra.FRAGMENT_CLASS_NAME", fragmentClassName)
        outState.putInt("FragmentActivity.extra.TITLE_STRING_RES", titleStringRes)
    }
}
