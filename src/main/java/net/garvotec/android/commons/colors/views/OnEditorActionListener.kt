package net.garvotec.android.commons.colors.views

import android.view.KeyEvent
import android.widget.TextView

/** Hands the field's text on when the user confirms it (Done or Enter). */
class OnEditorActionListener(private val onColorValueString: (String) -> Unit) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        onColorValueString(v.text.toString().trim())
        return true
    }
}
