/*
 * Keeps widget theme configs in a named SharedPreferences file, with one repository per ThemeType
 * created lazily under a class-wide lock. WidgetConfig saves each theme under its integer id, and
 * the key themesIds holds the comma-separated list of ids. The in-memory themes map mirrors that
 * list, and nextId and saveThemeIds read only the map. The map starts empty and saveThemeIds
 * rewrites themesIds from the map alone, so loadThemes has to run before addTheme or removeTheme,
 * or stored ids that were never loaded drop out of the list.
 */
package app.themes;

import android.content.Context;
import android.content.SharedPreferences;

import net.garvotec.android.apps.reborn.service.WidgetConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Storage for themes.
 */
public class ThemeRepository {

    private static final Logger LOG = LoggerFactory.getLogger(ThemeRepository.class);
    /**
     * Lazily created per-type singletons, guarded by the class lock in getInstance.
     */
    private static ThemeRepository addWidgetInstance = null;
    private static ThemeRepository dayDreamInstance = null;


    /**
     * Id-to-config cache, filled by loadThemes and addTheme and emptied by removeTheme.
     */
    private Map<Integer, WidgetConfig> themes = new HashMap<>();
    private final Context context;
    private final String prefsName;

    private ThemeRepository(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    public enum ThemeType {
        ADD_WIDGET, DAY_DREAM
    }

    /**
     * Only the context from the first call for each type is stored; contexts passed in later calls
     * are ignored.
     */
    public static ThemeRepository getInstance(Context context, ThemeType themeType) {
        synchronized (ThemeRepository.class) {
            switch (themeType) {
                case ADD_WIDGET: {
                    if (addWidgetInstance == null) {
                        addWidgetInstance = new ThemeRepository(context, "AddWidgetThemes");
                    }
                    return addWidgetInstance;
                }
                case DAY_DREAM: {
                    if (dayDreamInstance == null) {
                        dayDreamInstance = new ThemeRepository(context, "DayDreamThemes");
                    }
                    return dayDreamInstance;
                }
                default: {
                    throw new UnsupportedOperationException("Instance type " + themeType + " not supported yet.");
                }
            }
        }
    }

    /**
     * Adds theme to storage and returns new theme config (cloned from the original one) except the id
     * which is now unique from the whole storage.
     *
     * @param themeConfig original theme config
     * @return a copy of theme config with unique id set
     */
    public WidgetConfig addTheme(WidgetConfig themeConfig) {
        // Cloning leaves the caller's object untouched; only the returned copy gets the new id.
        themeConfig = (WidgetConfig) themeConfig.clone();
        int id = nextId();
        themeConfig.setConfigId(id);
        SharedPreferences.Editor editor = prefs().edit();
        WidgetConfig.saveToPreferences(editor, id, themeConfig);
        // commit writes synchronously, so the theme is stored before its id is added to the list
        // in saveThemeIds.
        editor.commit();
        themes.put(id, themeConfig);
        saveThemeIds();
        return themeConfig;
    }

    /**
     * Returns one more than the largest cached id. For ids {3, 7} the result is 8. An empty map
     * gives Integer.MIN_VALUE + 1, and a cached Integer.MAX_VALUE wraps the result to
     * Integer.MIN_VALUE.
     */
    private int nextId() {
        int max = Integer.MIN_VALUE;
        for (Integer existingId : themes.keySet()) {
            max = Math.max(max, existingId);
        }
        return max + 1;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public Collection<WidgetConfig> loadThemes() {
        // A missing key yields "", which splits to a single empty token. That token fails to
        // parse, is logged and skipped, and the result is an empty collection. For "3,7" the ids
        // are {3, 7}, and the HashSet drops duplicate ids.
        String idsString = prefs().getString("themesIds", "");
        String[] ids = idsString.split(",");
        Set<Integer> themeIds = new HashSet<>();
        for (String idStr : ids) {
            try {
                themeIds.add(Integer.parseInt(idStr));
            } catch (Exception e) {
                LOG.debug("Error parsing " + idStr, e);
            }
        }
        Collection<WidgetConfig> result = new ArrayList<>();
        for (Integer id : themeIds) {
            // Each load replaces any cached entry for that id, so the map ends up holding the
            // freshly read configs.
            WidgetConfig widgetConfig = WidgetConfig.loadFromPreferences(prefs(), id.toString());
            widgetConfig.setConfigId(id);
            themes.put(id, widgetConfig);
            result.add(widgetConfig);
        }
        return result;
    }

    public void removeTheme(int id) {
        // The id must already be cached by loadThemes or addTheme; otherwise themeConfig is null
        // and the removeConfig call throws.
        WidgetConfig themeConfig = themes.get(id);
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();
        themeConfig.removeConfig(prefs, editor, id);
        editor.commit();
        themes.remove(id);
        saveThemeIds();
    }

    private void saveThemeIds() {
        StringBuilder themeIds = new StringBuilder();
        for (Integer existingId : themes.keySet()) {
            themeIds.append(existingId).append(',');
        }
        // Strips the trailing comma: {3, 7} builds "3,7," and stores "3,7". An empty map stays "".
        if (themeIds.length() > 1) {
            themeIds.deleteCharAt(themeIds.length() - 1);
        }
        prefs().edit().putString("themesIds", themeIds.toString()).commit();
    }


    /**
     * Only the theme's own preferences are rewritten; the cache and the id list are left as they
     * are. The id must already be listed in themesIds for loadThemes to find it.
     */
    public void updateTheme(WidgetConfig widgetConfig) {
        SharedPreferences.Editor editor = prefs().edit();
        WidgetConfig.saveToPreferences(editor, widgetConfig.getConfigId(), widgetConfig);
        editor.commit();
    }
}
