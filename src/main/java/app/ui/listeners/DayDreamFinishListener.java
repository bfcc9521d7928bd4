/*
 * ActionFinishedListener that finishes the captured DayDreamConfigurationActivity when onFinished
 * is called. It keeps a reference to the activity for as long as the listener is held.
 */
package app.ui.listeners;

import net.garvotec.android.apps.reborn.activities.DayDreamConfigurationActivity;

import app.battery3.ActionCallbacks;

public final class DayDreamFinishListener implements ActionCallbacks.ActionFinishedListener {
    public final DayDreamConfigurationActivity activity;

    public DayDreamFinishListener(DayDreamConfigurationActivity dayDreamConfigurationActivity) {
        this.activity = dayDreamConfigurationActivity;
    }

    @Override
    public final void onFinished() {
        this.activity.finish();
    }
}
