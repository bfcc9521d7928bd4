/*
 * Base for app widget providers that redraw their widgets off the main thread through the
 * top-level updateWidget function. Both onUpdate and onAppWidgetOptionsChanged call goAsync,
 * launch a coroutine in GlobalScope, and pass the provider itself with each widget's
 * WidgetDimensions to updateWidget. Each pending result is finished only after its updates return.
 * Subclasses supply the widget type id, layout, provider class and updateRemoteViews.
 * createPendingIntent and applyBackground give a click intent and a background colour for a given
 * widget id.
 */
package net.garvotec.android.commons.widgets.service

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import app.log.Logger2
import app.widget.DefaultDimensions
import app.widget.WidgetDimensions
import updater.updateWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.res.IdResources
import ui.res.StringResources

abstract class AbstractAppWidgetProvider : AppWidgetProvider() {

    val scope: CoroutineScope = GlobalScope

    open fun createPendingIntent(context: Context, appWidgetId: Int): PendingIntent? {
        val intent = Intent(context, providerClass).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent but replaces its extras.
        // FLAG_IMMUTABLE is only added from API 23, where the constant first exists.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        // The widget id doubles as the request code, so widgets 5 and 7 get separate
        // PendingIntents. If they shared a code, FLAG_UPDATE_CURRENT would leave both carrying
        // whichever id was written last.
        return PendingIntent.getActivity(context, appWidgetId, intent, flags)
    }

    abstract val widgetTypeId: Int

    abstract val layoutId: Int

    abstract val providerClass: Class<*>

    /**
     * Resolves the colour for this widget id and the background preference key, then calls
     * setBackgroundColor on the container view through RemoteViews.setInt.
     */
    fun applyBackground(context: Context, remoteViews: RemoteViews, appWidgetId: Int) {
        remoteViews.setInt(
            IdResources.appwidget_container,
            "setBackgroundColor",
            DefaultDimensions.DEFAULT.resolveColor(
                context,
                appWidgetId,
                StringResources.widget_config_preference_widget_background
            )
        )
    }

    companion object {}

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        Logger2.d("Changed dimensions")
        // The dimensions are read before goAsync, so the coroutine redraws with the size measured
        // at this callback.
        val dimensions = WidgetDimensions.fromAppWidget(context, appWidgetId)
        Logger2.v(
            "Updating widget of app widget provider with class %s and id %d with dimensions %s",
            javaClass.canonicalName, appWidgetId, dimensions
        )
        val result = goAsync()
        scope.launch {
            updateWidget(
                context,
                this@AbstractAppWidgetProvider,
                appWidgetId,
                dimensions
            )
            result.finish()
        }
        // The update coroutine is only launched at this point, so it may still be running when
        // super returns.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Logger2.v(
            "onUpdate called on AppWidgetProvider. Updating %d widgets.",
            appWidgetIds.size
        )
        // goAsync keeps the broadcast alive until finish. The widgets are updated one after
        // another in array order, and an empty array finishes at once.
        val result = goAsync()
        scope.launch {
            Logger2.v("Pending result is %s", result)
            for (appWidgetId in appWidgetIds) {
                val dimensions = WidgetDimensions.fromAppWidget(context, appWidgetId)
                Logger2.v(
                    "Updating widget of app widget provider with class %s and id %d with dimensions %s",
                    this@AbstractAppWidgetProvider.javaClass.canonicalName, appWidgetId, dimensions
                )
                updateWidget(
                    context,
                    this@AbstractAppWidgetProvider,
                    appWidgetId,
                    dimensions
                )
                Logger2.v("Widget %d updated", appWidgetId)
            }
            Logger2.v("Pending result before finish is %s", result)
            result.finish()
        }
    }

    /**
     * Suspending hook that fills remoteViews for one widget id at the given dimensions.
     */
    abstract suspend fun updateRemoteViews(
        context: Context,
        appWidgetId: Int,
        remoteViews: RemoteViews,
        widgetDimensions: WidgetDimensions
    )
}
