/*
 * Hosts the shared screen for configuring a home-screen widget and wires option controls to a
 * WidgetConfig through SetterGetter callbacks. Subclasses supply the layout, widget type and
 * content; onCreate resolves the widget ID, loads or creates its config, and defers
 * populateContent until purchase state has loaded. The static helpers bind color pickers, seek
 * bars and spinners, and each reports edits back through ResourceHost.onFinished. Color picks
 * return through onActivityResult, which finds the setter and swatch by request code in the
 * setterGetters and colorFrames maps. Saving stores the config, returns RESULT_OK with the widget
 * ID and restarts the update service for that widget.
 */
package net.garvotec.android.apps.reborn.activities.helpers

import app.widgetaction.WidgetClickAction
import app.ads.AdViewManager
import app.ads.ConsentManager
import analytics.Analytics
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import app.battery3.AppSettings
import app.battery3.ColorUtils
import app.battery3.ProPurchaseHelper
import androidx.appcompat.app.AlertDialog
import app.flavor.FlavorConfig
import app.log.Logger2
import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication
import net.garvotec.android.apps.reborn.pro.R
import net.garvotec.android.apps.reborn.service.battery.UpdateService
import net.garvotec.android.commons.colors.ColorPickerActivity
import net.garvotec.android.commons.components.ColorRectangle
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import org.slf4j.LoggerFactory
import app.billing.InAppPurchasesViewModel
import app.log.CompatUtils
import app.log.ThemeAttrs
import net.garvotec.android.apps.reborn.service.WidgetConfig
import net.garvotec.android.apps.reborn.service.WidgetConfigHolder
import app.widget2.HeartbeatCheckKt.scheduleHeartbeatCheck
import widgetui.ResourceHost
import widgetui.WidgetActionHandler
import widgetui.WidgetStateProvider
import widgetui.ActivityStatesKt.canBeAdded
import widgetui.ActivityStatesKt.canBeRemoved
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractAddWidgetActivity : ThemeSupportingActivity(true, true, false),
        WidgetActionHandler, WidgetStateProvider {

    companion object {
        private val LOG = LoggerFactory.getLogger(AbstractAddWidgetActivity::class.java)

        @JvmStatic
        fun addColorOption(
            activity: Activity,
            v: View,
            setterGetterMap: MutableMap<Int, SetterGetter<Int>>,
            colorFrameMap: MutableMap<Int, ColorRectangle>,
            layoutId: Int,
            colorOptionId: Int,
            setterGetter: SetterGetter<Int>,
            requestCode: Int,
            nameResourceId: Int) {
            // Delegates with paid left at its default of false, so this option never shows the
            // purchase flow or the marker.
            addPaidColorOption(activity, v, setterGetterMap, colorFrameMap, layoutId, colorOptionId, setterGetter,
                    requestCode, nameResourceId)
        }

        @JvmStatic
        fun addPaidColorOption(
            activity: Activity,
            v: View,
            setterGetterMap: MutableMap<Int, SetterGetter<Int>>,
            colorFrameMap: MutableMap<Int, ColorRectangle>,
            layoutId: Int,
            colorOptionId: Int,
            setterGetter: SetterGetter<Int>,
            requestCode: Int,
            nameResourceId: Int,
            paid: Boolean = false) {
            LOG.debug("Config color option called...")
            // The option row is looked up inside layoutId first, so the same colorOptionId can be
            // reused in several sections of one screen.
            val layout = v.findViewById<View>(layoutId).findViewById(colorOptionId) as LinearLayout
            val label = layout.findViewById(R.id.colorLabel) as TextView
            val colorFrame = layout.findViewById(R.id.colorFrame) as ColorRectangle
            val color = setterGetter.get()
            colorFrame.setColor(color)
            // paid options open the purchase flow for users without the upgrade
            val clickListener = View.OnClickListener {
                // canBeAdded is checked at click time, so a purchase made while the screen is open
                // takes effect without rebinding the listener.
                if (paid && !canBeAdded(activity)) {
                    ProPurchaseHelper.getInstance().startPurchase(activity)
                } else {
                    // The picker is seeded with setterGetter.get() read at click time, not with
                    // the color captured at bind time, so earlier edits carry over.
                    activity.startActivityForResult(
                            ColorPickerActivity.createIntent(activity, setterGetter.get(), true, false, "hsv", null), requestCode)
                }
            }
            label.setOnClickListener(clickListener)
            colorFrame.setOnClickListener(clickListener)
            label.setText(nameResourceId)
            // Both maps are keyed by requestCode; onActivityResult uses the key to route the
            // picked color back to the setter and the swatch, and a repeated requestCode replaces
            // the earlier entry.
            setterGetterMap[requestCode] = setterGetter
            colorFrameMap[requestCode] = colorFrame
            val marker = layout.findViewById(R.id.paidOptionMarker) as ImageView
            if (paid && !canBeAdded(activity)) {
                marker.visibility = View.VISIBLE
                // The marker is tinted for contrast with the swatch: white has luminance 1.0,
                // above 0.5, so it gets a black marker, and black at 0.0 gets a white one.
                marker.setColorFilter(if (androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE)
            } else {
                marker.visibility = View.GONE
            }
        }

        @JvmStatic
        fun setExpandableHeaderText(
            v: View,
            layoutId: Int,
            headerTitleId: Int,
            expandableContainerId: Int) {
            ((v.findViewById(layoutId) as LinearLayout)
                    .findViewById(R.id.expandable_header_text) as TextView).setText(headerTitleId)
            (v.findViewById(expandableContainerId) as LinearLayout).height
        }

        @JvmStatic
        fun setupSeekBar(
            upc: ResourceHost,
            v: View,
            layoutId: Int,
            minValue: Int,
            maxValue: Int,
            setterGetter: SetterGetter<Int>,
            logName: String?) {
            // The stored value is mapped onto a fixed 0..100 bar that runs in the opposite
            // direction, so minValue sits at the right end.
            val layout = v.findViewById<View>(layoutId)
            val seekBar = layout.findViewById(R.id.seekBar) as DiscreteSeekBar
            val valueView = layout.findViewById(R.id.seekBarValue) as TextView
            seekBar.setMax(100)
            val range = maxValue - minValue
            // the seek bar shows the value inverted as a percentage of the range
            seekBar.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
                override fun onStartTrackingTouch(discreteSeekBar: DiscreteSeekBar) {}

                override fun onProgressChanged(discreteSeekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                    val progress = 100 - value
                    // Integer arithmetic truncates: with minValue 0 and maxValue 200, bar value 25
                    // gives progress 75 and stores 150.
                    val newValue = minValue + range * progress / 100
                    LOG.debug("{} .. storing progress {} converted to {} value ({}..{}={}) ", logName, progress, newValue,
                            minValue, maxValue, range)
                    // Only user moves are stored. With range 3, a stored 1 becomes progress 33 and
                    // bar 67, and decoding that gives 0, so storing programmatic changes could
                    // drift the value.
                    if (fromUser) {
                        setterGetter.set(newValue)
                    }
                    // 100 - progress equals the raw bar value, so the label shows the bar position
                    // rather than the stored value.
                    valueView.text = "${100 - progress}%"
                    upc.onFinished()
                }

                override fun onStopTrackingTouch(discreteSeekBar: DiscreteSeekBar) {}
            })
            val current = setterGetter.get()
            // Inverse of the listener's mapping: stored 150 on 0..200 gives progress 75, and the
            // bar is set to 25.
            val progress = (current - minValue) * 100 / range
            LOG.debug("{} .. value {} decoded to progress {} ({}..{}={}) ", logName, current, progress, minValue, maxValue,
                    range)
            seekBar.setProgress(100 - progress)
        }

        /**
         * Unlike setupSeekBar, the bar value is stored as-is with no range mapping or inversion,
         * so maxProgress is also the largest storable value.
         */
        fun setupLabeledSeekBar(
            upc: ResourceHost,
            v: View,
            layoutId: Int,
            labelId: Int,
            maxProgress: Int,
            setterGetter: SetterGetter<Int>) {
            val layout = v.findViewById<View>(layoutId)
            (layout.findViewById(R.id.seekBarLabel) as TextView).setText(labelId)
            val seekBar = layout.findViewById(R.id.seekBar) as DiscreteSeekBar
            val valueView = layout.findViewById(R.id.seekBarValue) as TextView
            seekBar.setMax(maxProgress)
            // The listener is attached only after the initial progress is set, so the label is
            // filled in here by hand and onFinished runs once for the initial state.
            seekBar.setProgress(setterGetter.get())
            valueView.text = setterGetter.get().toString()
            upc.onFinished()
            seekBar.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
                override fun onStartTrackingTouch(discreteSeekBar: DiscreteSeekBar) {}

                override fun onProgressChanged(discreteSeekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                    if (fromUser) {
                        setterGetter.set(value)
                    }
                    valueView.text = value.toString()
                    upc.onFinished()
                }

                override fun onStopTrackingTouch(discreteSeekBar: DiscreteSeekBar) {}
            })
        }

        @JvmStatic
        fun setupSpinner(
            upc: ResourceHost,
            v: View,
            spinnerId: Int,
            entriesId: Int,
            setterGetter: SetterGetter<String>,
            validator: OptionValidator?) {
            val spinner = v.findViewById(spinnerId) as Spinner
            // Entries are compared as text with the stored string, so the stored value must match
            // an entry of the array exactly.
            val entries = upc.getResources().getTextArray(entriesId)
            val current = setterGetter.get()
            // indexOfFirst returns -1 when the stored value is not among the entries.
            spinner.setSelection(entries.indexOfFirst { it == current })
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val option = entries[position].toString()
                    // A rejected option is not stored and does not trigger onFinished, even though
                    // the spinner keeps showing it.
                    if (validator == null || validator.validate(option)) {
                        setterGetter.set(option)
                        upc.onFinished()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * Passed to Analytics.trackScreen at the start of onCreate.
     */
    abstract val screenName: String

    private lateinit var mInAppPurchasesInfoViewModel: InAppPurchasesViewModel

    private var purchaseDialogShown = false

    lateinit var contentView: ViewGroup

    lateinit var configHelper: AppSettings

    private lateinit var mListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * Keyed by color-picker request code and filled by addPaidColorOption; onActivityResult reads
     * both maps to apply a picked color.
     */
    val setterGetters: MutableMap<Int, SetterGetter<Int>> = HashMap()
    val colorFrames: MutableMap<Int, ColorRectangle> = HashMap()

    /** true when configuring a newly created widget */
    private var isNewWidget: Boolean = false

    /**
     * Stays INVALID_APPWIDGET_ID when neither the saved state nor the intent extras supply an ID.
     */
    @JvmField
    protected var appWidgetId: Int = 0

    lateinit var widgetConfig: WidgetConfig

    /**
     * Subclasses assign the ad view; onPause, onResume and onDestroy forward it to AdViewManager.
     */
    @JvmField
    protected var adView: View? = null

    private val busy = AtomicBoolean(false)

    override fun getWidgetState(): InAppPurchasesViewModel = mInAppPurchasesInfoViewModel

    abstract fun onPrepareLayout()

    open fun onContentViewSet() {}

    abstract val layoutResId: Int

    abstract val widgetType: WidgetConfig.WidgetType

    abstract fun populateContent(contentView: ViewGroup, widgetConfig: WidgetConfig)

    /**
     * Every option added through this method is marked paid, uses the shared color-option label,
     * and reads the layout from the window's decor view.
     */
    open fun setupColorOptions(layoutId: Int, colorOptionId: Int, setterGetter: SetterGetter<Int>, requestCode: Int) {
        addPaidColorOption(this, window.decorView, setterGetters, colorFrames, layoutId, colorOptionId, setterGetter,
                requestCode, R.string.add_widget_activity_color_option)
    }

    /**
     * When nothing has changed, the callback's onAccept runs at once; otherwise the dialog lets
     * the user choose Save, which calls onAccept, or Discard, which calls onSkip.
     */
    fun confirmDiscardChanges(
        activity: Activity?,
        changed: Boolean,
        addWidgetConfirmationCallback: WidgetActionHandler) {
        if (changed) {
            AlertDialog.Builder(activity!!)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.add_widget_abandon_changes)
                    .setPositiveButton(R.string.add_widget_action_save) { _, _ ->
                        addWidgetConfirmationCallback.onAccept(WidgetConfigHolder.getInstance(activity))
                    }
                    .setNegativeButton(R.string.add_widget_action_discard) { _, _ ->
                        addWidgetConfirmationCallback.onSkip(WidgetConfigHolder.getInstance(activity))
                    }
                    .show()
        } else {
            addWidgetConfirmationCallback.onAccept(WidgetConfigHolder.getInstance(activity))
        }
    }

    fun updateShoppingCartIcons(viewGroup: ViewGroup? = contentView,
                                visible: Boolean = canBeAdded(this)) {
        // The default argument reads contentView, so this must not be called before onCreate has
        // set it.
        for (idx in 0 until viewGroup!!.childCount) {
            val child = viewGroup.getChildAt(idx)
            if (child is ViewGroup) {
                updateShoppingCartIcons(child, visible)
            } else if ("paidOptionMarker" == child.tag) {
                Logger2.d("Found %s, setting visibility to %b", child, visible)
                child.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onAccept(instance: WidgetConfigHolder) {
        LOG.debug("Saving widget config {}/{}", appWidgetId, widgetConfig)
        // The config is stored before the result is set, so the widget host gets RESULT_OK only
        // once this widget's settings exist.
        instance.setConfig(this, appWidgetId, widgetConfig)

        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(Activity.RESULT_OK, resultValue)
        finish()

        // trigger update
        UpdateService.restartService(this,
                "AddWidgetSaveConfiguration", intArrayOf(appWidgetId))

        // Runs after finish(); finish only schedules closing, so the activity is still usable
        // here.
        if (!canBeRemoved(this)) {
            (this.application as AbstractRebornBatteryWidgetApplication).prepareActivity(this)
        }
    }

    override fun onSkip(widgetConfigHolder: WidgetConfigHolder) {
        // An existing widget keeps its stored config when changes are discarded; only a new
        // widget's entry is removed.
        if (isNewWidget) {
            widgetConfigHolder.removeConfig(this, appWidgetId)
        }
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LOG.debug("onActivityResult({},{},{}) called...", requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request code 23451 only refresh the paid-option markers and are not treated
        // as color picks.
        if (requestCode == 23451) {
            updateShoppingCartIcons()
        } else if (resultCode == Activity.RESULT_OK && setterGetters.containsKey(requestCode)) {
            // A result without the "selected.color" extra falls back to Color.TRANSPARENT.
            val color = data!!.getIntExtra("selected.color", Color.TRANSPARENT)
            LOG.debug("Newly set color is {}", color)
            setterGetters[requestCode]!!.set(color)
            colorFrames[requestCode]!!.setBackgroundColor(color)
            // The color is saved through the setter and shown on the swatch, then a subclass that
            // implements ResourceHost is told the config changed.
            if (this is ResourceHost) {
                (this as ResourceHost).onFinished()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks for a 32-bit RGBA window surface.
        window.setFormat(PixelFormat.RGBA_8888)
    }

    override fun onBackPressed() {
        // isNewWidget stands in for "changed": back shows the save-or-discard dialog only for new
        // widgets, and saves existing ones directly.
        confirmDiscardChanges(this, isNewWidget, this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The analytics call, view model and settings are set up before super.onCreate.
        Analytics.trackScreen(this, screenName)

        mInAppPurchasesInfoViewModel = InAppPurchasesViewModel.getInstance(this)
        configHelper = AppSettings.create(this)
        super.onCreate(savedInstanceState)

        val store = WidgetConfigHolder.getInstance(this)
        contentView = layoutInflater.inflate(layoutResId, null) as ViewGroup
        // This listener runs once after the first layout pass. It calls onPrepareLayout, wires the
        // confirm button to save, and then unregisters itself.
        mListener = ViewTreeObserver.OnGlobalLayoutListener {
            onPrepareLayout()
            findViewById<View>(R.id.add_widget_fab_confirm).setOnClickListener { onAccept(store) }
            contentView.viewTreeObserver.removeGlobalOnLayoutListener(mListener)
        }
        contentView.viewTreeObserver.run {
            addOnGlobalLayoutListener(mListener)
        }
        setContentView(contentView)

        onContentViewSet()

        // The saved instance state takes priority over the launch intent, so the same widget is
        // edited again after the activity is recreated.
        appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
        if (savedInstanceState != null) {
            appWidgetId = savedInstanceState.getInt("mAppWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
            LOG.debug("App widget id {} extracted from savedInstanceState", appWidgetId)
        } else {
            val i = intent
            val extras = i.extras
            if (extras != null) {
                appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID)
                LOG.debug("App widget id {} extracted from extras", appWidgetId)
            }
        }

        val existingConfig = store.getConfig(this, appWidgetId)
        // A missing config marks the widget as new, which later decides whether back asks for
        // confirmation and whether onSkip removes the stored entry.
        if (existingConfig == null) {
            LOG.debug("Config for {} not found. Creating new widget...", appWidgetId)
            isNewWidget = true
            val cfg = WidgetConfig()
            if (widgetType == WidgetConfig.WidgetType.CHART) {
                // Chart widgets start with the chart option set to Int.MIN_VALUE.
                cfg.setChartOption(Int.MIN_VALUE)
            }
            cfg.setConfigured(false)
            widgetConfig = cfg
        } else {
            LOG.debug("Config for {} already exists: {}. Updating existing one...", appWidgetId, existingConfig)
            isNewWidget = false
            widgetConfig = existingConfig
        }

        val type = widgetType
        LOG.debug("setting widget type to {}", type)
        // The subclass's widget type is written to both new and existing configs.
        widgetConfig.setWidgetType(type)

        // Content is filled in only when purchases first report as loaded; purchaseDialogShown
        // stops later emissions from repopulating and overwriting the controls.
        mInAppPurchasesInfoViewModel.purchasesLoaded().observe(this) { loaded ->
            if (loaded && !purchaseDialogShown) {
                purchaseDialogShown = true
                // The consent form appears only in non-pro builds for users who are not ad-free.
                if (!FlavorConfig.isPro) {
                    if (!mInAppPurchasesInfoViewModel.isAdFree()) {
                        ConsentManager.Companion.showConsentForm(this@AbstractAddWidgetActivity, null)
                    }
                }
                populateContent(contentView, widgetConfig)
            }
        }

        mInAppPurchasesInfoViewModel.purchaseDetails().observe(this) { }

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            val color: Int
            // The theme attribute decides whether the bar is tinted from palette_actionbar_color
            // or from colorPrimary.
            if (ThemeAttrs.INSTANCE.resolveBoolean(this, R.attr.skipActionBarBackgroundHack, true)) {
                color = ColorUtils.INSTANCE.getAttributeColor(this, R.attr.palette_actionbar_color)
            } else {
                color = ColorUtils.INSTANCE.getAttributeColor(this, R.attr.colorPrimary)
            }
            actionBar.setBackgroundDrawable(ColorDrawable(color))
            // The elevation is 4dp, converted to pixels for the current display.
            actionBar.elevation = CompatUtils.dpToPx(4).toFloat()
        }

        scheduleHeartbeatCheck(this, true)
    }

    override fun onDestroy() {
        AdViewManager.INSTANCE.destroyAd(adView)
        super.onDestroy()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Up navigation saves at once without the discard dialog, unlike the back button.
            android.R.id.home -> {
                val store = WidgetConfigHolder.getInstance(this)
                onAccept(store)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }

    }


    override fun onPause() {
        AdViewManager.INSTANCE.pauseAd(adView)
        super.onPause()
    }

    override fun onResume() {
        AdViewManager.INSTANCE.resumeAd(adView)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onCreate reads back when the activity is recreated.
        outState.putInt("mAppWidgetId", appWidgetId)
    }

    interface OptionValidator {
        fun validate(option: String?): Boolean
    }

    class ActionWarningValidator(
            private val configHelper: AppSettings,
            private val mActivity: Activity
    ) : OptionValidator {
        /**
         * Every branch returns true, so this validator never blocks a selection; it only warns.
         */
        override fun validate(option: String?) =
                if (option == null || "SHOW_CONFIGURATION" == option || !configHelper.isShowWarningWhenAssigningOnClickAction()) {
                    true
                } else {
                    val r = mActivity.resources
                    val view = mActivity.layoutInflater.inflate(R.layout.add_widget_warning, null)
                    val textView = view.findViewById(R.id.addWidgetWarningText) as TextView

                    val checkBox = view.findViewById(R.id.addWidgetWarningCheckBox) as CheckBox
                    textView.text = r.getString(
                            R.string.add_widget_on_click_action_warning_body,
                            r.getString(WidgetClickAction.valueOf(option).labelResId))
                    AlertDialog.Builder(mActivity)
                            .setTitle(R.string.add_widget_on_click_action_warning_title)
                            .setView(view)
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                if (checkBox.isChecked) {
                                    configHelper.setShowWarningWhenAssigningOnClickAction(false)
                                }
                            }
                            .show()
                    true
                }
    }

    /**
     * Connects a control to a single config field: get supplies the initial value, and set
     * receives each user edit.
     */
    interface SetterGetter<T> {
        fun get(): T
        fun set(newValue: T)
    }
}
