package net.garvotec.android.commons.fenrivio

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import message.ViewMessageBinding

/**
 * A small view to hold message, an optional icon and up to 2 buttons.
 */
class MessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Declared before the init block so the property setters called there can already use the
     * binding.
     */
    private val binding: ViewMessageBinding =
        ViewMessageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Icon to show
     */
    var icon: Drawable? = null
        set(value) {
            binding.iconView.setImageDrawable(value)
            field = value
        }

    var iconTint: Int? = null
        set(value) {
            // A null tint becomes color 0, which is fully transparent, so the filter leaves the
            // icon unchanged.
            binding.iconView.setColorFilter(value ?: 0)
            field = value
        }

    /**
     * Single message text
     */
    var message: String? = null
        set(value) {
            binding.messageView.text = value
            field = value
        }

    /**
     * Label of the first button; if null or empty the button is hidden
     */
    var button1Label: String? = null
        set(value) {
            binding.positiveButton.apply {
                text = value
                visibility = if (value.isNullOrEmpty()) {
                    GONE
                } else {
                    VISIBLE
                }
            }
            field = value
        }

    /**
     * Click callback for [button1Label] button
     */
    var button1Action: (() -> Unit)? = null

    /**
     * Label of the second button; if null or empty the button is hidden
     */
    var button2Label: String? = null
        set(value) {
            binding.negativeButton.apply {
                text = value
                visibility = if (value.isNullOrEmpty()) {
                    GONE
                } else {
                    VISIBLE
                }
            }
            field = value
        }

    /**
     * Click callback for [button2Label] button
     */
    var button2Action: (() -> Unit)? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MessageView).apply {
            try {
                // Values go through the setters so XML values reach the views. A missing label
                // attribute gives null, which hides that button.
                message = getString(R.styleable.MessageView_mvMessage)
                icon = getDrawable(R.styleable.MessageView_mvIcon)
                // A missing attribute yields 0, so after init iconTint is never null.
                iconTint = getColor(R.styleable.MessageView_mvIconTint, 0)
                button1Label = getString(R.styleable.MessageView_mvAction1Text)
                // The action property is read at click time, so actions assigned after
                // construction are still used.
                binding.positiveButton.setOnClickListener {
                    button1Action?.invoke()
                }
                button2Label = getString(R.styleable.MessageView_mvAction2Text)
                binding.negativeButton.setOnClickListener {
                    button2Action?.invoke()
                }
            } finally {
                // The TypedArray is recycled even when a setter throws.
                recycle()
            }
        }
    }
}
