/*
 * Edit text that shows a clear icon as its right compound drawable while it is focused and holds
 * text, and empties itself when that icon is tapped. setupClearIcon, run from every constructor,
 * installs the view as its own touch and focus listener and adds a TextWatcherAdapter; listeners
 * set from outside are kept in fields and called after the view's own handling.
 */
package net.garvotec.android.commons.uilib.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.log.ThemeAttrs
import ui.res.AttrResources
import ui.res.DrawableResources

@Suppress("unused")
class CleanableEditText : AppCompatEditText,
        View.OnTouchListener,
        View.OnFocusChangeListener,
        TextWatcherAdapter.TextListener {

    private var touchListener: View.OnTouchListener? = null
    private var focusListener: View.OnFocusChangeListener? = null
    private var clearIcon: Drawable? = null

    // -- ctor
    constructor(context: Context) : super(context) {
        setupClearIcon()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupClearIcon()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        setupClearIcon()
    }

    private fun setClearIconVisible(visible: Boolean) {
        // Index 2 is the right drawable; comparing it with the wanted state skips calls that would
        // change nothing.
        val wasVisible = compoundDrawables[2] != null
        if (visible != wasVisible) {
            val drawable: Drawable?
            drawable = if (visible) clearIcon else null
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
        }
    }

    override fun onTextChanged(view: EditText, text: String) {
        // An unfocused field keeps the icon hidden even when its text changes programmatically.
        if (isFocused) {
            setClearIconVisible(text.isNotEmpty())
        }
    }

    override fun onQueryChanged(text: String) {
        // queries are not forwarded anywhere
    }

    fun setClearListener(clearListener: ClearListener) {
        // the listener is accepted but not used
    }

    fun setQueryListener(queryListener: QueryListener) {
        // the listener is accepted but not used
    }

    fun setupClearIcon() {
        // A right drawable given in XML is reused as the clear icon; otherwise the default icon is
        // loaded, tinted and given bounds, which setCompoundDrawables needs in order to draw it.
        var drawable = compoundDrawables[2]
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, DrawableResources.ic_clear_black_24dp)!!
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.setTint(ThemeAttrs.INSTANCE.resolveThemeInt(context, AttrResources.colorIconsInText))
        }
        clearIcon = drawable
        setClearIconVisible(false)
        // super is called because the overrides below only store listeners and would not attach
        // this view.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        addTextChangedListener(TextWatcherAdapter(this, this))
    }

    fun isEmptyText(text: CharSequence?): Boolean {
        // Whitespace-only text counts as empty, so focusing such a field hides the icon, while
        // typing spaces shows it because onTextChanged checks isNotEmpty.
        return text == null || text.isBlank()
    }

    fun isNotEmptyText(text: CharSequence?): Boolean {
        return !isEmptyText(text)
    }


    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            setClearIconVisible(isNotEmptyText(this.text.toString()))
        } else {
            setClearIconVisible(false)
        }
        if (focusListener != null) {
            focusListener!!.onFocusChange(v, hasFocus)
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (compoundDrawables[2] != null) {
            // Touches right of the icon's left edge hit the icon: with width 400, paddingRight 16
            // and a 24 px icon, any x above 360 counts.
            if (event.x > width - paddingRight - clearIcon!!.intrinsicWidth) {
                // Every event in that zone is consumed but only ACTION_UP clears, so a gesture
                // starting there never reaches the outer listener.
                if (event.action == MotionEvent.ACTION_UP) {
                    setText("")
                }
                return true
            }
        }
        if (touchListener != null) {
            return touchListener!!.onTouch(v, event)
        }
        return false
    }

    override fun setOnTouchListener(l: View.OnTouchListener) {
        touchListener = l
    }

    override fun setOnFocusChangeListener(f: View.OnFocusChangeListener) {
        focusListener = f
    }

    interface ClearListener

    interface QueryListener {
        companion object {
            val DEFAULT_COUNT = 3
        }
    }
}
