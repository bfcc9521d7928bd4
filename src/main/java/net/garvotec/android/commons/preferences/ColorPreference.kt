/*
 * Shows a stored color as a round swatch in a preference row, with the color's ARGB hex as the
 * summary. applyColor stores the value and triggers a rebind. The bind posts a render so the
 * preview has its measured size. The swatch layers the color over a checkerboard, clips it to a
 * circle and outlines it with a gray stroke, and disabled preferences show it at half opacity.
 */
package net.garvotec.android.commons.preferences

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import res.DrawableResources
import ui.res.IdResources
import ui.res.LayoutIds
import app.log.CompatUtils

/**
 * Preference showing a color preview and the color's hex value as summary.
 */
class ColorPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    /**
     * Gray 1dp stroke used only for the swatch outline; configured once in init.
     */
    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Cyan until applyColor runs; applyColor is the only place here that sets the summary.
     */
    private var color: Int = Color.CYAN

    init {
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = CompatUtils.dpToPx(1).toFloat()
        borderPaint.color = Color.GRAY
        widgetLayoutResource = LayoutIds.preference_color
    }

    companion object {
        fun renderPreview(view: ImageView, pref: ColorPreference) {
            view.setImageBitmap(
                pref.createSwatchBitmap(view.width, view.height, pref.color)
            )
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        (holder.findViewById(IdResources.colorPreview) as ImageView).let {
            // Posting defers rendering until after layout, when width and height are known; an
            // unmeasured view reports 0.
            it.post { renderPreview(it, this) }
            if (isEnabled) {
                it.alpha = 1.0f
            } else {
                it.alpha = 0.5f
            }
        }
    }

    private fun createSwatchBitmap(w: Int, h: Int, color: Int): Bitmap {
        var realWidth = w
        var realHeight = h

        // A zero size, as before layout, falls back to 36dp per dimension, so a 0x0 view still
        // gets a 36dp square bitmap.
        if (realWidth == 0) {
            realWidth = CompatUtils.dpToPx(36)
        }

        if (realHeight == 0) {
            realHeight = CompatUtils.dpToPx(36)
        }

        val bitmap = Bitmap.createBitmap(
            realWidth,
            realHeight,
            Bitmap.Config.ARGB_8888
        )

        // First draw checkboard to see thru transparent part of color
        val canvas = Canvas(bitmap)
        // The checkerboard shows through any alpha in the color; for example 0x80FF0000 blends red
        // at half opacity over the squares.
        val drawable = context.getDrawable(DrawableResources.transparency_squares_bkg)
            ?: throw IllegalArgumentException("Internal error")
        drawable.bounds = Rect(0, 0, realWidth, realHeight)
        drawable.draw(canvas)

        // Draw selected color rectangle
        canvas.drawRect(
            0f, 0f, realWidth.toFloat(), realHeight.toFloat(),
            Paint().apply { this.color = color })

        // Draw a circle
        val output = Bitmap.createBitmap(
            realWidth,
            realHeight,
            Bitmap.Config.ARGB_8888
        )
        val outputCanvas = Canvas(output)
        val paint = Paint()
        val di = Rect(0, 0, realWidth, realHeight)

        paint.isAntiAlias = true
        // Clears the output to fully transparent so pixels outside the circle stay empty.
        outputCanvas.drawARGB(
            0,
            0, 0, 0
        )
        // Only the circle's opaque coverage matters, not its gray color. The radius is half the
        // width, so a 108x108 bitmap gives center (54, 54) and radius 54.
        paint.color = 0xff424242.toInt()
        outputCanvas.drawCircle(
            realWidth / 2f, realHeight / 2f, realWidth / 2f, paint
        )

        // SRC_IN keeps the color bitmap's pixels only where the circle was drawn, cutting the
        // square swatch into a disc.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        outputCanvas.drawBitmap(bitmap, di, di, paint)

        // Draw border
        val strokeWidth = borderPaint.strokeWidth
        // Inset by the stroke width so the border is not cut off. For 108px with a 3px stroke the
        // oval spans 3 to 105.
        outputCanvas.drawOval(
            RectF(
                strokeWidth,
                strokeWidth,
                realWidth - strokeWidth,
                realHeight - strokeWidth
            ), borderPaint
        )
        return output
    }

    fun applyColor(newColor: Int) {
        color = newColor
        // Prints eight hex digits including alpha; Color.CYAN becomes #FF00FFFF, and negative ints
        // print as their unsigned hex.
        summary = String.format("#%08X", color)
        // Makes the list rebind the row, which re-renders the swatch with the new color.
        notifyChanged()
    }
}
