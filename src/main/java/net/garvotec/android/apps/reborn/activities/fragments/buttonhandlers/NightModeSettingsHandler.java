/*
 * Toggles night mode through NightModeUtils and confirms it with a CheckingThread. The button is
 * always enabled, and its state is read from NightModeUtils on each call.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.utils.NightModeUtils;

public class NightModeSettingsHandler extends AbstractButtonHandler {

    public NightModeSettingsHandler(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isOn() {
        return NightModeUtils.isNightModeOn(context);
    }

    @Override
    public int getImageOnState() {
        return R.drawable.ic_appwidget_settings_nightmode_on_holo;
    }

    @Override
    public int getImageOffState() {
        return R.drawable.ic_appwidget_settings_nightmode_off_holo;
    }

    @Override
    public int getImageOnStateDark() {
        return R.drawable.ic_appwidget_settings_nightmode_dark_on;
    }

    @Override
    public int getImageOffStateDark() {
        return R.drawable.ic_appwidget_settings_nightmode_dark_off;
    }

    @Override
    public int getImageHighRes() {
        return R.drawable.ic_appwidget_settings_nighmode_high_res;
    }

    @Override
    public void switchState() {

        // The target is the opposite of the state at tap time and is captured once. initAction
        // applies it on the UI thread, and targetStateReached compares each background poll
        // against it. Even on timeout, CheckingThread still refreshes the image and calls the
        // broadcast hook.
        final boolean targetState = !NightModeUtils.isNightModeOn(context);

        new CheckingThread(this, button) {
            @Override
            void initAction() {
                NightModeUtils.setNightMode(context, targetState);
            }

            @Override
            boolean targetStateReached() {
                return NightModeUtils.isNightModeOn(context) == targetState;
            }
        }.execute();
    }
}
