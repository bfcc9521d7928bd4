/*
 * Builds a complete color picker in code around one shared ColorModel: a hex row with text field
 * and preview, a hex swatch table, RGB and HSV slider groups, OK and Cancel buttons, and
 * recent-color swatches. Typed hex, swatch taps, recent-color taps and the color setter call
 * model.updateValues, while slider moves go to an OnChannelChangedListener that holds the model.
 * Changes come back out through the channel binders and color-model updaters registered in init,
 * which set slider progress and refresh the hex text, preview and check marks. OK and Cancel
 * forward to the callbacks the host installs.
 */
package net.garvotec.android.commons.colors.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.log.Logger2
import app.log.ThemeAttrs
import ui.res.DimenResources

class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle) {

    /**
     * Shared by every input and display built in init; each one registers with it through
     * addChannelBinder or addColorModelUpdater.
     */
    private val model: ColorModel = ColorModel.model()
    /**
     * Null until late in init; the OK handler is built earlier and reaches this with ?., which
     * works because it is assigned before any button can be pressed.
     */
    private var recentColorsView: RecentColorsView? = null

    /**
     * Must be assigned before addHexEditableView runs, because that method adds it to the row and
     * wires its editor and swatch table.
     */
    private val hexContainer: HexContainerView

    /**
     * Holds both the RGB and the HSV slider groups.
     */
    private val visibleView: ColorChannelArea

    /**
     * Read when OK is pressed and invoked with the model's current color.
     */
    private var onColorSelectedCallback: ((Int) -> Unit)? = null

    private var onCancelledCallback: (() -> Unit)? = null

    /**
     * Hue label text: 200 becomes "200°".
     */
    private val degreeFormatter: (Int) -> String = { value: Int -> "$value°" }

    /**
     * Maps 0–255 to a truncated percentage: 128 gives 128*100/255 = 50, shown as "50%", and 255
     * gives "100%".
     */
    private val percentFormatter: (Int) -> String = { value: Int -> "${value * 100 / 255}%" }

