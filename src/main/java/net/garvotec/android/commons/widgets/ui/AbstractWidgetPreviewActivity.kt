/*
 * Sets up the configuration screen for a home screen widget: the widget id comes from the
 * launching intent, the settings fragment comes from the subclass, and a live preview is redrawn
 * through the subclass's provider each time the fragment reports a change. The confirm button,
 * back and Up all pass through the isPaidFeatureAvailable check. When the check passes,
 * returnResult sets RESULT_OK with the id and asks the updater to refresh the placed widget.
 * onCreate stores the id before the fragment is added, and getColor hands that id to the fragment.
 */
package net.garvotec.android.commons.widgets.ui

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.lifecycle.lifecycleScope
import app.log.AppWidgetUpdater
import app.log.CompatUtils
import app.widget.WidgetDimensions
import kotlinx.coroutines.launch
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import net.garvotec.android.commons.widgets.service.AbstractAppWidgetProvider
import ui.res.IdResources
import ui.res.LayoutIds
import views.ActivityViews
import widgetconfig.WidgetConfigFragment

/**
 * isPaidFeatureAvailable receives the activity plus true for the confirm button or false for back
 * and Up; the default check returns true in every case.
 */
abstract class AbstractWidgetPreviewActivity(
    showHomeAsUp: Boolean = true,
    isNoActionBarActivity: Boolean = false,
    private val isPaidFeatureAvailable: (Activity, Boolean) -> Boolean = AlwaysAvailableCheck.ALWAYS_TRUE
) : ThemeSupportingActivity(showHomeAsUp, true, isNoActionBarActivity), WidgetConfigFragment.ConfigChangeListener, WidgetConfigFragment.ColorProvider {

    /**
     * Widget id, 0 until onCreate runs and then INVALID_APPWIDGET_ID if the intent does not carry
     * one.
     */
    private var appWidgetId: Int = 0

    abstract val widgetProvider: AbstractAppWidgetProvider

    abstract fun createSettingsFragment(): WidgetConfigFragment

    open fun onWidgetConfigured() {}

    open val layoutResId: Int
        get() = LayoutIds.activity_widget_config_layout

    /**
     * Called once from onCreate; overriding it lets a subclass react to the id.
     */
    open fun setAppWidgetId(appWidgetId: Int) {
        this.appWidgetId = appWidgetId
    }

    fun returnResult() {
        val resultValue = Intent()
        // getColor() returns appWidgetId, so this extra carries the widget id.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getColor())
        setResult(RESULT_OK, resultValue)
        onWidgetConfigured()
        // Refreshes the widget placed on the home screen, not just the preview.
        requestWidgetUpdate()
    }

    fun requestWidgetUpdate() {
        AppWidgetUpdater.INSTANCE.requestUpdate(applicationContext, widgetProvider.javaClass, getColor())
    }

    private fun finishWithResult() {
        returnResult()
        // Only the confirm button finishes from here; back and Up leave through the superclass
        // call.
        finish()
    }

    @Suppress("DEPRECATION")
    override fun onConfigChanged() {
        // Re-renders the widget preview with the current settings
        lifecycleScope.launch {
            // If the layout has no preview container, nothing is drawn.
            val rootView = findViewById<ViewGroup>(IdResources.widgetPreview) ?: return@launch
            // Cleared first so that each change replaces the old preview instead of stacking a new
            // one on top.
            rootView.removeAllViews()
            val c = this@AbstractWidgetPreviewActivity
            val widgetSize = WidgetDimensions.fromAppWidget(c, c.getColor())
            // Built with the provider's own layout id and update methods, so the preview uses the
            // same steps as the placed widget.
            val remoteViews = RemoteViews(c.packageName, c.widgetProvider.widgetTypeId)
            c.widgetProvider.applyBackground(c, remoteViews, c.getColor())
            c.widgetProvider.updateRemoteViews(c, c.getColor(), remoteViews, widgetSize)
            val view = remoteViews.apply(c.applicationContext, rootView)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            // The widget dimensions in dp are converted to px as minimum sizes; WRAP_CONTENT still
            // lets the view grow, and the frame centres it.
            view.minimumWidth = CompatUtils.dpToPx(widgetSize.width)
            view.minimumHeight = CompatUtils.dpToPx(widgetSize.height)
            view.layoutParams = layoutParams
            rootView.addView(view)
        }
    }

    override fun getColor(): Int = appWidgetId

    override fun onBackPressed() {
        // The result is set only if the check passes, but the activity closes either way and
        // otherwise keeps the default canceled result.
        if (isPaidFeatureAvailable(this, false)) {
            returnResult()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(this.layoutResId)
        // A missing extras bundle and a missing key both give INVALID_APPWIDGET_ID.
        setAppWidgetId(intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID)
        ActivityViews.contentView(this).findViewById<View>(IdResources.widgetSettingsConfirmFab).setOnClickListener {
            if (isPaidFeatureAvailable(this, true)) {
                finishWithResult()
            }
        }

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(IdResources.widgetSettings, createSettingsFragment())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Works like back: the result is set only if the check passes, and super handles the
            // navigation.
            if (isPaidFeatureAvailable(this, false)) {
                returnResult()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A function object used as the constructor default; it ignores both arguments.
     */
    class AlwaysAvailableCheck : (Activity, Boolean) -> Boolean {
        override fun invoke(activity: Activity, isConfirmAction: Boolean): Boolean {
            return isAvailable(activity, isConfirmAction)
        }

        companion object {
            val ALWAYS_TRUE: AlwaysAvailableCheck = AlwaysAvailableCheck()
        }

        fun isAvailable(activity: Activity, isConfirmAction: Boolean): Boolean = true
    }
}
