package net.garvotec.android.commons.uilib.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Text watcher that hands the whole text of [view] to a [TextListener] on every change, then
 * once more as the query after the change is applied.
 */
class TextWatcherAdapter(private val view: EditText, private val listener: TextListener) : TextWatcher {

    interface TextListener {
        fun onTextChanged(view: EditText, text: String)
        fun onQueryChanged(text: String)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listener.onTextChanged(view, s?.toString() ?: "")
    }

    override fun afterTextChanged(s: Editable?) {
        listener.onQueryChanged(s?.toString() ?: "")
    }
}
