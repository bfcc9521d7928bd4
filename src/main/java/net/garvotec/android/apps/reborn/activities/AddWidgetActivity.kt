/*
 * Runs a configuration screen for a circular battery widget, binding each control to a field of
 * the shared widgetConfig through small SetterGetter accessor classes. Every change is shown on
 * the live PercentView preview by onFinished, which copies the config onto the view's renderer
 * with applyWidgetConfig and redraws. The colour-pattern preview opens a picker activity with
 * request code 8, and the picked palette comes back through onActivityResult. While the screen is
 * in the foreground, a broadcast receiver registered in onResume and removed in onPause lets other
 * components change a few config fields or trigger a save.
 */
package net.garvotec.android.apps.reborn.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.Spinner

import app.battery3.ContextReceiversKt.registerReceiverCompat
import app.widgetaction.WidgetClickAction

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication
import net.garvotec.android.apps.reborn.activities.helpers.AbstractAddWidgetActivity
import net.garvotec.android.apps.reborn.components.PercentView
import net.garvotec.android.apps.reborn.enums.WidgetInnerTextType
import net.garvotec.android.apps.reborn.pro.R
import net.garvotec.android.apps.reborn.renderers.AbstractRenderer
import net.garvotec.android.apps.reborn.service.WidgetConfig
import net.garvotec.android.apps.reborn.service.WidgetConfigHolder
import net.garvotec.android.commons.circularpercentcolorselector.view.PatternPreviewView
import net.garvotec.android.commons.circularpercentcolorselector.view.data.SimpleDataSet

import widgetui.ResourceHost
import widgetui.WidgetActionHandler

