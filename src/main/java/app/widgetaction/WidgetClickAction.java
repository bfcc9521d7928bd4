/*
 * Lists the actions a widget click can trigger. Each constant pairs a label string resource with a
 * factory that builds the Intent to launch. Callers get an intent by calling
 * getAction().createIntent with the widget ID and its config, and several factories ignore one or
 * both. Most factories are static methods used as method references. The top-consumers action is
 * the exception: it checks that a system activity exists and otherwise falls back to the
 * configuration factory.
 */
package app.widgetaction;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.main.MainActivityHolder;
import app.toggle.FlashlightTile;

import net.garvotec.android.apps.reborn.activities.AddChartWidgetActivity;
import net.garvotec.android.apps.reborn.activities.AddWidgetActivity;
import net.garvotec.android.apps.reborn.activities.PopUpSettingsActivity;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.service.WidgetConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum WidgetClickAction {

    SHOW_CONFIGURATION(R.string.add_widget_on_click_action_show_configuration, WidgetClickAction::buildConfigurationIntent),
    POPUP_SETTINGS_WINDOW(R.string.add_widget_on_click_action_popup_settings_window, WidgetClickAction::buildPopupSettingsIntent),
    SHOW_BATTERY_INFO(R.string.add_widget_on_click_action_show_battery_info, WidgetClickAction::buildBatteryInfoIntent),
    SHOW_DISCHARGING_CHART(R.string.add_widget_on_click_action_discharging_chart, WidgetClickAction::buildChartTabIntent),
    /**
     * An anonymous factory is used because this action needs fallback logic. LOG can be read
     * inside it because the body runs only after the enum class is initialized.
     */
    TOP_BATTERY_CONSUMERS(R.string.add_widget_on_click_action_top_consumers, new ActionIntentFactory() {
        @Override
        public Intent createIntent(Context context, int appWidgetId, WidgetConfig widgetConfig) {
            final Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            final PackageManager packageManager = context.getPackageManager();
            // With no flags, resolveActivity returns null when no installed activity handles
            // ACTION_POWER_USAGE_SUMMARY.
            if (packageManager.resolveActivity(intent, 0) != null) {
                return intent;
            } else {
                // No activity handles the power usage summary, fall back to the widget configuration
                LOG.warn("Intent does not exist, showing Toast and returning Show Configuration intent...");
                Toast.makeText(context, "Internal Error: Can't find Power Usage Activity. Showing configuration activity instead.", Toast.LENGTH_LONG).show();
                // Passing the widget config lets buildConfigurationIntent pick the matching
                // configuration activity, including for a chart widget.
                return SHOW_CONFIGURATION.getAction().createIntent(context, appWidgetId, widgetConfig);
            }
        }
    }),
    START_TORCH(R.string.add_widget_on_click_action_torch, WidgetClickAction::buildTorchIntent),
    /**
     * Returns an Intent with no action, component or extras.
     */
    DO_NOTHING(R.string.add_widget_on_click_action_do_nothing, WidgetClickAction::buildEmptyIntent);

    private static final Logger LOG = LoggerFactory.getLogger(WidgetClickAction.class);
    private final ActionIntentFactory action;
    private final int labelResId;

    WidgetClickAction(@StringRes int labelResId, @NonNull ActionIntentFactory action) {
        this.labelResId = labelResId;
        this.action = action;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public ActionIntentFactory getAction() {
        return action;
    }

    /**
     * Shared by every action. widgetConfig may be null, and buildConfigurationIntent treats null
     * like a plain widget.
     */
    public interface ActionIntentFactory {
        public Intent createIntent(Context context, int appWidgetId, WidgetConfig widgetConfig);
    }

    private static Intent buildConfigurationIntent(Context context, int appWidgetId, WidgetConfig widgetConfig) {
        final Intent intent;
        // A null config or a WIDGET type opens AddWidgetActivity; any other widget type opens
        // AddChartWidgetActivity.
        if (widgetConfig == null || widgetConfig.getWidgetType() == WidgetConfig.WidgetType.WIDGET) {
            intent = new Intent(context, AddWidgetActivity.class);
        } else {
            intent = new Intent(context, AddChartWidgetActivity.class);
        }
        // The ID in the action makes intents for different widgets unequal under
        // Intent.filterEquals, which ignores extras.
        intent.setAction("config_" + appWidgetId);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return intent;
    }

    private static Intent buildPopupSettingsIntent(Context context, int appWidgetId, WidgetConfig widgetConfig) {
        final Intent intent = new Intent(context, PopUpSettingsActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and finishes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private static Intent buildBatteryInfoIntent(Context context, int appWidgetId, WidgetConfig widgetConfig) {
        // Selects the battery info tab through the extra.TabToShow string. The action again
        // carries the widget ID, so each widget's intent stays distinct.
        final Intent intent = new Intent(context, MainActivityHolder.activityClass);
        intent.setAction("action_" + appWidgetId);
        intent.putExtra("extra.TabToShow", "Battery Info");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Same as the battery info intent, except that the tab extra names the chart tab.
     */
    private static Intent buildChartTabIntent(Context context, int appWidgetId, WidgetConfig widgetConfig) {
        final Intent intent = new Intent(context, MainActivityHolder.activityClass);
        intent.setAction("action_" + appWidgetId);
        intent.putExtra("extra.TabToShow", "Chart Tab");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * FlashlightTile builds this intent, which does not depend on the widget ID or config.
     */
    private static Intent buildTorchIntent(Context context, int appWidgetId, WidgetConfig widgetConfig) {
        return FlashlightTile.createLaunchIntent(context);
    }

    private static Intent buildEmptyIntent(Context context, int appWidgetId, WidgetConfig widgetConfig) {
        return new Intent();
    }
}
