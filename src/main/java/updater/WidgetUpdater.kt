package updater

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.widget.WidgetDimensions
import net.garvotec.android.commons.widgets.service.AbstractAppWidgetProvider
import ui.res.IdResources

/**
 * Builds the provider's layout for one widget (background, click intent, the provider's own
 * content) and hands it to the AppWidgetManager.
 */
suspend fun updateWidget(
    context: Context,
    provider: AbstractAppWidgetProvider,
    appWidgetId: Int,
    dimensions: WidgetDimensions
) {
    val remoteViews = RemoteViews(context.packageName, provider.layoutId)
    provider.applyBackground(context, remoteViews, appWidgetId)
    provider.createPendingIntent(context, appWidgetId)?.let {
        remoteViews.setOnClickPendingIntent(IdResources.appwidget_container, it)
    }
    provider.updateRemoteViews(context, appWidgetId, remoteViews, dimensions)
    AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
}
