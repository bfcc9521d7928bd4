/*
 * Hosts a ColorPickerView as the activity's content and returns the picked color to the caller.
 * createIntent packs the starting color, the options and an optional Serializable into extras
 * under the Intents keys. onCreate reads the color and the Serializable back and seeds the picker.
 * On OK it returns both with RESULT_OK, and on cancel it returns RESULT_CANCELED; the activity
 * finishes in either case.
 */
package net.garvotec.android.commons.colors

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.log.Logger2
import java.io.Serializable
import net.garvotec.android.commons.colors.views.ColorPickerView
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import ui.res.DimenResources

class ColorPickerActivity : ThemeSupportingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val padding = resources.getDimensionPixelSize(DimenResources.color_picker_activity_margin)

        val picker = ColorPickerView(this)
        picker.setPadding(padding, padding, padding, padding)
        setContentView(picker)

        // Read once here and captured by the OK callback, so the caller gets back the value it
        // passed to createIntent, or null if it passed none.
        val applicationData = intent.getSerializableExtra(Intents.EXTRA_APPLICATION_DATA)

        // Falls back to 0 when the extra is missing.
        picker.color = intent.getIntExtra(Intents.SELECTED_COLOR, 0)
        picker.setOnColorSelectedCallback { color ->
            val result = Intent()
            // Logs the color as eight hex digits, alpha first: opaque green, -16711936, prints as
            // 0xFF00FF00.
            Logger2.i("Returning color %s", String.format("0x%08X", color))
            result.putExtra(Intents.EXTRA_APPLICATION_DATA, applicationData)
            result.putExtra(Intents.SELECTED_COLOR, color)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
        picker.setOnCancelledCallback {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        /**
         * applicationData has no default and comes last, so a caller that skips any defaulted
         * option must pass it by name.
         */
        fun createIntent(
            context: Context,
            color: Int,
            allowTransparency: Boolean = true,
            allowRecentColors: Boolean = false,
            selectedTab: String = "hsv",
            applicationData: Serializable?
        ): Intent {
            val intent = Intent(context, ColorPickerActivity::class.java)
            intent.putExtra(Intents.SELECTED_COLOR, color)
            intent.putExtra(Intents.ALLOW_RECENT_COLORS, allowRecentColors)
            intent.putExtra(Intents.SELECTED_TAB, selectedTab)
            intent.putExtra(Intents.ALLOW_TRANSPARENCY, allowTransparency)

            // A null applicationData adds no extra, and onCreate then reads null for it.
            applicationData?.let {
                intent.putExtra(Intents.EXTRA_APPLICATION_DATA, it)
            }

            return intent
        }

        /**
         * These keys are shared by createIntent, onCreate and the result intent, so renaming one
         * changes what every caller must read.
         */
        object Intents {
            const val SELECTED_COLOR = "selected.color"
            const val EXTRA_APPLICATION_DATA = "extra.tag"
            const val ALLOW_RECENT_COLORS = "allow.recent.colors"
            const val ALLOW_TRANSPARENCY = "allow.transparency"
            const val SELECTED_TAB = "selected.tab"
        }
    }
}
