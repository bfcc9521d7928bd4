package net.garvotec.android.commons.colors.views

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The hex field (type a colour as #AARRGGBB or #RRGGBB and press Done) and a preview showing the
 * colour with its hex value. It also holds the table of swatches, which the picker shows in full
 * width under this view's row: four columns of swatches fit a phone-size window.
 */
class HexContainerView(context: Context) : LinearLayout(context) {

    val editableContent: EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        imeOptions = EditorInfo.IME_ACTION_DONE
        setSingleLine()
    }

    /** The text that shows the current value: the editable field itself. */
    val contentView: TextView get() = editableContent

    val colorPreview = TextView(context).apply { gravity = Gravity.CENTER }

    val hexColorTable = ColorTableView(context).apply { numberOfColumns = 4 }

    init {
        orientation = VERTICAL
        listOf(editableContent, colorPreview).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
