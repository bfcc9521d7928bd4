/*
 * Adapts flight mode to the button-handler contract: availability and current state come from
 * helper classes, and a tap flips the mode inside a CheckingThread. The requested state is fixed
 * when the tap happens, set in initAction on the UI thread, and confirmed by polling isOn in the
 * background.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;

import net.garvotec.android.apps.reborn.R;
import app.airplane.AirplaneModeHelper;
import net.garvotec.android.apps.reborn.utils.FlightModeHidingUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Toggles flight mode through AirplaneModeHelper and polls until the new state is seen.
 */
public class FlightModeSettingsHandler extends AbstractButtonHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(FlightModeSettingsHandler.class);

    public FlightModeSettingsHandler(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        return FlightModeHidingUtils.isFlightModeAvailable();
    }

    @Override
    public boolean isOn() {
        return AirplaneModeHelper.isEnabled(context);
    }

    @Override
    public int getImageOnState() {
        return R.drawable.ic_appwidget_settings_flightmode_on_holo;
    }

    @Override
    public int getImageOffState() {
        return R.drawable.ic_appwidget_settings_flightmode_off_holo;
    }

    @Override
    public int getImageOnStateDark() {
        return R.drawable.ic_appwidget_settings_flightmode_on_holo_dark_on;
    }

    @Override
    public int getImageOffStateDark() {
        return R.drawable.ic_appwidget_settings_flightmode_off_holo_dark_off;
    }

    @Override
    public int getImageHighRes() {
        return R.drawable.ic_appwidget_settings_flightmode_high_res;
    }

    @Override
    public void switchState() {

        // Both states are read once, before the thread starts, so every poll compares against the
        // same target even if the mode changes again meanwhile.
        final boolean sourceState = isOn();
        final boolean targetState = !sourceState;

        // Absolute wall-clock deadline 6000 ms after the tap. targetStateReached needs the state
        // matching before it has passed.
        final long stopWorking = System.currentTimeMillis() + 6000;

        new CheckingThread(this, button) {

            @Override
            void initAction() {
                AirplaneModeHelper.setEnabled(context, targetState);
            }

            @Override
            boolean targetStateReached() {
                final boolean on = FlightModeSettingsHandler.this.isOn();
                LOGGER.debug("Expecting {}, flightMode={}", targetState, on);
                // Both conditions must hold, so a match seen after the deadline returns false.
                // Because the test is <=, a check at exactly the deadline still counts. The poll
                // loop itself stops after ten attempts either way.
                return targetState == on && System.currentTimeMillis() <= stopWorking;
            }
        }.execute();
    }
}
