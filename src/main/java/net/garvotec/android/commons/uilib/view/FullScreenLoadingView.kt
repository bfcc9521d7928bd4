/*
 * Full-screen loading placeholder whose whole content comes from inflating
 * uilib_full_screen_loading_view into this FrameLayout at construction; it holds no state.
 */
package net.garvotec.android.commons.uilib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ui.res.LayoutIds

class FullScreenLoadingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(LayoutIds.uilib_full_screen_loading_view, this, true)
    }

}
