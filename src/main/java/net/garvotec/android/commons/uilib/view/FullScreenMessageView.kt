/*
 * Full-screen message panel with an icon, a title and an optional action button, inflated from
 * FullScreenMessageViewBinding. Each property setter writes straight to its child view, and the
 * init block feeds XML attributes, resolved against defStyleAttr and the
 * UiLib_FullScreenMessageView default style, into those same setters. Property defaults are
 * assigned before init without running setters, so the LTGRAY tints reach the views only when an
 * attribute or a caller assigns them.
 */
package net.garvotec.android.commons.uilib.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding2.FullScreenMessageViewBinding
import typedarray.readColor
import typedarray.readDrawable
import typedarray.readString
import ui.res.StyleResources
import ui.res.StyleableResources

open class FullScreenMessageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = FullScreenMessageViewBinding.inflate(LayoutInflater.from(context), this, true)

    var icon: Drawable? = null
        set(value) {
            field = value
            binding.fullScreenMessageViewImage.setImageDrawable(value)
        }

    var iconTint: Int = Color.LTGRAY
        set(value) {
            binding.fullScreenMessageViewImage.setColorFilter(value, PorterDuff.Mode.SRC_IN)
            field = value
        }

    var message: String? = null
        set(value) {
            field = value
            binding.fullScreenMessageViewTitle.text = value
        }
    /**
     * This shares the title view with message, so whichever was assigned last is shown; getString
     * throws for id 0.
     */
    var messageStringResId: Int = 0
        set(value) {
            field = value
            binding.fullScreenMessageViewTitle.text = context.getString(value)
        }

    var actionButtonLabel: String? = null
        set(value) {
            field = value
            binding.fullScreenMessageViewActionButton.text = value
            // A null or empty label hides the button, while actionButtonStringResId sets text
            // without touching visibility.
            binding.fullScreenMessageViewActionButton.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var actionButtonStringResId: Int = 0
        set(value) {
            field = value
            binding.fullScreenMessageViewActionButton.text = context.getString(value)
        }

    var actionButtonTint: Int = Color.LTGRAY
        set(value) {
            field = value
            binding.fullScreenMessageViewActionButton.setTextColor(value)
        }

    var onActionButtonClickCallback: (() -> Unit)? = null
        set(value) {
            field = value
            // The lambda reads the property at click time, so assigning null still leaves a
            // listener that does nothing.
            binding.fullScreenMessageViewActionButton.setOnClickListener { onActionButtonClickCallback?.invoke() }
        }

    // -- ctor
    init {
        //set attributes
        val resources = context.obtainStyledAttributes(
                attrs,
                StyleableResources.FullScreenMessageView,
                defStyleAttr,
                StyleResources.UiLib_FullScreenMessageView
        )
        // finally recycles the TypedArray even if a reader or a setter throws.
        try {
            readString(resources, StyleableResources.FullScreenMessageView_fsmvMessage) { value ->
                this.message = value
            }
            readDrawable(
                resources,
                context,
                StyleableResources.FullScreenMessageView_fsmvIcon
            ) { drawable -> this.icon = drawable }
            readColor(
                resources,
                StyleableResources.FullScreenMessageView_fsmvIconTint
            ) { color -> this.iconTint = color }
            readString(resources, StyleableResources.FullScreenMessageView_fsmvButtonText) { value ->
                this.actionButtonLabel = value
            }
            readColor(
                resources,
                StyleableResources.FullScreenMessageView_fsmvButtonTint
            ) { color -> this.actionButtonTint = color }
        } finally {
            resources.recycle()
        }
    }
}
