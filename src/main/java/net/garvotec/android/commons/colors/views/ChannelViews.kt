package net.garvotec.android.commons.colors.views

import android.content.Context
import android.widget.LinearLayout

/** The area that shows the channels' seek bars, one group under the other. */
class ColorChannelArea(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }
}

/** Three channel seek bars in a column. The picker offers no alpha bar ([showAlpha] is false). */
open class ChannelSeekBars(context: Context, val showAlpha: Boolean) : LinearLayout(context) {
    val channel1 = EnhancedSeekBarView(context)
    val channel2 = EnhancedSeekBarView(context)
    val channel3 = EnhancedSeekBarView(context)

    init {
        orientation = VERTICAL
        listOf(channel1, channel2, channel3).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}

/** Red, green and blue. */
class RgbView(context: Context, showAlpha: Boolean) : ChannelSeekBars(context, showAlpha)

/** Hue, saturation and value. */
class HsvView(context: Context, showAlpha: Boolean) : ChannelSeekBars(context, showAlpha)
