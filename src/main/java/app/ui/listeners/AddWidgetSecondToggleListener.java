package app.ui.listeners;

import android.widget.CompoundButton;

import net.garvotec.android.apps.reborn.service.WidgetConfig;

import net.garvotec.android.apps.reborn.activities.AddWidgetActivity;

/**
 * Holds the config and activity so the static handler in AddWidgetActivity receives both; isChecked is the
 * new checked state.
 */
public final class AddWidgetSecondToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final WidgetConfig controller;
    public final AddWidgetActivity activity;

    public AddWidgetSecondToggleListener(WidgetConfig widgetConfig, AddWidgetActivity addWidgetActivity) {
        this.controller = widgetConfig;
        this.activity = addWidgetActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AddWidgetActivity.Companion.onChargingIndicatorToggled(this.controller, this.activity, compoundButton, isChecked);
    }
}
