/*
 * Shows a title, description and icon from an inflated binding; each property setter pushes its
 * value into the matching child view before storing it, and the init block fills all three from
 * XML attributes.
 */
package net.garvotec.android.commons.iab.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.FeatureBinding
import ui.res.BannerResources

class FeatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout's views to this ConstraintLayout. Because
     * binding is declared before init, it already exists when the property setters run there.
     */
    private val binding = FeatureBinding.inflate(LayoutInflater.from(context), this)

    var title: String = ""
        set(value) {
            binding.title.text = value
            field = value
        }
    var description: String = ""
        set(value) {
            binding.description.text = value
            field = value
        }
    var icon: Drawable? = null
        set(value) {
            binding.icon.setImageDrawable(value)
            field = value
        }

    init {
        context.theme.obtainStyledAttributes(attrs, BannerResources.FeatureView, 0, 0).apply {

            try {
                // A missing text attribute gives null from getString and is stored as an empty
                // string. A missing icon stays null, which clears the image.
                title = getString(BannerResources.FeatureView_fvTitle) ?: ""
                description = getString(BannerResources.FeatureView_fvDescription) ?: ""
                icon = getDrawable(BannerResources.FeatureView_fvIcon)
            } finally {
                recycle()
            }
        }
    }
}
