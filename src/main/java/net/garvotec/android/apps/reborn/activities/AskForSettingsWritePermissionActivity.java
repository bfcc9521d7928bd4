/*
 * Shows the write-settings permission dialog as soon as the activity is created, with the action
 * bar hidden so only the dialog is visible. AskSettingsPermissionListener, given this activity,
 * handles the user's choice.
 */
package net.garvotec.android.apps.reborn.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import app.brightness.BrightnessPermissionDialogs;
import app.ui.listeners.AskSettingsPermissionListener;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity;

/**
 * Simple activity that asks the user to grant us permission to change settings.
 */
public class AskForSettingsWritePermissionActivity extends ThemeSupportingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, hence the check.
        if (actionBar != null) {
            actionBar.hide();
        }


        // The dialog receives three string resources: a title, a rationale, and a message for when
        // the settings screen cannot be opened.
        BrightnessPermissionDialogs.showWriteSettingsDialog(this,
                new AskSettingsPermissionListener(this),
                R.string.we_need_permissions_title, R.string.we_need_permissions_rationale, R.string.we_need_permissions_activity_not_found);
    }
}
