/*
 * Hosts the brightness dialog with the action bar hidden and finishes on either outcome, so the
 * activity exists only while the dialog is showing. The static helper accepts any Context and
 * hands BrightnessDialogs the dialog title, permission title, rationale and not-found message
 * resources.
 */
package net.garvotec.android.apps.reborn.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import analytics.Analytics;

import app.brightness.BrightnessCallback;
import app.brightness.BrightnessDialogs;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity;

/**
 * Shows the dialog that asks user for permissions to access screen brightness
 * (this is exposed via {@link BrightnessSettingsActivity#showBrightnessPermissionDialog(Context, BrightnessCallback)})
 * and finishes once the dialog is done.
 */
public class BrightnessSettingsActivity extends ThemeSupportingActivity {

    public static void showBrightnessPermissionDialog(final Context context, final BrightnessCallback callback) {
        BrightnessDialogs.showBrightnessDialog(context,
                callback,
                R.string.dialog_brightness_title,
                R.string.we_need_permissions_title,
                R.string.we_need_permissions_rationale,
                R.string.we_need_permissions_activity_not_found);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is null when the theme provides no action bar.
        if (actionBar != null) {
            actionBar.hide();
        }

        // The screen is tracked before the dialog opens, so every launch is counted whatever the
        // user chooses.
        Analytics.trackScreen(this, "Brightness Settings Activity");
        // Both callbacks only finish the activity; the auto-brightness flag and level passed to
        // onBrightnessChanged are not used here.
        showBrightnessPermissionDialog(this, new BrightnessCallback() {

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onBrightnessChanged(boolean autoBrightnessEnabled, int brightnesslevel) {
                finish();
            }
        });
    }
}
