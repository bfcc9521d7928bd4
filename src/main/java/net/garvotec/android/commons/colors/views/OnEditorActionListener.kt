/*
 * Filters editor actions so the callback runs once per confirmation with the trimmed text;
 * returning false leaves other actions to the field.
 */
package net.garvotec.android.commons.colors.views

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** Hands the field's text on when the user confirms it (Done or Enter). */
class OnEditorActionListener(private val onColorValueString: (String) -> Unit) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isEnter = event?.keyCode == KeyEvent.KEYCODE_ENTER
        if (actionId != EditorInfo.IME_ACTION_DONE && !isEnter) return false
        // Enter arrives as key down and then key up: only the down event passes the text on, and
        // the up event is consumed.
        if (isEnter && event?.action != KeyEvent.ACTION_DOWN) return true
        onColorValueString(v.text.toString().trim())
        return true
    }
}
