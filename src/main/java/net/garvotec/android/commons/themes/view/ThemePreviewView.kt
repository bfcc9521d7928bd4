/*
 * Compound view that previews a theme: a layout inflated through ThemePreviewBinding is recolored
 * and relabeled by assigning the properties below. Each setter pushes its value into the child
 * views, and the defaults reach no view until a property is assigned.
 */
package net.garvotec.android.commons.themes.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ThemePreviewBinding
import app.log.ThemeAttrs
import ui.res.DrawableResources

class ThemePreviewView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ThemePreviewBinding.inflate(LayoutInflater.from(context), this)

    var colorBackground: Int = 0
        set(value) {
            setBackgroundColor(value)
            // A frame drawable is placed behind backgrounds whose brightness exceeds 0.5 and
            // removed with resource 0 otherwise, so reassigning a color can switch the frame
            // either way.
            if (ThemeAttrs.INSTANCE.brightness(value) > 0.5) binding.backgroundFrame.setBackgroundResource(DrawableResources.view_theme_preview_frame) else {
                binding.backgroundFrame.setBackgroundResource(0)
            }
            field = value
        }

    var colorPrimary: Int = 0
        set(value) {
            binding.themeName.setBackgroundColor(value)
            field = value
        }

    var colorAccent: Int = 0
        set(value) {
            binding.colorAcceptPreview.setBackgroundColor(value)
            field = value
        }

    var themeName: String = ""
        set(value) {
            binding.themeName.text = value
            field = value
        }

    var paid: Boolean = false
        set(value) {
            // INVISIBLE keeps the icon's space, so toggling paid does not shift the layout.
            binding.proOnlyIcon.visibility = if (value) View.VISIBLE else View.INVISIBLE
            field = value
        }

}