    init {
        val padding = resources.getDimensionPixelSize(DimenResources.color_picker_view_padding)

        // let's build the basic layout
        val layout = CoordinatorLayout(context)
        val mainContainer = LinearLayout(context)
        mainContainer.orientation = LinearLayout.VERTICAL
        mainContainer.setPadding(padding, padding, padding, padding)
        val params = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Centers the column inside the outer layout when its content is shorter than the space
        // available.
        params.gravity = Gravity.CENTER
        layout.addView(mainContainer, params)

        // inside the main container we have the hex value with the color preview,
        // the channel pickers, the action buttons and a recent colors view.
        // The hex value and the channels scroll; with weight 1 the scroll view gives up the
        // height that the action buttons and recent colors below it need on a small window.
        val scrollView = ScrollView(context)
        val scrolledContent = LinearLayout(context)
        scrolledContent.orientation = LinearLayout.VERTICAL
        scrollView.addView(scrolledContent)
        mainContainer.addView(
            scrollView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )

        val topAndHex = LinearLayout(context)
        val topAndHexParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The default horizontal orientation puts the hex field, a spacer and the preview side by
        // side.
        scrolledContent.addView(topAndHex, topAndHexParams)

        // text value of HEX
        hexContainer = HexContainerView(
            context = topAndHex.context
        )
        // The returned text view is used again later by the updater registered for the recent
        // colors.
        val textView = addHexEditableView(topAndHex)

        // spacing
        topAndHex.addView(
            Space(topAndHex.context), LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
            )
        )
        // The preview is a fixed square whose size comes from resources; the hex field and the
        // spacer before it, both with weight 1, share the rest of the row's width.
        val colorView = addColorPreview(context, topAndHex.context, topAndHex)
        // The hex swatch table sits below the row at full width rather than inside it.
        scrolledContent.addView(
            hexContainer.hexColorTable, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // and create the actual view switcher
        // that's where the channels pickers are shown
        val viewSwitcherParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Created before the slider groups because RgbView and HsvView take its context and are
        // added to it.
        visibleView = ColorChannelArea(context)

        scrolledContent.addView(visibleView, viewSwitcherParams)

        // Inside these lambdas, color and the two callbacks resolve to this view's property and
        // fields, not to the parameter names of addActionsView. OK therefore reports model.color,
        // and each field is read at click time, so callbacks set after construction still apply.
        addActionsView(
            onCancelledCallback = {
                onCancelledCallback?.invoke()
            },
            onColorSelectedCallback = {
                this.recentColorsView?.addRecentColor(color)
                onColorSelectedCallback?.invoke(color)
            },
            mainContainer = mainContainer
        )

        // Wires one slider both ways. Progress changes go through the seek bar's callback to an
        // OnChannelChangedListener holding the model, and model changes come back through the
        // ChannelBinder's onColorModelChanged, which sets the slider's progress.
        fun addChannelBinder(
            label: String,
            seekBarPosition: Int,
            seekBar: EnhancedSeekBarView,
            max: Int,
            formatter: ((Int) -> String)?,
            onColorModelChanged: (colorModel: ColorModel) -> Unit
        ) {
            val progressView = ProgressView(
                label,
                seekBar,
                max = max,
                formatter = formatter,
                context = context
            )

            val onChannelChangedListener = OnChannelChangedListener(progressView, model)

            seekBar.onProgressChangedCallback = { progress: Int ->
                onChannelChangedListener.onProgressChanged(
                    progress,
                    progressView
                )
            }

            // Every channel starts with selected false; position takes the ColorModel channel
            // constant for this slider.
            model.addChannelBinder(
                ChannelBinder(
                    position = seekBarPosition,
                    selected = false,
                    seekBar = seekBar,
                    onColorModelChanged = onColorModelChanged
                )
            )
        }

        // Only channel1 to channel3 of each group are bound below; showAlpha is false for both
        // groups.
        val rgbSeekBars = RgbView(
            context = visibleView.context,
            showAlpha = false,
        )
        visibleView.addView(rgbSeekBars)

        val redSeekBar = rgbSeekBars.channel1
        // The RGB channels use max 255 with no formatter, and each onColorModelChanged reads its
        // own component back from the model.
        addChannelBinder(
            label = "Red",
            seekBarPosition = ColorModel.RED,
            seekBar = redSeekBar,
            max = 255,
            formatter = null,
            onColorModelChanged = { colorModel: ColorModel ->
                redSeekBar.setProgress(colorModel.red)
            }
        )
        val greenSeekBar = rgbSeekBars.channel2
        addChannelBinder(
            label = "Green",
            seekBarPosition = ColorModel.GREEN,
            seekBar = greenSeekBar,
            max = 255,
            formatter = null,
            onColorModelChanged = { colorModel: ColorModel ->
                greenSeekBar.setProgress(colorModel.green)
            }
        )
        val blueSeekBar = rgbSeekBars.channel3
        addChannelBinder(
            label = "Blue",
            seekBarPosition = ColorModel.BLUE,
            seekBar = blueSeekBar,
            max = 255,
            formatter = null,
            onColorModelChanged = { colorModel: ColorModel ->
                blueSeekBar.setProgress(colorModel.blue)
            }
        )

// ******************************************************************************************
// HSV  Layout
// ******************************************************************************************

        val hsvSeekBars = HsvView(
            context = visibleView.context,
            showAlpha = false
        )
        visibleView.addView(hsvSeekBars)

        val hueSeekBar = hsvSeekBars.channel1
        // Hue uses max 360 with degreeFormatter; saturation and value use 255 with
        // percentFormatter, so 255 shows as "100%".
        addChannelBinder(
            label = "Hue",
            seekBarPosition = ColorModel.HUE,
            seekBar = hueSeekBar,
            max = 360,
            formatter = degreeFormatter,
            onColorModelChanged = { colorModel: ColorModel ->
                hueSeekBar.setProgress(colorModel.hue)
            }
        )
        val saturationSeekBar = hsvSeekBars.channel2
        addChannelBinder(
            label = "Saturation",
            seekBarPosition = ColorModel.SATURATION,
            seekBar = saturationSeekBar,
            max = 255,
            formatter = percentFormatter,
            onColorModelChanged = { colorModel: ColorModel ->
                saturationSeekBar.setProgress(colorModel.saturation)
            }
        )
        val valueSeekBar = hsvSeekBars.channel3
        addChannelBinder(
            label = "Value",
            seekBarPosition = ColorModel.VALUE,
            seekBar = valueSeekBar,
            max = 255,
            formatter = percentFormatter,
            onColorModelChanged = { colorModel: ColorModel ->
                valueSeekBar.setProgress(colorModel.value)
            }
        )

// ******************************************************************************************
// Recent color swatches
// ******************************************************************************************

        recentColorsView = RecentColorsView(
            context = context,
            onColorSelectedCallback = { color: Int ->
                model.updateValues(color, true)
                colorView.selectedColor = color
            }
        ).also { recentColorsView ->

            val recentColorsParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(DimenResources.color_picker_recent_colors_height)
            )

            // Added after the action buttons, so the swatches sit at the bottom of the column
            // below OK and Cancel.
            mainContainer.addView(recentColorsView, recentColorsParams)
            // recentColorsView is itself passed as a callback, so it receives every model update
            // along with textView and the preview. A tap on a recent swatch calls
            // model.updateValues with true as its second argument and also sets the preview's
            // selectedColor directly.
            model.addColorModelUpdater(
                createColorModelUpdater(
                    textView,
                    colorView,
                    recentColorsView
                )
            )
        }

