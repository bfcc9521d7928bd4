/*
 * Keeps recent colours as a comma-separated string in private shared preferences and shows them in
 * a colour table; adding a colour rewrites both, while a model change only moves the selection.
 */
package net.garvotec.android.commons.colors.views

import android.content.Context
import android.widget.FrameLayout

/** The last colours the user picked (kept across screens), newest first; a tap picks one again. */
class RecentColorsView(
    context: Context,
    onColorSelectedCallback: (Int) -> Unit
) : FrameLayout(context), (ColorModel) -> Unit {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val table = ColorTableView(context)

    init {
        table.numberOfColumns = MAX_COLORS
        table.colors = load().toTypedArray()
        table.onColorSelectedCallback = onColorSelectedCallback
        addView(table)
    }

    fun addRecentColor(color: Int) {
        // The new colour goes first, and distinct drops its older copy: adding 5 to [3, 5, 7]
        // gives [5, 3, 7], then the list is cut to eight.
        val colors = (listOf(color) + load()).distinct().take(MAX_COLORS)
        prefs.edit().putString(KEY_COLORS, colors.joinToString(",")).apply()
        table.colors = colors.toTypedArray()
        table.selectedColor = color
    }

    override fun invoke(colorModel: ColorModel) {
        table.selectedColor = colorModel.color
    }

    /**
     * A missing value splits into one empty token, which toIntOrNull drops, giving an empty list.
     */
    private fun load(): List<Int> =
        prefs.getString(KEY_COLORS, "").orEmpty().split(',').mapNotNull { it.toIntOrNull() }

    private companion object {
        const val PREFS_NAME = "color_picker"
        const val KEY_COLORS = "recent_colors"
        const val MAX_COLORS = 8
    }
}
