package app.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-widget settings store: each value is kept in one preferences file under its key and the
 * app widget id, so every widget has its own colours, texts and switches.
 */
public class WidgetSize {

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("widget_settings", Context.MODE_PRIVATE);
    }

    private static String keyFor(int appWidgetId, String key) {
        return key + "_" + appWidgetId;
    }

    /** An unset text reads as empty. */
    public String getString(Context context, int appWidgetId, String key) {
        return preferences(context).getString(keyFor(appWidgetId, key), "");
    }

    public void setString(Context context, int appWidgetId, String key, String value) {
        preferences(context).edit().putString(keyFor(appWidgetId, key), value).apply();
    }

    /** An unset colour reads as transparent. */
    public int getColor(Context context, int appWidgetId, String key) {
        return preferences(context).getInt(keyFor(appWidgetId, key), 0);
    }

    public void setColor(Context context, int appWidgetId, String key, int color) {
        preferences(context).edit().putInt(keyFor(appWidgetId, key), color).apply();
    }

    public boolean getBoolean(Context context, int appWidgetId, String key) {
        return preferences(context).getBoolean(keyFor(appWidgetId, key), false);
    }

    public void setBoolean(Context context, int appWidgetId, String key, boolean value) {
        preferences(context).edit().putBoolean(keyFor(appWidgetId, key), value).apply();
    }

    /** The colour stored for the preference whose key is the given string resource. */
    public int resolveColor(Context context, int appWidgetId, int keyResId) {
        return getColor(context, appWidgetId, context.getString(keyResId));
    }
}
