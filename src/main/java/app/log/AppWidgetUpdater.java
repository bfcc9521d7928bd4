/*
 * Asks an app widget provider to redraw given widgets by sending it an explicit APPWIDGET_UPDATE
 * broadcast carrying their ids; requestUpdate wraps a single id into a one-element array and hands
 * it to sendUpdateBroadcast.
 */
package app.log;

import android.content.Context;
import android.content.Intent;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppWidgetUpdater {
    public final static AppWidgetUpdater INSTANCE = new AppWidgetUpdater();

    public final void requestUpdate(Context context, Class appWidgetClass, int widgetId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetClass, "appWidgetClass");

        final Integer WIDGET_ID = Integer.valueOf(widgetId);
        sendUpdateBroadcast(context, appWidgetClass, ArraysKt.toIntArray(new Integer[]{WIDGET_ID}));
    }

    public final void sendUpdateBroadcast(Context context, Class appWidgetClass, int[] widgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetClass, "appWidgetClass");
        Intrinsics.checkNotNullParameter(widgetIds, "widgetIds");

        // Naming the provider class makes the broadcast explicit, and "appWidgetIds" is the extra
        // AppWidgetProvider reads before calling onUpdate with those ids.
        final Intent intent = new Intent(context, appWidgetClass);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds", widgetIds);
        context.sendBroadcast(intent);
    }
}
