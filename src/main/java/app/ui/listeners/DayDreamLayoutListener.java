/*
 * Global-layout callback that calls the activity's setupConfigRows on every layout pass of the
 * view tree it is registered on, until it is removed.
 */
package app.ui.listeners;

import android.view.ViewTreeObserver;

import net.garvotec.android.apps.reborn.activities.DayDreamConfigurationActivity;

public final class DayDreamLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DayDreamConfigurationActivity activity;

    public DayDreamLayoutListener(DayDreamConfigurationActivity dayDreamConfigurationActivity) {
        this.activity = dayDreamConfigurationActivity;
    }

    @Override
    public final void onGlobalLayout() {
        this.activity.setupConfigRows();
    }
}
