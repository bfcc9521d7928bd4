/*
 * Switches airplane mode through AirplaneModeHelper and reports that helper's state as checked.
 * The tile is offered only when FeatureFlags.isEnabled returns true. toggle reads the current
 * state once, flips it, and hands a ToggleTask a prepare that writes the new state and an
 * isTargetReached that checks it.
 */
package app.toggle;

import android.content.Context;

import net.garvotec.android.apps.reborn.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.airplane.AirplaneModeHelper;
import app.battery3.FeatureFlags;

/**
 * Toggle item for flight mode
 */

public class FlightModeTile extends ToggleItem {
    public final static Logger LOG = LoggerFactory.getLogger(FlightModeTile.class);


    public FlightModeTile(Context context) {
        super(context);
    }

    @Override
    public void toggle() {
        // The target is fixed at tap time, so every check compares against the flipped tap-time
        // state rather than a value read later.
        final boolean targetState = !isChecked();
        // the target is reported as reached only up to six seconds after the switch
        final long deadline = System.currentTimeMillis() + 6_000L;
        new ToggleTask(this, button) {
            @Override
            public void prepare() {
                AirplaneModeHelper.setEnabled(FlightModeTile.this.context, targetState);
            }

            @Override
            public boolean isTargetReached() {
                // Example: tapped at t=0 with flight mode off, so the target is true; a check at 4
                // s that finds it on returns true, while a check at 7 s returns false even though
                // the mode did switch.
                final boolean flightMode = FlightModeTile.this.isChecked();
                getLog().debug("Expecting {}, flightMode={}", targetState, flightMode);
                // The mode must match before the six-second deadline has passed.
                return targetState == flightMode && System.currentTimeMillis() <= deadline;
            }
        }.execute();
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_appwidget_settings_flightmode_high_res;
    }

    @Override
    public boolean isAvailable() {
        return FeatureFlags.isEnabled();
    }

    @Override
    public boolean isChecked() {
        // Read live on every call.
        return AirplaneModeHelper.isEnabled(context);
    }

    public static Logger getLog() {
        return LOG;
    }

}
