/*
 * Seeds preset themes on the first call only, guarded by a ConfigHelper flag. The flag is set
 * before any theme is added, so a failure partway through is not retried. The add-widget model
 * gets a default theme plus two shadowed colour themes (ids 1 to 3). The day-dream model gets a
 * black default and a darker variant (ids 1 and 2). Each model loads its stored themes before
 * anything is added.
 */
package net.garvotec.android.apps.reborn.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.themes.ThemesModel;
import net.garvotec.android.apps.reborn.service.WidgetConfig;

public class PresetThemesFiller {

    public static void fillUpThemes(final Activity activity) {
        final ConfigHelper configHelper = ConfigHelper.getInstance(activity);
        if (!configHelper.isPresetThemesPrefilled()) {
            configHelper.setPresetThemesPrefilled(true);

            final ThemesModel addWidgetsModel = ThemesModel.getInstance(activity, ThemesModel.InstanceType.ADD_WIDGET);
            addWidgetsModel.loadThemes();
            WidgetConfig widgetConfig = new WidgetConfig();
            widgetConfig.setConfigId(1);
            widgetConfig.setConfigurationName(activity.getString(R.string.day_dream_theme_default));
            addWidgetsModel.addTheme(widgetConfig);

            addWidgetsModel.addTheme(buildThemeWithShadow(2, activity, R.string.add_widget_theme_poison_green, 0xffb5e533));
            addWidgetsModel.addTheme(buildThemeWithShadow(3, activity, R.string.add_widget_theme_yellow_submarine, 0xffffb636));

            final ThemesModel dayDreamModel = ThemesModel.getInstance(activity, ThemesModel.InstanceType.DAY_DREAM);
            dayDreamModel.loadThemes();
            widgetConfig = new WidgetConfig();
            widgetConfig.setBackgroundColor(Color.BLACK);
            widgetConfig.setConfigurationName(activity.getString(R.string.day_dream_theme_default));
            widgetConfig.setConfigId(1);

            dayDreamModel.addTheme(widgetConfig);
            widgetConfig = new WidgetConfig();
            widgetConfig.setBackgroundColor(Color.BLACK);
            widgetConfig.setConfigurationName(activity.getString(R.string.day_dream_theme_really_dark));
            // really dark theme colors
            widgetConfig.setInnerCircleBackground(0x00000000); // full transparency
            widgetConfig.setTextColor(0xff707070);
            widgetConfig.setPrimaryColor(0xff1f1f1f);
            widgetConfig.setSecondaryColor(0xff2d2d2d);

            widgetConfig.setConfigId(2);
            dayDreamModel.addTheme(widgetConfig);

        }
    }

    /**
     * Builds a named theme with the given id, primary colour and drop shadow; all other fields
     * keep WidgetConfig's defaults.
     */
    private static WidgetConfig buildThemeWithShadow(int id, Context context, int labelId, int foregroundColor) {
        WidgetConfig widgetConfig = new WidgetConfig();
        widgetConfig.setConfigurationName(context.getString(labelId));
        widgetConfig.setConfigId(id);
        widgetConfig.setPrimaryColor(foregroundColor);
        widgetConfig.setDropShadow(true);
        return widgetConfig;
    }
}
