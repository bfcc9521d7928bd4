/*
 * Row that shows a bullet beside text held in the child with id android.R.id.text1; android:text
 * from XML and the text property both read and write that child.
 */
package net.garvotec.android.commons.uilib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import ui.res.LayoutIds

class BulletTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(LayoutIds.uilib_bullet_text_view, this)
        if (attrs != null) {
            // Only android:text is requested, so index 0 is that attribute, and getText yields
            // null when the XML omits it.
            val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
            val text1 = typedArray.getText(0)
            findViewById<TextView>(android.R.id.text1).text = text1
            typedArray.recycle()
        }
    }

    var text: CharSequence
        get() = findViewById<TextView>(android.R.id.text1).text
        set(value) {
            findViewById<TextView>(android.R.id.text1).text = value
        }
}
