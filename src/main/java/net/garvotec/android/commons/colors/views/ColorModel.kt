package net.garvotec.android.commons.colors.views

import android.graphics.Color

/**
 * The colour being picked, held as alpha, RGB and HSV channels. Every change is pushed to the
 * registered channel binders (the seek bars) and colour model updaters (hex text, previews).
 */
class ColorModel private constructor() {

    private val channelBinders = mutableListOf<ChannelBinder>()
    private val colorModelUpdaters = mutableListOf<(ColorModel) -> Unit>()

    var color: Int = Color.BLACK
        private set
    var red = 0
        private set
    var green = 0
        private set
    var blue = 0
        private set

    /** 0..360 */
    var hue = 0
        private set

    /** 0..255 */
    var saturation = 0
        private set

    /** 0..255 */
    var value = 0
        private set

    fun addChannelBinder(channelBinder: ChannelBinder) {
        channelBinders.add(channelBinder)
    }

    fun addColorModelUpdater(updater: (ColorModel) -> Unit) {
        colorModelUpdaters.add(updater)
    }

    /** Takes [color] as a whole; [fromRecent] is true when it was picked among the recent colours. */
    fun updateValues(color: Int, fromRecent: Boolean = false) {
        setRgb(color)
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hue = hsv[0].toInt()
        saturation = (hsv[1] * 255).toInt()
        value = (hsv[2] * 255).toInt()
        notifyChanged()
    }

    /** Sets the channel whose binder holds [seekBar] (one of [RED] … [VALUE]) to [progress]. */
    fun updateChannel(seekBar: EnhancedSeekBarView, progress: Int) {
        val position = channelBinders.firstOrNull { it.seekBar === seekBar }?.position ?: return
        val alpha = Color.alpha(color)
        when (position) {
            RED -> updateValues(Color.argb(alpha, progress, green, blue))
            GREEN -> updateValues(Color.argb(alpha, red, progress, blue))
            BLUE -> updateValues(Color.argb(alpha, red, green, progress))
            else -> {
                // HSV channels keep their own values, so a hue survives a grey colour.
                when (position) {
                    HUE -> hue = progress
                    SATURATION -> saturation = progress
                    VALUE -> value = progress
                }
                setRgb(Color.HSVToColor(alpha, floatArrayOf(hue.toFloat(), saturation / 255f, value / 255f)))
                notifyChanged()
            }
        }
    }

    /** For example "#FF8000" for 0x80FF8000. */
    fun getAsHexWithoutAlpha(): String = String.format("#%06X", color and 0xFFFFFF)

    private fun setRgb(color: Int) {
        this.color = color
        red = Color.red(color)
        green = Color.green(color)
        blue = Color.blue(color)
    }

    private fun notifyChanged() {
        channelBinders.forEach { it.onColorModelChanged(this) }
        colorModelUpdaters.forEach { it(this) }
    }

    companion object {
        const val RED = 0
        const val GREEN = 1
        const val BLUE = 2
        const val HUE = 3
        const val SATURATION = 4
        const val VALUE = 5

        fun model(): ColorModel = ColorModel()
    }
}
