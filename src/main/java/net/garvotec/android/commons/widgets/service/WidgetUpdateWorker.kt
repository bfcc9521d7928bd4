/*
 * WorkManager job that redraws one app widget. doWork reads the provider class name, widget id and
 * size from inputData, creates the provider by reflection and passes it to updateWidget.
 * getForegroundInfo supplies the notification shown if the work runs in the foreground.
 */
package net.garvotec.android.commons.widgets.service

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.log.Logger2
import app.widget.WidgetDimensions
import updater.updateWidget
import res.DrawableResources
import ui.res.IdResources
import ui.res.StringResources

class WidgetUpdateWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing class name throws here, so the work fails before any update.
        val widgetUpdateProviderClassName = inputData.getString("EXTRA_PROVIDER_CLASS_NAME")
            ?: throw IllegalArgumentException("Missing parameter EXTRA_PROVIDER_CLASS_NAME")
        // An absent id falls back to 0, the value of AppWidgetManager.INVALID_APPWIDGET_ID.
        val appWidgetId = inputData.getInt("EXTRA_APP_WIDGET_ID", 0)
        // An absent width or height stays -1 and is handed to WidgetDimensions unchanged.
        val width = inputData.getInt("EXTRA_WIDGET_WIDTH", -1)
        val height = inputData.getInt("EXTRA_WIDGET_HEIGHT", -1)
        val dimensions = WidgetDimensions(width, height)
        // The named class needs a public no-argument constructor, and the cast throws
        // ClassCastException unless it extends AbstractAppWidgetProvider.
        Logger2.d("Before update widget called")
        // The provider is passed by class name and instantiated reflectively
        updateWidget(
            applicationContext,
            Class.forName(widgetUpdateProviderClassName).newInstance() as AbstractAppWidgetProvider,
            appWidgetId,
            dimensions
        )
        Logger2.d("After update widget called")
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val context = applicationContext
        // The notification uses IdResources.widget_update_service as its id and the channel
        // CHANNEL_ID_WIDGET_UPDATE_SERVICE.
        return ForegroundInfo(
            IdResources.widget_update_service,
            NotificationCompat.Builder(context, "CHANNEL_ID_WIDGET_UPDATE_SERVICE")
                .setContentTitle(context.getString(StringResources.widget_update_service_background_work_notification_title))
                .setSmallIcon(DrawableResources.ic_baseline_widgets_24)
                .build()
        )
    }

    companion object
}
