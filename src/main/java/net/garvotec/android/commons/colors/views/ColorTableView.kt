/*
 * Shows a grid of mini floating action buttons, one per color, and marks the selected color with a
 * check. Setting colors or numberOfColumns rebuilds the grid from scratch, packing the buttons
 * into horizontal rows of numberOfColumns each inside this vertical layout. Tapping a button
 * reports its color through onColorSelectedCallback. Setting selectedColor walks the rows and
 * shows a check icon only on buttons whose tint equals the new value.
 */
package net.garvotec.android.commons.colors.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.log.CompatUtils
import app.log.ThemeAttrs
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ui.res.BannerResources
import ui.res.ColorResources
import ui.res.DrawableResources

class ColorTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * The initializer fills the field without running the setter, so no buttons exist until init
     * assigns numberOfColumns.
     */
    var colors: Array<Int> = arrayOf(
        ContextCompat.getColor(context, ColorResources.md_red_A700),
        ContextCompat.getColor(context, ColorResources.md_pink_A700),
        ContextCompat.getColor(context, ColorResources.md_purple_A700),
        ContextCompat.getColor(context, ColorResources.md_deep_purple_A700),
        ContextCompat.getColor(context, ColorResources.md_indigo_A700),
        ContextCompat.getColor(context, ColorResources.md_blue_A700),
        ContextCompat.getColor(context, ColorResources.md_light_blue_A700),
        ContextCompat.getColor(context, ColorResources.md_cyan_A700),
        ContextCompat.getColor(context, ColorResources.md_teal_A700),
        ContextCompat.getColor(context, ColorResources.md_green_A700),
        ContextCompat.getColor(context, ColorResources.md_light_green_A700),
        ContextCompat.getColor(context, ColorResources.md_lime_A700),
        ContextCompat.getColor(context, ColorResources.md_yellow_A700),
        ContextCompat.getColor(context, ColorResources.md_amber_A700),
        ContextCompat.getColor(context, ColorResources.md_orange_A700),
        ContextCompat.getColor(context, ColorResources.md_deep_orange_A700),
        ContextCompat.getColor(context, ColorResources.md_white_1000),
        ContextCompat.getColor(context, ColorResources.md_grey_500),
        ContextCompat.getColor(context, ColorResources.md_grey_800),
        ContextCompat.getColor(context, ColorResources.md_black_1000)
    )
        set(value) {
            // populateColorButtons receives the new value as an argument, so building before field
            // = value still uses the new colors.
            this.removeAllViews()
            populateColorButtons(
                context = context,
                colors = value,
                numberOfColumns = numberOfColumns
            )
            field = value
        }

    var numberOfColumns: Int = 5
        set(value) {
            // Zero columns throws ArithmeticException from i % 0 once there is at least one color;
            // an empty colors array builds nothing for any column count.
            this.removeAllViews()
            populateColorButtons(
                context = context,
                colors = colors,
                numberOfColumns = value
            )
            field = value
        }

    /**
     * Each button reads this at click time, so it can be set after the buttons are built.
     */
    var onColorSelectedCallback: ((Int) -> Unit)? = null
    var selectedColor: Int = Color.BLACK
        set(value) {
            // Applies only to the buttons that exist now, comparing against the new value before
            // it is stored.
            updateCheckmarks(this, value)
            field = value
        }

    init {
        orientation = LinearLayout.VERTICAL
        // attrs may be null, and then the default of 5 columns is used.
        val a = context.obtainStyledAttributes(attrs, BannerResources.ColorTableView, 0, 0)
        try {
            // This assignment runs the setter, so the default 20-color table is built as 4 rows of
            // 5 even when the attribute is absent.
            numberOfColumns = a.getInt(BannerResources.ColorTableView_ctNumberOfColumns, 5)
        } finally {
            // Recycling in finally releases the TypedArray even if reading it fails.
            a.recycle()
        }
    }

    private fun populateColorButtons(
        context: Context,
        colors: Array<Int>,
        numberOfColumns: Int
    ) {
        val margin = CompatUtils.dpToPx(8)
        var buttonsContainer: LinearLayout? = null
        // With 20 colors and 5 columns, a new row starts at i = 0, 5, 10 and 15. Each finished row
        // is added when the next one starts and the last one after the loop, giving 4 rows; 7
        // colors give rows of 5 and 2.
        for ((i, color) in colors.withIndex()) {
            if (i % numberOfColumns == 0) {
                buttonsContainer?.let {
                    addView(buttonsContainer)
                }
                buttonsContainer = LinearLayout(context)
            }
            // A row is always created at i = 0, so this check only lets the compiler treat
            // buttonsContainer as non-null below.
            if (buttonsContainer == null) {
                throw IllegalArgumentException("Internal error")
            }
            val fabView = FloatingActionButton(context)
            fabView.let { fab ->
                fab.backgroundTintList = ColorStateList.valueOf(color)
                val itemParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                itemParams.apply {
                    setMargins(margin, margin, margin, margin)
                }
                fab.layoutParams = itemParams
                fab.size = FloatingActionButton.SIZE_MINI
                // Each listener captures its own color from the loop.
                fab.setOnClickListener {
                    onColorSelectedCallback?.invoke(color)
                }
                buttonsContainer.addView(fab)

            }
        }
        buttonsContainer?.let {
            this.addView(it)
        }
    }

    /**
     * This method is going over colors in color table
     * and adds a [DrawableResources.ic_check_white_24dp] on a currently
     * selected color item. It also inverts its color (White / Black) so the color
     * is actually visible and contrasting with the color of underlying color item.
     *
     * @param v layout whose children are updated
     * @param currentlySelectedColor currently selected color
     */
    private fun updateCheckmarks(v: LinearLayout, currentlySelectedColor: Int) {
        // Recurses into the row layouts to reach the buttons; children of any other type are
        // skipped.
        for (child in 0 until (v.childCount)) {
            val imageButton = v.getChildAt(child)
            if (imageButton is LinearLayout) {
                updateCheckmarks(
                    v = imageButton,
                    currentlySelectedColor = currentlySelectedColor
                )
            } else if (imageButton is FloatingActionButton) {
                // ColorStateList.valueOf gives one color for every state, so the enabled-state
                // lookup returns the button's color; a missing tint yields null and clears the
                // icon.
                val bgColor = imageButton
                    .backgroundTintList
                    ?.getColorForState(View.ENABLED_STATE_SET, 0)
                // Equality is exact on all 32 bits, so a color that differs only in alpha gets no
                // check, and every button that matches gets one.
                if (bgColor == null || bgColor != currentlySelectedColor) {
                    imageButton.setImageDrawable(null)
                } else {
                    imageButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            DrawableResources.ic_check_white_24dp
                        )
                    )
                    imageButton.imageTintList =
                        ColorStateList.valueOf(
                            ThemeAttrs.INSTANCE.contrastingTextColor(
                                currentlySelectedColor
                            )
                        )
                }
            }
        }
    }

    companion object
}
