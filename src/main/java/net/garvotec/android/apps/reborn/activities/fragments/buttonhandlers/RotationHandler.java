/*
 * Toggles auto-rotation by writing the system ACCELEROMETER_ROTATION setting directly and
 * synchronously, with no polling thread. When the app cannot write system settings, it only
 * refreshes the image and opens the permission request dialog.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;
import android.provider.Settings;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.commons.brightnesssettings.BrightnessDialog;
import net.garvotec.android.commons.brightnesssettings.CompatUtils;

public class RotationHandler extends AbstractButtonHandler {

  public RotationHandler(Context context) {
    super(context);
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isOn() {
    // A missing setting defaults to 0, so it reads as off; any stored value other than 1 also
    // reads as off.
    return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
  }

  @Override
  public int getImageHighRes() {
    return R.drawable.ic_appwidget_settings_rotation_high_res;
  }

  @Override
  public int getImageOnState() {
    return R.drawable.ic_appwidget_settings_rotation_on_holo;
  }

  @Override
  public int getImageOffState() {
    return R.drawable.ic_appwidget_settings_rotation_off_holo;
  }

  @Override
  public int getImageOnStateDark() {
    return R.drawable.ic_appwidget_settings_rotation_off_holo_dark_on;
  }

  @Override
  public int getImageOffStateDark() {
    return R.drawable.ic_appwidget_settings_rotation_off_holo_dark_off;
  }

  @Override
  public void switchState() {

    // Whether or not the write happens, updateButtonImage runs, so the icon reflects the setting
    // as it now stands.
    if (CompatUtils.canWriteSettings(context)) {
      if (isOn()) {
        // Writes 0 when rotation is on and 1 otherwise, so a stored value such as 2 reads as off
        // and is replaced by 1.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
      } else {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
      }
      updateButtonImage();
    } else {
      updateButtonImage();
      // We does not have permissions. Ask for them.
      BrightnessDialog.askForPrivileges(context, null, R.string.we_need_permissions_title,
          R.string.we_need_permissions_rationale, R.string.we_need_permissions_activity_not_found);
    }


  }

  @Override
  protected void sendBroadcastAfterSettingSet() {
    super.sendBroadcastAfterSettingSet();
  }
}
