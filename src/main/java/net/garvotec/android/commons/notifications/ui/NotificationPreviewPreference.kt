/*
 * Draws a static mock notification inside a preference row. It fills an icon, app name, title,
 * body line and optional chart image from public fields each time the row is bound. One text
 * color, chosen by night mode, tints the icons and every text line so the mock stays readable on
 * light and dark themes. Callers set the fields and then need the row rebound for changes to
 * appear.
 */
package net.garvotec.android.commons.notifications.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.notificationpermission.backgroundResource
import app.notificationpermission.setStyledText
import ui.res.IdResources
import ui.res.LayoutIds
import ui.res.StringResources
import app.log.ConfigUtils
import app.util.ViewUtils

class NotificationPreviewPreference(context: Context, attrs: AttributeSet?) :
    Preference(context, attrs) {

    /**
     * These are plain fields with no setters, so changing them does not refresh a row already
     * shown; they are read only in onBindViewHolder.
     */
    var previewIcon: Drawable? = null
    var appName: String = ""
    var title: String = ""
    var bodyLine: String = ""
    var chartBitmap: Bitmap? = null

    init {
        this.layoutResource = LayoutIds.preference_notification_preview
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        if (holder != null) {
            (holder.findViewById(IdResources.container) as ConstraintLayout).apply {
                setBackgroundResource(
                    backgroundResource(this@NotificationPreviewPreference.context)
                )
            }

            // Computed once per bind and shared by the icon tint, arrow tint and all five text
            // lines, so every part switches together between white and black.
            val textColor = getTextColor(context)

            (holder.findViewById(IdResources.notificationPreviewIcon) as ImageView).apply {
                setImageDrawable(previewIcon)
                imageTintList = ColorStateList.valueOf(textColor)
            }

            (holder.findViewById(IdResources.arrowDownImageView) as ImageView).apply {
                setImageTintList(ColorStateList.valueOf(textColor))
            }

            holder.setStyledText(
                IdResources.notificationPreviewAppName, appName,
                textColor
            )

            holder.setStyledText(
                IdResources.notificationPreviewTitle, title,
                textColor
            )

            holder.setStyledText(
                IdResources.notificationPreviewLine2, bodyLine,
                textColor
            )

            // The time label is always the fixed "now" string from resources, not a real
            // timestamp.
            holder.setStyledText(
                IdResources.notificationPreviewNow,
                context.getString(StringResources.notification_preview_text_now),
                textColor
            )

            holder.setStyledText(
                IdResources.notificationPreviewDot,
                "\u2022",
                textColor
            )

            (holder.findViewById(IdResources.chartPreview) as ImageView).let {
                // A null bitmap hides the chart view instead of leaving an empty image area in the
                // mock.
                if (chartBitmap != null) {
                    it.setImageBitmap(chartBitmap)
                    ViewUtils.setVisible(it, true)
                } else {
                    ViewUtils.setVisible(it, false)
                }
            }

            ViewUtils.setVisible(holder.findViewById(IdResources.container), true)
        }
    }

    @ColorInt
    fun getTextColor(context: Context): Int {
        // Night mode yields Color.WHITE (0xFFFFFFFF), any other mode Color.BLACK (0xFF000000),
        // giving contrast against the theme background.
        return if (ConfigUtils.INSTANCE.isNightMode(context)) Color.WHITE else Color.BLACK
    }
}
