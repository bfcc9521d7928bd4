/*
 * Opens the volume control dialog, titled dialog_volume_settings_title, on a screen whose action
 * bar is hidden. It logs the screen view and gives the dialog finish as its callback, so calling
 * that callback closes this activity.
 */
package net.garvotec.android.apps.reborn.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import analytics.Analytics;

import app.volume.VolumeControlDialog;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity;

public class VolumeSettingsActivity extends ThemeSupportingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        Analytics.trackScreen(this, "Volume Settings Activity");
        VolumeControlDialog.showVolumeDialog(this, R.string.dialog_volume_settings_title, this::finish);
    }
}
