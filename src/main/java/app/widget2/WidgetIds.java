/*
 * Merges the widget ids of the two providers into one new array, gauge ids first; getActiveIds
 * returns the same result as getAllWidgetIds.
 */
package app.widget2;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * Ids of the app's home-screen widgets on the host: the gauge widgets followed by the chart
 * widgets.
 */
public final class WidgetIds {

    /** The two widget providers, as the manifest registers them. */
    private static final String GAUGE_PROVIDER = "net.garvotec.android.apps.reborn.service.BatteryWidgetProvider";
    private static final String CHART_PROVIDER = "net.garvotec.android.apps.reborn.service.BatteryChartWidgetProvider";

    private WidgetIds() {
    }

    public static int[] getAllWidgetIds(Context context) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // With no manager the caller gets an empty array rather than a NullPointerException.
        if (appWidgetManager == null) {
            return new int[0];
        }
        // Each ComponentName pairs the app's package with a fixed class name, so only providers
        // registered under those names are counted.
        final int[] gaugeIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), GAUGE_PROVIDER));
        final int[] chartIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), CHART_PROVIDER));
        // Example: gauge ids {4, 7} and chart ids {9} give {4, 7, 9}.
        final int[] result = new int[gaugeIds.length + chartIds.length];
        System.arraycopy(gaugeIds, 0, result, 0, gaugeIds.length);
        System.arraycopy(chartIds, 0, result, gaugeIds.length, chartIds.length);
        return result;
    }

    public static int[] getActiveIds(Context context) {
        return getAllWidgetIds(context);
    }
}
