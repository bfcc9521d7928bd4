/*
 * Runnable that, each time it runs, calls BatteryInfoFragment.runConfigureButtons with the
 * fragment, view and activity fixed at construction.
 */
package app.notification.settings;

import android.app.Activity;
import android.view.View;

public final class HelperRunnable implements Runnable {
    public final BatteryInfoFragment visibilityHelper;

    public final View view;

    public final Activity activity;

    public HelperRunnable(BatteryInfoFragment visibilityHelper, View view, Activity activity) {
        this.visibilityHelper = visibilityHelper;
        this.view = view;
        this.activity = activity;
    }

    @Override public final void run() {
        BatteryInfoFragment.runConfigureButtons(visibilityHelper, view, activity);
    }
}
