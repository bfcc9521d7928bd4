/*
 * Stores widget themes in a named SharedPreferences file. WidgetConfig writes each theme under its
 * integer id, and a comma-separated list of active ids is kept under "themesIds". An in-memory map
 * holds every theme loaded or added, and that map is the source for new ids and for the rewritten
 * id list. loadThemes should run first, so the map matches storage before removeTheme or addTheme
 * are used. getInstance hands out one instance per InstanceType, each backed by its own
 * preferences file.
 */
package net.garvotec.android.apps.reborn.activities.themes;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.garvotec.android.apps.reborn.service.WidgetConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages a configuration as produced by Add Widget Activity and shared by Day Dream services (loading and storing).
 */
public class ThemesModel {
    /**
     * Lazily created instance for DAY_DREAM, backed by the "DayDreamThemes" file.
     */
    private static ThemesModel dayDreamInstance;
    private static final Logger LOGGER = LoggerFactory.getLogger(ThemesModel.class);
    /**
     * Lazily created instance for ADD_WIDGET, backed by the "AddWidgetThemes" file.
     */
    private static ThemesModel instance = null;
    private static final String PREFERENCES_THEME_IDS = "themesIds";

    private final Context context;
    /**
     * Keyed by config id. New ids are derived from these keys, and updateActiveWidgetIds writes
     * these keys out as the id list.
     */
    private Map<Integer, WidgetConfig> widgetConfigs = new HashMap<Integer, WidgetConfig>();
    private final String sharePreferencesName;


    public ThemesModel(final Context context, final String sharePreferencesName) {
        this.context = context;
        this.sharePreferencesName = sharePreferencesName;
    }


    public Collection<? extends WidgetConfig> loadThemes() {
        // With no stored list the value is "", which splits to one empty token. That token fails
        // to parse, is logged and skipped, so no themes load.
        String configIds = getSharedPreferences().getString(PREFERENCES_THEME_IDS, "");
        String[] ids = configIds.split(",");
        Set<Integer> activeIds = new HashSet<Integer>();
        for (String s : ids) {
            try {
                activeIds.add(Integer.parseInt(s));
            } catch (Exception e) {
                LOGGER.debug("Error parsing " + s, e);
            }
        }
        Collection<WidgetConfig> themes = new ArrayList<WidgetConfig>();
        // The ids pass through a HashSet, so duplicates collapse and the stored order is not kept.
        for (Integer i : activeIds) {
            WidgetConfig widgetConfig = WidgetConfig.loadFromPreferences(getSharedPreferences(), i.toString());
            widgetConfig.setConfigId(i);
            widgetConfigs.put(i, widgetConfig);
            themes.add(widgetConfig);
        }
        return themes;
    }


    public void removeTheme(int id) {
        WidgetConfig toBeRemoved = widgetConfigs.get(id);
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The cached config removes its own keys for this id. The id must be in the map, either
        // loaded or added.
        toBeRemoved.removeConfig(sharedPreferences, edit, id);
        edit.commit();
        widgetConfigs.remove(id);
        updateActiveWidgetIds();
    }


    /**
     * Adds the given theme into the storage.
     * @param widgetConfig theme configuration
     * @return modified WidgetConfig with update config id
     */
    public WidgetConfig addTheme(WidgetConfig widgetConfig) {
        // assign id to config
        WidgetConfig toBeAdded = (WidgetConfig) widgetConfig.clone();
        // The new id is one more than the largest id in the map. For example, with keys {2, 5} the
        // new theme gets 6.
        int newWidgetId = createNewWidgetId();
        toBeAdded.setConfigId(newWidgetId);
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // The clone is saved and returned with the new id, so the id is not set on the object the
        // caller passed in.
        WidgetConfig.saveToPreferences(editor, newWidgetId, toBeAdded);
        editor.commit();
        widgetConfigs.put(newWidgetId, toBeAdded);
        updateActiveWidgetIds();
        return toBeAdded;
    }


    private int createNewWidgetId() {
        int longestId = Integer.MIN_VALUE;
        for (int i : widgetConfigs.keySet()) longestId = Math.max(longestId, i);
        return longestId + 1;
    }


    private void updateActiveWidgetIds() {
        StringBuilder sb = new StringBuilder();
        for (int i : widgetConfigs.keySet()) {
            sb.append(i).append(',');
        }
        // Drops the trailing comma. For example, keys {1, 3} build "1,3," and are stored as "1,3".
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        getSharedPreferences().edit().putString(PREFERENCES_THEME_IDS, sb.toString()).commit();
    }


    /**
     * Synchronized, so that concurrent callers do not create two instances of one type. Each
     * instance keeps the context from the first call that created it.
     */
    public static synchronized ThemesModel getInstance(Context context, InstanceType instanceType) {
        ThemesModel instance;
        switch (instanceType) {
            case ADD_WIDGET:
                if (ThemesModel.instance == null) {
                    ThemesModel.instance = new ThemesModel(context, "AddWidgetThemes");
                }
                instance = ThemesModel.instance;
                break;
            case DAY_DREAM:
                if (ThemesModel.dayDreamInstance == null) {
                    ThemesModel.dayDreamInstance = new ThemesModel(context, "DayDreamThemes");
                }
                instance = ThemesModel.dayDreamInstance;
                break;
            default:
                throw new UnsupportedOperationException("Instance type " + instanceType + " not supported yet.");
        }
        return instance;
    }


    /**
     * Writes the theme over the keys of its existing id. Neither the id list nor the in-memory map
     * is touched.
     */
    public void updateTheme(WidgetConfig currentThemeFromActivity) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        WidgetConfig.saveToPreferences(editor, currentThemeFromActivity.getConfigId(), currentThemeFromActivity);
        editor.commit();
    }


    private SharedPreferences getSharedPreferences() {
        // The file is opened with MODE_MULTI_PROCESS so that writes made by another process, such
        // as the day dream services, can be seen when it is reopened here.
        return context.getSharedPreferences(sharePreferencesName, Context.MODE_MULTI_PROCESS);
    }


    /**
     * Each value selects one shared instance and its preferences file in getInstance.
     */
    public static enum InstanceType {
        ADD_WIDGET, DAY_DREAM
    }
}
