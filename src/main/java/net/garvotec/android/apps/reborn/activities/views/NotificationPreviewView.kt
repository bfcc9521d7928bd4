/*
 * A FrameLayout that shows a notification preview by copying four properties onto its inflated
 * child views; each setter first pushes the value to its view, then stores it in the backing
 * field. In the layout editor, init fills all four properties with sample content so the design
 * preview isn't empty.
 */
package net.garvotec.android.apps.reborn.activities.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import databinding.NotificationPreviewBinding
import extensions.setVisible
import net.garvotec.android.apps.reborn.pro.R

/**
 * Preview of a notification with top and bottom text, an icon and an optional chart image.
 */
class NotificationPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Inflated with attachToRoot set to true, so the layout becomes this view's children; it is
     * declared before the properties so binding already exists when init calls their setters.
     */
    private val binding = NotificationPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    var topText: CharSequence = ""
        set(value) {
            binding.topText.text = value
            field = value
        }
    var bottomText: CharSequence = ""
        set(value) {
            binding.bottomText.text = value
            field = value
        }
    var image: Drawable? = null
        set(value) {
            binding.chartPreview.setVisible(value != null)
            // A non-null drawable shows the chart and sets the image; null sets the chart to GONE
            // so it takes no layout space.
            if (value != null) {
                binding.chartPreview.visibility = VISIBLE
                binding.chartPreview.setImageDrawable(value)
            } else {
                binding.chartPreview.visibility = GONE
            }
            field = value
        }

    var icon: Int = 0
        set(value) {
            // The value is taken as a drawable resource id; the initial 0 never gets here, because
            // a Kotlin property initializer bypasses the custom setter.
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, value))
            field = value
        }

    init {
        if (isInEditMode) {
            topText = "Top Text Demo Text"
            bottomText = "Bottom Text Preview"
            image = ContextCompat.getDrawable(context, R.drawable.widget_preview_chart)
            icon = R.drawable.battery_status_75
        }
    }
}
