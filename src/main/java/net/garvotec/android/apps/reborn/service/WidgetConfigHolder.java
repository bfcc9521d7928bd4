/*
 * Keeps one WidgetConfig per widget id in a single SharedPreferences file that is opened in
 * multi-process mode. Callers take the shared instance from getInstance and then save, load or
 * delete configs by widget id. A load turns the int id into its decimal string and returns null
 * when WidgetConfig reports no stored entry. Each write opens its own editor and commits it before
 * returning.
 */
package net.garvotec.android.apps.reborn.service;

import android.content.Context;
import android.content.SharedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WidgetConfigHolder {
    private static final Logger LOGGER = LoggerFactory.getLogger(WidgetConfigHolder.class);

    private static WidgetConfigHolder widgetConfigHolder = null;
    public static final String PREFERENCES_NAME = "WidgetConfigHolder";

    public static WidgetConfigHolder getInstance(Context context) {
        // The first call creates the instance. It holds no instance fields, so all config state
        // lives in the preferences file.
        if (widgetConfigHolder == null) {
            widgetConfigHolder = new WidgetConfigHolder();
        }
        return widgetConfigHolder;
    }

    private static final String KEY_WIDGET_IDS = "widgetIds";
    public static final String DELIMITER = ",";

    private WidgetConfig loadWidgetConfigFromPreference(SharedPreferences sharedPreferences, String id) {
        // Checking hasConfig first turns a missing entry into a null return instead of a load
        // attempt.
        if (WidgetConfig.hasConfig(sharedPreferences, id)) {
            final WidgetConfig widgetConfig = WidgetConfig.loadFromPreferences(sharedPreferences, id);
            LOGGER.debug("*&* Widget config for {} is {}", id, widgetConfig);
            return widgetConfig;
        }
        return null;
    }

    /**
     * Joins the ids with DELIMITER and then drops the trailing delimiter, so [3, 7] becomes "3,7".
     * An empty array yields an empty builder.
     */
    private StringBuilder intArrayToString(Integer[] args) {
        StringBuilder widgetIdsStringBuilder = new StringBuilder();
        for (Integer i : args) {
            widgetIdsStringBuilder.append(i.toString()).append(DELIMITER);
        }
        final int sbLength = widgetIdsStringBuilder.length();
        if (sbLength > 0) {
            widgetIdsStringBuilder.deleteCharAt(sbLength - 1);
        }
        return widgetIdsStringBuilder;
    }

    public void setConfig(Context context, int id, WidgetConfig widgetConfig) {
        final SharedPreferences sharedPreferences = getSharedPreferences(context);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        LOGGER.debug("Saving widget config {}/{}", id, widgetConfig);
        WidgetConfig.saveToPreferences(editor, id, widgetConfig);
        // commit writes synchronously, so the saved config is on disk when setConfig returns.
        editor.commit();
    }

    /**
     * Does nothing if no config is stored for the id. The loaded config is used only to call
     * removeConfig, which ignores its field values.
     */
    public void removeConfig(Context context, int id) {
        final WidgetConfig oldConfig = getConfig(context, id);
        if (oldConfig != null) {
            final SharedPreferences sharedPreferences = getSharedPreferences(context);
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            oldConfig.removeConfig(sharedPreferences, edit, id);
            edit.commit();
        }
    }

    public WidgetConfig getConfig(Context context, int id) {
        return loadWidgetConfigFromPreference(getSharedPreferences(context), Integer.toString(id));
    }

    private SharedPreferences getSharedPreferences(Context context) {
        // MODE_MULTI_PROCESS makes the file pick up changes that other processes wrote when it is
        // opened again.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
    }

    public void removeConfig(Context context, int[] appWidgetIds) {
        // Each removal commits on its own, and ids with no stored config are skipped.
        for (int appWidgetId : appWidgetIds) {
            removeConfig(context, appWidgetId);
        }
    }

}