class AddWidgetActivity : AbstractAddWidgetActivity(), ResourceHost,
        WidgetActionHandler {
    /**
     * Set in onContentViewSet, and read by every onFinished call, so the preview cannot be
     * refreshed before the content view exists.
     */
    private lateinit var percentView: PercentView
    /**
     * Kept as a field so that onActivityResult can show the palette returned by the picker, which
     * arrives after populateContent has finished.
     */
    private lateinit var mPatternPreviewView: PatternPreviewView
    /**
     * Built in onCreate, then registered and unregistered in step with onResume and onPause, so
     * broadcasts are only handled while the activity is in the foreground.
     */
    private var widgetReceiver: BroadcastReceiver? = null

    override val screenName: String
        get() = "Add Widget Activity"

    override val layoutResId: Int
        get() = R.layout.add_widget_activity

    override val widgetType: WidgetConfig.WidgetType
        get() = WidgetConfig.WidgetType.WIDGET

    /**
     * Passing 0 for both animations closes the screen with no exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Each call pairs a header view with its string and the content view it shows or hides, so the
     * header ids and content ids must stay matched in the layout.
     */
    override fun onPrepareLayout() {
        val layoutUiHelper = AbstractAddWidgetActivity.Companion
        layoutUiHelper.setExpandableHeaderText(contentView, R.id.addWidgetBatterySpentHeader,
                R.string.configurable_elements_view_battery_spent_line,
                R.id.addWidgetBatterySpentContent)
        layoutUiHelper.setExpandableHeaderText(contentView, R.id.addWidgetBatteryRemainingHeader,
                R.string.configurable_elements_view_battery_remaining_line,
                R.id.addWidgetBatteryRemainingContent)
        layoutUiHelper.setExpandableHeaderText(contentView, R.id.addWidgetInnerText,
                R.string.configurable_elements_view_inner_text,
                R.id.addWidgetInnerTextContent)
        layoutUiHelper.setExpandableHeaderText(contentView, R.id.addWidgetOnClickAction,
                R.string.configurable_elements_view_on_click_action,
                R.id.addWidgetOnClickActionContent)
        layoutUiHelper.setExpandableHeaderText(contentView, R.id.addWidgetDropShadowHeader,
                R.string.add_widget_drop_shadow,
                R.id.addWidgetDropShadowContent)
        layoutUiHelper.setExpandableHeaderText(contentView, R.id.addWidgetChargingIndicatorHeader,
                R.string.add_widget_charging_indicator_header,
                R.id.addWidgetChargingIndicatorContent)
    }

    /**
     * Initialises the lateinit preview; any onFinished call made before this throws
     * UninitializedPropertyAccessException.
     */
    override fun onContentViewSet() {
        percentView = findViewById(R.id.addWidgetPercentView)

        val battery = (application as AbstractRebornBatteryWidgetApplication).regularBattery
        // Passes the current level for both arguments, so the preview opens at the device's real
        // battery level instead of an empty ring.
        percentView.setProgressPercent(battery.level, battery.level)
    }

    /**
     * Shared refresh path: every toggle handler, the broadcast receiver and onCreate call this
     * after changing widgetConfig, so the preview always reflects the latest values.
     */
    override fun onFinished() {
        val renderer = percentView.renderer
        applyWidgetConfig(renderer, widgetConfig)
        // Kept outside applyWidgetConfig, so callers of that helper must set the charging
        // indicator themselves.
        renderer.setShowChargingIndicator(widgetConfig.displayChargingIndicator)
        // Renderer setters alone do not redraw; invalidate asks the view to draw again with the
        // new values.
        percentView.invalidate()
    }

    /**
     * Each accessor wraps the same widgetConfig object, so a control that writes through its
     * accessor changes the config that onFinished and onAccept later read.
     */
    override fun populateContent(contentView: ViewGroup, widgetConfig: WidgetConfig) {

        // The two ring lines get their colour choices inside their own line-config blocks, both
        // using the same colorOption id within the block.
        setupColorOptions(R.id.addWidgetRemainingBatteryLineConfig, R.id.colorOption, MainLineColorAccessor(widgetConfig), 3)
        setupColorOptions(R.id.addWidgetBatterySpentLineConfig, R.id.colorOption, SpentLineColorAccessor(widgetConfig), 4)

        // The four paid colour options all go through the same helper, which collects them in
        // setterGetters and colorFrames, and each is placed into the expandable section named by
        // its content id.
        AbstractAddWidgetActivity.addPaidColorOption(this, contentView, setterGetters, colorFrames, R.id.addWidgetInnerTextContent, R.id.colorOptionInnerText, InnerTextColorAccessor(widgetConfig), 2, R.string.add_widget_look_n_feel_inner_text_color)
        AbstractAddWidgetActivity.addPaidColorOption(this, contentView, setterGetters, colorFrames, R.id.addWidgetInnerTextContent, R.id.colorOptionBackground, BackgroundColorAccessor(widgetConfig), 5, R.string.add_widget_look_n_feel_inner_background_color)
        AbstractAddWidgetActivity.addPaidColorOption(this, contentView, setterGetters, colorFrames, R.id.addWidgetDropShadowContent, R.id.colorOptionDropShadow, DropShadowColorAccessor(widgetConfig), 6, R.string.add_widget_drop_shadow_color, true)
        AbstractAddWidgetActivity.addPaidColorOption(this, contentView, setterGetters, colorFrames, R.id.addWidgetChargingIndicatorContent, R.id.colorOptionChargingIndicator, ChargingIndicatorColorAccessor(widgetConfig), 7, R.string.add_widget_charging_indicator_color, true)

        AbstractAddWidgetActivity.setupLabeledSeekBar(this, contentView, R.id.blurRadius, R.string.add_widget_drop_shadow_blur_radius, 20, BlurRadiusAccessor(widgetConfig))
        AbstractAddWidgetActivity.setupLabeledSeekBar(this, contentView, R.id.shadowOffsetX, R.string.add_widget_drop_shadow_offset_x, 20, ShadowOffsetXAccessor(widgetConfig))
        AbstractAddWidgetActivity.setupLabeledSeekBar(this, contentView, R.id.shadowOffsetY, R.string.add_widget_drop_shadow_offset_y, 20, ShadowOffsetYAccessor(widgetConfig))

        // Both line-width seek bars sit inside the same blocks as the colour options above; the
        // text label is passed as a plain string, not a resource.
        AbstractAddWidgetActivity.setupSeekBar(this, contentView, R.id.addWidgetRemainingBatteryLineConfig, 8, 20, RemainingLineValueAccessor(widgetConfig), "Remaining battery")
        AbstractAddWidgetActivity.setupSeekBar(this, contentView, R.id.addWidgetBatterySpentLineConfig, 8, 100, SpentLineValueAccessor(widgetConfig), "Spent Battery")
        // Spinner entry values are converted with the enum's valueOf in the accessor, so every
        // value in the array must match a WidgetInnerTextType constant name exactly.
        AbstractAddWidgetActivity.setupSpinner(this, contentView, R.id.spinnerInnerText, R.array.add_widget_activity_inner_text_entry_values, InnerTextModeAccessor(widgetConfig), null)
        // Unlike the inner-text spinner, the click-action spinner gets an ActionWarningValidator
        // built from configHelper and this activity.
        AbstractAddWidgetActivity.setupSpinner(this, contentView, R.id.spinnerOnClickAction, R.array.add_widget_activity_on_click_action_values, OnClickActionAccessor(widgetConfig), AbstractAddWidgetActivity.ActionWarningValidator(configHelper, this))
        val checkBoxDropShadow = findViewById<CheckBox>(R.id.checkBoxDropShadow)
        // The checked state is set before the listener is attached, so filling in the saved value
        // does not fire onDropShadowToggled and trigger a needless redraw.
        checkBoxDropShadow.isChecked = widgetConfig.dropShadow
        checkBoxDropShadow.setOnCheckedChangeListener { compoundButton, isChecked -> onDropShadowToggled(widgetConfig, this@AddWidgetActivity, compoundButton, isChecked) }
        val checkBoxChargingIndicator = findViewById<CheckBox>(R.id.checkBoxChargingIndicator)
        checkBoxChargingIndicator.isChecked = widgetConfig.displayChargingIndicator
        // Same order as the drop-shadow box: load the saved value first, then listen for user
        // changes.
        checkBoxChargingIndicator.setOnCheckedChangeListener { compoundButton, isChecked -> onChargingIndicatorToggled(widgetConfig, this@AddWidgetActivity, compoundButton, isChecked) }

        val layoutRemainingLineColoring = findViewById<View>(R.id.addWidgetRemainingBatteryLineConfig)
        val radioColoringStatic = layoutRemainingLineColoring.findViewById<RadioButton>(R.id.batteryRemainingLineColoring_staticColor)
        val radioColoringChangingLevel = layoutRemainingLineColoring.findViewById<RadioButton>(R.id.batteryRemainingLineColoring_changingAccordingLevel)
        mPatternPreviewView = layoutRemainingLineColoring.findViewById<PatternPreviewView>(R.id.batteryRemainingLineColoring_patternPreview)
        // The two radio buttons are set to opposite states from one boolean, so exactly one of
        // them starts checked.
        radioColoringStatic.isChecked = widgetConfig.staticColorForBatteryRemaining
        // Both radio handlers only act when their button becomes checked; the unchecked event from
        // the other button is ignored, so one switch updates the config once.
        radioColoringStatic.setOnCheckedChangeListener { compoundButton, isChecked -> onStaticColorToggled(widgetConfig, this@AddWidgetActivity, compoundButton, isChecked) }
        radioColoringChangingLevel.isChecked = !widgetConfig.staticColorForBatteryRemaining
        radioColoringChangingLevel.setOnCheckedChangeListener { compoundButton, isChecked -> onChangingLevelToggled(widgetConfig, this@AddWidgetActivity, compoundButton, isChecked) }
        // The preview is filled from the pattern string stored in the config; the same string
        // format comes back from the picker.
        mPatternPreviewView.dataSet = SimpleDataSet.fromString(widgetConfig.levelColorPattern)
        mPatternPreviewView.setOnClickListener { view -> onPatternPreviewClicked(this@AddWidgetActivity, widgetConfig, view) }

    }

    /**
     * Only request code 8 with RESULT_OK is handled here; it matches the code used in
     * onPatternPreviewClicked, and every other result goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 8 && resultCode == Activity.RESULT_OK -> {
                val colorPalette = data!!.getStringExtra("colorPalette")
                // The new pattern is written to the config and the preview view, but onFinished is
                // not called here, so the PercentView renderer keeps the old pattern until the
                // next refresh.
                widgetConfig.levelColorPattern = colorPalette
                mPatternPreviewView.dataSet = SimpleDataSet.fromString(colorPalette)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * super.onCreate must run first, since onFinished reads percentView, which is only set once
     * the content view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFinished()

        widgetReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Intents with any other action are ignored.
                when (intent.action) {
                    "net.example.android.apps.reborn.actions.UPDATE_WIDGET_CONFIG" -> {
                        // The colour is read as a Long and cut to its low 32 bits; for example
                        // 0xFFFF0000L becomes -65536, which is the same ARGB red as an Int. A
                        // missing extra gives 0.
                        val primaryColor = intent.getLongExtra("mainLineColor", 0L)
                        widgetConfig.primaryColor = primaryColor.toInt()
                        // A missing shadow extra turns the drop shadow off.
                        widgetConfig.dropShadow = intent.getBooleanExtra("shadow", false)
                        // The preview is redrawn before the spinner is moved, so the colour and
                        // shadow changes show even if the spinner selection does nothing.
                        onFinished()
                        // Defaults to 0, which selects the first inner-text entry when the extra
                        // is missing.
                        val idx = intent.getIntExtra("innerTextIdx", 0)
                        (findViewById<Spinner>(R.id.spinnerInnerText)).setSelection(idx)
                    }
                    "net.example.android.apps.reborn.actions.UPDATE_WIDGET_CONFIG_SAVE" -> onAccept(WidgetConfigHolder.getInstance(context))
                }
            }
        }
    }

    /**
     * Unregisters before super.onPause, undoing the registration made in onResume so the receiver
     * is never left registered while paused.
     */
    override fun onPause() {
        val receiver = widgetReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
        super.onPause()
    }

    /**
     * A new filter is built on every resume; it covers exactly the two actions the receiver
     * handles.
     */
    override fun onResume() {
        val filter = IntentFilter()
        filter.addAction("net.example.android.apps.reborn.actions.UPDATE_WIDGET_CONFIG")
        filter.addAction("net.example.android.apps.reborn.actions.UPDATE_WIDGET_CONFIG_SAVE")
        // Registration uses the compat helper and happens before super.onResume, so the receiver
        // is active as soon as the screen resumes.
        registerReceiverCompat(this, widgetReceiver, filter)
        super.onResume()
    }

    /**
     * Reads and writes the remaining-battery line width straight on the config, with no range
     * checks of its own.
     */
    private class RemainingLineValueAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<Int> {

        override fun get(): Int = config.primaryLineWidth

        override fun set(newValue: Int) {
            config.primaryLineWidth = newValue
        }
    }

    private class SpentLineValueAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<Int> {

        override fun get(): Int = config.secondaryLineWidth

        override fun set(newValue: Int) {
            config.secondaryLineWidth = newValue
        }
    }

    /**
     * Stores the inner-text mode as the enum constant's name, so the spinner works with plain
     * strings.
     */
    private class InnerTextModeAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<String> {

        override fun get(): String = config.innerTextType.name

        override fun set(newValue: String) {
            // valueOf throws IllegalArgumentException for any string that is not a constant name,
            // so bad array values fail here.
            config.innerTextType = WidgetInnerTextType.valueOf(newValue)
        }
    }

    /**
     * Works like InnerTextModeAccessor but for WidgetClickAction, with the same exact-name rule
     * for spinner values.
     */
    private class OnClickActionAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<String> {
        override fun get(): String = config.onClickAction.name

        override fun set(newValue: String) {
            config.onClickAction = WidgetClickAction.valueOf(newValue)
        }
    }

    /**
     * Every colour accessor below passes the Int colour through unchanged; each one differs only
     * in the config field it reads and writes.
     */
    private class MainLineColorAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<Int> {

        override fun get(): Int = config.primaryColor

        override fun set(newValue: Int) {
            config.primaryColor = newValue
        }
    }

    private class SpentLineColorAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<Int> {

        override fun get(): Int = config.secondaryColor

        override fun set(newValue: Int) {
            config.secondaryColor = newValue
        }
    }

    private class InnerTextColorAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<Int> {

        override fun get(): Int = config.textColor

        override fun set(newValue: Int) {
            config.textColor = newValue
        }
    }

    private class BackgroundColorAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<Int> {
        override fun get(): Int = config.innerCircleBackground

        override fun set(newValue: Int) {
            config.innerCircleBackground = newValue
        }
    }

    private class DropShadowColorAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<Int> {
        override fun get(): Int = config.dropShadowColor

        override fun set(newValue: Int) {
            config.dropShadowColor = newValue
        }
    }

    private class ChargingIndicatorColorAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<Int> {

        /**
         * The charging-indicator colour control is stored in the config's flashColor field.
         */
        override fun get(): Int = config.flashColor

        override fun set(newValue: Int) {
            config.flashColor = newValue
        }
    }

    /**
     * The three drop-shadow accessors store whole numbers from their seek bars; applyWidgetConfig
     * turns the two offsets into floats.
     */
    private class BlurRadiusAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<Int> {
        override fun get(): Int = config.dropShadowRadius

        override fun set(newValue: Int) {
            config.dropShadowRadius = newValue
        }
    }

    private class ShadowOffsetXAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<Int> {

        override fun get(): Int = config.dropShadowOffsetX

        override fun set(newValue: Int) {
            config.dropShadowOffsetX = newValue
        }
    }

    private class ShadowOffsetYAccessor(private val config: WidgetConfig) : AbstractAddWidgetActivity.SetterGetter<Int> {
        override fun get(): Int = config.dropShadowOffsetY

        override fun set(newValue: Int) {
            config.dropShadowOffsetY = newValue
        }
    }

    companion object {

        /**
         * JvmStatic lets other Java callers use this as a static method. It copies each config
         * field onto the renderer but does not redraw or set the charging indicator; onFinished
         * does both.
         */
        @JvmStatic
        fun applyWidgetConfig(renderer: AbstractRenderer, widgetConfig: WidgetConfig) {
            renderer.setPrimaryColor(widgetConfig.primaryColor)
            renderer.setSecondaryColor(widgetConfig.secondaryColor)
            renderer.setTextColor(widgetConfig.textColor)
            renderer.setPrimaryLineWidth(widgetConfig.primaryLineWidth)
            renderer.setSecondaryLineWidth(widgetConfig.secondaryLineWidth)
            // The renderer gets the formatter taken from the selected inner-text enum constant,
            // not the enum itself.
            renderer.setCircleTextFormatter(widgetConfig.innerTextType.innerTextFormatter)
            renderer.setInnerCircleBackgroundColor(widgetConfig.innerCircleBackground)
            renderer.setShadow(widgetConfig.dropShadow)
            renderer.setShadowColor(widgetConfig.dropShadowColor)
            // The offsets are stored as Int but the renderer takes floats, so they are converted
            // here; the blur radius is passed as an Int.
            renderer.setShadowOffsetX(widgetConfig.dropShadowOffsetX.toFloat())
            renderer.setShadowOffsetY(widgetConfig.dropShadowOffsetY.toFloat())
            renderer.setShadowBlurRadius(widgetConfig.dropShadowRadius)
            renderer.setFlashColor(widgetConfig.flashColor)
            renderer.setLevelColorPattern(widgetConfig.levelColorPattern)
            renderer.setStaticColorForBatteryRemaining(widgetConfig.staticColorForBatteryRemaining)
        }

        /**
         * Paired with onChangingLevelToggled: each handles only its own button becoming checked
         * and sets the shared boolean to its own value.
         */
        private fun onStaticColorToggled(widgetConfig: WidgetConfig, activity: AddWidgetActivity, compoundButton: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                widgetConfig.staticColorForBatteryRemaining = true
                activity.onFinished()
            }
        }

        /**
         * A checkbox, so both checked and unchecked events are applied, then the preview is
         * redrawn.
         */
        fun onChargingIndicatorToggled(widgetConfig: WidgetConfig, activity: AddWidgetActivity, compoundButton: CompoundButton, isChecked: Boolean) {
            widgetConfig.displayChargingIndicator = isChecked
            activity.onFinished()
        }

        private fun onChangingLevelToggled(widgetConfig: WidgetConfig, activity: AddWidgetActivity, compoundButton: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                widgetConfig.staticColorForBatteryRemaining = false
                activity.onFinished()
            }
        }

        /**
         * Applies both on and off states, then redraws so the shadow appears or disappears at
         * once.
         */
        private fun onDropShadowToggled(widgetConfig: WidgetConfig, activity: AddWidgetActivity, compoundButton: CompoundButton, isChecked: Boolean) {
            widgetConfig.dropShadow = isChecked
            activity.onFinished()
        }

        /**
         * Sends the current pattern under the same colorPalette key that onActivityResult reads
         * back, using request code 8 to match.
         */
        private fun onPatternPreviewClicked(activity: AddWidgetActivity, widgetConfig: WidgetConfig, view: View) {
            val intent = Intent(activity, MyPercentColorPickingActivity::class.java)
            intent.putExtra("colorPalette", widgetConfig.levelColorPattern)
            activity.startActivityForResult(intent, 8)
        }
    }
}
