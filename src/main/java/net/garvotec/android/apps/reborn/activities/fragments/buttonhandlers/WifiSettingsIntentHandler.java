/*
 * Shortcut button that opens the system Wi-Fi settings screen through
 * Settings.ACTION_WIFI_SETTINGS. It changes nothing itself and always reports enabled and on.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import net.garvotec.android.apps.reborn.R;

public class WifiSettingsIntentHandler extends AbstractButtonHandler {

  public WifiSettingsIntentHandler(Context context) {
    super(context);
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isOn() {
    return true;
  }

  @Override
  public int getImageOnState() {
    return R.drawable.ic_appwidget_settings_wifi_settings_on_holo;
  }

  @Override
  public int getImageOnStateDark() {
    return R.drawable.ic_appwidget_wifi_settings_dark_on;
  }

  @Override
  public int getImageOffStateDark() {
    return R.drawable.ic_appwidget_wifi_settings_dark_off;
  }

  @Override
  public int getImageOffState() {
    return R.drawable.ic_appwidget_settings_wifi_settings_off_holo;
  }

  @Override
  public int getImageHighRes() {
    return R.drawable.ic_appwidget_settings_wifi_settings_high_res;
  }

  @Override
  public void switchState() {
    // The intent names only the platform action, not a component, so the system resolves which
    // settings screen opens.
    context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
  }
}
