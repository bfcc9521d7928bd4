/*
 * Click listener that passes each click, with the fragment and activity it was given, to
 * BatteryInfoFragment.onPowerUsageClicked.
 */
package app.notification.settings;

import android.app.Activity;
import android.view.View;

public final class HelperClickListener implements View.OnClickListener {
    public final BatteryInfoFragment visibilityHelper;

    public final Activity activity;

    public HelperClickListener(BatteryInfoFragment visibilityHelper, Activity activity) {
        this.visibilityHelper = visibilityHelper;
        this.activity = activity;
    }

    @Override public final void onClick(final View view) {
        BatteryInfoFragment.onPowerUsageClicked(visibilityHelper, activity, view);
    }
}