        // The whole tree is built in a separate CoordinatorLayout and attached only once it is
        // complete. It fills the picker, so the content's width doesn't follow its widest row.
        addView(layout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * No field is kept here; the getter reads model.color, and the setter calls model.updateValues
     * without the second argument that the recent-color tap passes.
     */
    var color: Int
        get() = model.color
        set(value) {
            model.updateValues(value)
        }

    fun setOnColorSelectedCallback(onColorSelectedCallback: (Int) -> Unit) {
        // The callback is stored inside a new lambda; the OK handler reads this field only at
        // click time.
        this.onColorSelectedCallback = { color: Int -> onColorSelectedCallback(color) }
    }

    fun setOnCancelledCallback(onCancelledCallback: (() -> Unit)?) {
        // Null is accepted and makes Cancel invoke nothing.
        this.onCancelledCallback = onCancelledCallback
    }

    private fun addActionsView(
        onCancelledCallback: (() -> Unit)?,
        onColorSelectedCallback: (color: Int) -> Unit,
        mainContainer: LinearLayout
    ) {
        // Uses the platform's cancel and OK strings and also receives the model.
        val actionButtonsContainer = ActionButtonsContainer(
            context = mainContainer.context,
            cancelButtonText = android.R.string.cancel,
            okButtonText = android.R.string.ok,
            onCancelledCallback = onCancelledCallback,
            onColorSelectedCallback = onColorSelectedCallback,
            colorModel = model
        )
        // Registered as an updater, so it gets each model change just like the hex row and the
        // preview.
        model.addColorModelUpdater(actionButtonsContainer)
        val actionButtonsContainerParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mainContainer.addView(actionButtonsContainer, actionButtonsContainerParams)
    }

    /**
     * Builds a one-column ColorTableView with no swatches inside a frame sized from resources.
     * Setting colors and then numberOfColumns makes each setter rebuild an empty table.
     */
    private fun addColorPreview(
        context: Context,
        childViewContext: Context,
        topAndHex: LinearLayout
    ): ColorTableView {
        val outerColorPreviewSize = context.resources.getDimensionPixelSize(
            DimenResources.color_picker_color_preview_outer_size
        )
        val colorFrame = FrameLayout(childViewContext)
        val colorPreview = ColorTableView(childViewContext)
        colorPreview.apply {
            colors = emptyArray()
            selectedColor = 0x00000000
            numberOfColumns = 1
        }
        colorFrame.addView(colorPreview)
        val colorFrameParams = LinearLayout.LayoutParams(
            outerColorPreviewSize,
            outerColorPreviewSize
        )
        topAndHex.addView(colorFrame, colorFrameParams)
        return colorPreview
    }

    /**
     * Width 0 with weight 1 lets the hex container take a weighted share of the row instead of its
     * natural width.
     */
    private fun addHexEditableView(topAndHex: LinearLayout): TextView {
        val hexContainerParams = LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
        )
        topAndHex.addView(hexContainer, hexContainerParams)

        // When editableContent is null, no editor listener is set and typing cannot change the
        // model.
        hexContainer.editableContent?.setOnEditorActionListener(
            OnEditorActionListener(
                onColorValueString = { colorStringText: String ->
                    try {
                        // Color.parseColor accepts #RRGGBB or #AARRGGBB and some color names, so
                        // "#FF0000" gives opaque red 0xFFFF0000. Anything else throws; the catch
                        // logs it at debug level and leaves the model unchanged.
                        val rgb = Color.parseColor(colorStringText)
                        model.updateValues(rgb)
                    } catch (e: Exception) {
                        Logger2.log(Log.DEBUG, e, "Could not parse %s as color", colorStringText)
                    }
                }
            )
        )

        // A tap in the hex table only updates the model, and the check mark follows when the model
        // calls the updater registered below.
        hexContainer.hexColorTable.onColorSelectedCallback = { color: Int -> model.updateValues(color) }
        val textView = hexContainer.contentView
        // Updater for the hex row: the hex table's selectedColor and textView follow the model.
        model.addColorModelUpdater(
            createColorModelUpdater(
                textView,
                hexContainer.hexColorTable,
                { colorModel: ColorModel ->
                    textView.text = colorModel.getAsHexWithoutAlpha()
                }
            )
        )

        return textView
    }

    /**
     * Creates a listener that passes the new color model to [callbacks] and then shows
     * the color (including alpha) in the preview, the [textView] and the [colorTableView].
     */
    private fun createColorModelUpdater(
        textView: TextView,
        colorTableView: ColorTableView,
        vararg callbacks: (colorModel: ColorModel) -> Unit
    ): (ColorModel) -> Unit = { newColorModel: ColorModel ->
        callbacks.forEach { callback: (colorModel: ColorModel) -> Unit ->
            callback(newColorModel)
        }

        val color = newColorModel.color
        val hexValue = "#" + String.format("%08X", color)
        hexContainer.colorPreview.apply {
            // The preview shows the color as its background with its own hex text. Opaque black
            // (-16777216) shows as "#FF000000" because %08X prints a negative Int as its unsigned
            // 32-bit value.
            setBackgroundColor(color)
            text = hexValue
            // The text color comes from ThemeAttrs.contrastingTextColor for this color, the same
            // helper the table's check marks use.
            setTextColor(ThemeAttrs.INSTANCE.contrastingTextColor(color))
        }

        textView.text = hexValue
        colorTableView.selectedColor = color
    }
}
