/*
 * Shows one tip row: a title, a description, a status icon and a fix button, inflated into the
 * view itself. The title and description come from XML attributes and can be set again later.
 * Setting ok switches the icon, its tint and whether the fix button shows. A click on that button
 * goes to onFixClickedListener. Every constructor runs initView, which wires the button, reads the
 * attributes and starts the tip as not fixed.
 */
package net.garvotec.android.commons.backgroundservicesupport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.ThemeAttrs
import attrs.AttrIds
import net.garvotec.android.commons.backgroundservicesupport.R
import tips.ViewTipBinding

/**
 * Shows a tip about how to allow background work for the app, if needed.
 */
class BackgroundWorkTipView : ConstraintLayout {

    /**
     * This runs as a property initializer, before any constructor body, so the binding already
     * exists when initView and the setters use it.
     */
    private val binding: ViewTipBinding = ViewTipBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Gets called when user clicks on "fix" button. The implementation should try to fix the issue/inform user how
     * to fix the issue.
     */
    var onFixClickedListener: (() -> Unit)? = null

    /**
     * Title of the tip.
     */
    var title: String? = null
        set(value) {
            binding.titleView.text = value
            field = value
        }

    /**
     * Description of the tip.
     */
    var description: String? = null
        set(value) {
            binding.descriptionView.text = value
            field = value
        }

    /**
     * Is true if tip is fixed, false otherwise.
     */
    var ok: Boolean = false
        set(value) {
            val imageView = binding.imageView
            // Example: ok = true gives a check tinted with the theme's primary color and hides the
            // fix button; ok = false gives a cross tinted with the error color and shows the
            // button.
            imageView.setColorFilter(
                    if (value)
                        ThemeAttrs.INSTANCE.resolveThemeInt(imageView.context, AttrIds.colorPrimary)
                    else
                        ThemeAttrs.INSTANCE.resolveThemeInt(imageView.context, AttrIds.colorError)
            )
            imageView.setImageResource(
                    if (value)
                        R.drawable.ic_baseline_check_24
                    else
                        R.drawable.ic_baseline_close_24
            )
            binding.bFix.visibility = if (!value) View.VISIBLE else View.GONE
            field = value
        }

    constructor(context: Context) : super(context) {
        initView(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs, defStyle)
    }

    /**
     * The clicked view is ignored. With no listener set, a click does nothing.
     */
    private fun handleFixClick(view: View) {
        onFixClickedListener?.invoke()
    }

    fun initView(attrs: AttributeSet?, defStyle: Int) {
        binding.bFix.setOnClickListener(::handleFixClick)

        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BackgroundWorkTipView, defStyle, 0)
        title = styledAttributes.getString(R.styleable.BackgroundWorkTipView_title)
        description = styledAttributes.getString(R.styleable.BackgroundWorkTipView_description)
        // Assigning false runs the setter, so the icon, tint and button are set up even though the
        // field already holds false.
        ok = false

        // The typed array is recycled only after both strings have been read from it.
        styledAttributes.recycle()
    }

}
