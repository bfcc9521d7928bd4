/*
 * Product row that inflates its binding into itself and copies title, description, price and SKU
 * from XML attributes into child text views. The enabled state is pushed down to every child text
 * view, and setOwned shows or removes the owned badge. The click listener is kept both in the
 * platform and in a field, so that the dispatch overrides can call it directly.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.binding.InAppProductBinding
import res.StyleableIds

/**
 * Clicks from key and touch dispatch go straight to the stored listener only while the view is not
 * clickable; the listener is also handed to the platform in setOnClickListener.
 */
class InAppProductView : LinearLayout {

    /**
     * Only applyAttributes assigns this, and only when attributes are given. A view built with the
     * Context-only constructor has no SKU, so reading it throws until it is set from inside the
     * module.
     */
    lateinit var sku: String
        internal set
    /**
     * Property initializers run before the secondary constructor bodies, so the binding already
     * exists when applyAttributes uses the setters. Inflating with attachToParent set to true adds
     * the layout as children of this view.
     */
    private val binding = InAppProductBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Held here as well as in the platform because the dispatch overrides call it themselves.
     */
    private var clickListener: OnClickListener? = null

    /**
     * Reading goes through toString(), so it never yields null, even though the type allows it.
     */
    private var description: String?
        get() = binding.descriptionText.text.toString()
        set(value) {
            binding.descriptionText.text = value
        }

    private var title: String?
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    var price: String?
        get() = binding.priceText.text.toString()
        set(value) {
            binding.priceText.text = value
        }

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    /**
     * With null attrs, nothing is applied. Description, title and price are set before the SKU
     * check, so they stay applied if a missing SKU throws. The finally block recycles the array
     * either way.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let { attributeSet ->
            val typedArray = context.theme.obtainStyledAttributes(attributeSet, StyleableIds.InAppProductView, 0, 0)
            try {
                description = typedArray.getString(StyleableIds.InAppProductView_description)
                title = typedArray.getString(StyleableIds.InAppProductView_title)
                price = typedArray.getString(StyleableIds.InAppProductView_price)
                sku = typedArray.getString(StyleableIds.InAppProductView_sku)
                        ?: throw IllegalArgumentException("SKU can't be null")
                // Goes through the setEnabled override, so the child text views follow. It
                // defaults to enabled when the attribute is absent.
                isEnabled = typedArray.getBoolean(StyleableIds.InAppProductView_enabled, true)
            } finally {
                typedArray.recycle()
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While not clickable, only the release of DPAD_CENTER or ENTER counts as a click. The
        // event still reaches normal dispatch afterwards.
        if (event.action == KeyEvent.ACTION_UP && !isClickable) {
            // keyboard key press events
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // simulate click event
                clickListener?.onClick(this)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While not clickable, any ACTION_UP calls the listener before the event reaches the children.
        if (ev.action == MotionEvent.ACTION_UP && !isClickable) {
            clickListener?.onClick(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Each text child gets the same state so that state-dependent text styling matches the row.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.titleText.isEnabled = enabled
        binding.descriptionText.isEnabled = enabled
        binding.priceText.isEnabled = enabled
        binding.ownedBadgeText.isEnabled = enabled
    }

    /**
     * Android's setOnClickListener also marks the view clickable, so the direct calls in the
     * dispatch overrides only happen if clickable is switched off later.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        clickListener = l
    }

    /**
     * GONE removes the badge from layout rather than leaving an empty gap.
     */
    fun setOwned(owned: Boolean) {
        binding.ownedBadgeText.visibility = if (owned) View.VISIBLE else View.GONE
    }
}
