/*
 * Lists the actions a status bar tap can trigger, each pairing a title string with the intent
 * creator borrowed from the WidgetOnClickActionType constant of the same name. It implements the
 * spinner adapter's image-and-text contract so the actions can be offered in a spinner.
 * getIntentCreator hands the borrowed creator to callers that build the tap intent, so behaviour
 * stays identical to the matching widget action.
 */
package net.garvotec.android.apps.reborn.enums;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.utils.EnumBasedSpinnerAdapter;

public enum StatusBarOnClickAction implements EnumBasedSpinnerAdapter.ImageTextProvider {

    POPUP_SETTINGS_WINDOW(R.string.add_widget_on_click_action_popup_settings_window, WidgetOnClickActionType.POPUP_SETTINGS_WINDOW.getIntentCreator()),
    SHOW_BATTERY_INFO(R.string.add_widget_on_click_action_show_battery_info, WidgetOnClickActionType.SHOW_BATTERY_INFO.getIntentCreator()),
    SHOW_DISCHARGING_CHART(R.string.add_widget_on_click_action_discharging_chart, WidgetOnClickActionType.SHOW_DISCHARGING_CHART.getIntentCreator()),
    TOP_BATTERY_CONSUMERS(R.string.add_widget_on_click_action_top_consumers, WidgetOnClickActionType.TOP_BATTERY_CONSUMERS.getIntentCreator()),
    START_TORCH(R.string.add_widget_on_click_action_torch, WidgetOnClickActionType.START_TORCH.getIntentCreator()),
    DO_NOTHING(R.string.add_widget_on_click_action_do_nothing, WidgetOnClickActionType.DO_NOTHING.getIntentCreator());

    private final int titleResourceId;
    private final WidgetOnClickActionType.IntentCreator intentCreator;

    StatusBarOnClickAction(final int titleResourceId,
                           final WidgetOnClickActionType.IntentCreator intentCreator) {
        this.titleResourceId = titleResourceId;
        this.intentCreator = intentCreator;
    }

    @Override
    public int getTextResId() {
        return titleResourceId;
    }

    @Override
    public int getIconResId() {
        // No action carries an icon, so every constant returns -1.
        return -1;
    }

    public WidgetOnClickActionType.IntentCreator getIntentCreator() {
        return intentCreator;
    }
}
