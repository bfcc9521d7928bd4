/*
 * Shows the screen brightness as a multi-state icon, and a click opens BrightnessSettingsActivity
 * instead of toggling anything. Because isOn returns true and isMultiStateIcon returns true, each
 * updateButtonImage call keeps the button checked and reloads the drawable from getImageHighRes.
 * That drawable resolves to the auto, low, half or full icon according to the current settings.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.BrightnessSettingsActivity;
import net.garvotec.android.commons.brightnesssettings.BrightnessUtils;

/**
 * Handles brightness settings.
 */
public class BrightnessHandler extends AbstractButtonHandler {
  public BrightnessHandler(final Context context) {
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
  public boolean isMultiStateIcon() {
    return true;
  }

  @Override
  public int getImageOnState() {
    return isAuto() ? R.drawable.ic_appwidget_brightness_auto_on : getStatusImage();
  }

  /**
   * Picks the icon by percentage: below 25 gives low, 25 to 74 gives half, and 75 and up gives
   * full; e.g. 30 gives half and 80 gives full. If the level setting cannot be read, the auto icon
   * set at the start is kept.
   */
  private int getStatusImage() {
    int res = R.drawable.ic_appwidget_brightness_auto_on;

    try {
      int brightnessPct = BrightnessUtils.getBrightnessLevelPct(context.getContentResolver());

      if (brightnessPct < 25) {
        res = R.drawable.ic_appwidget_brightness_low_on;
      } else if (brightnessPct < 75) {
        res = R.drawable.ic_appwidget_brightness_half_on;
      } else {
        res = R.drawable.ic_appwidget_brightness_full_on;
      }

    } catch (Settings.SettingNotFoundException ex) {
      // return AUTO in case of exception
    }
    return res;
  }

  /**
   * A setting that cannot be read counts as manual brightness, so the icon then falls to the
   * level-based choice.
   */
  private boolean isAuto() {
    boolean auto = false;
    try {
      auto = BrightnessUtils.autoBrightnessEnabled(context.getContentResolver());
    } catch (Settings.SettingNotFoundException ex) {
      //Ignored, return auto=false
    }
    return auto;
  }

  @Override
  public int getImageOffState() {
    return R.drawable.ic_appwidget_brightness_half_off;
  }

  @Override
  public int getImageOnStateDark() {
    // Half is the result for the 25 to 74 range and when the level cannot be read, unlike
    // getStatusImage, which falls back to the auto icon.
    int res = R.drawable.ic_appwidget_brightness_half_dark_on;

    if (isAuto()) {
      res = R.drawable.ic_appwidget_brightness_auto_dark_on;
    } else {
      try {
        int brightnessPct = BrightnessUtils.getBrightnessLevelPct(context.getContentResolver());

        if (brightnessPct < 25) {
          res = R.drawable.ic_appwidget_brightness_low_dark_on;
        } else if (brightnessPct < 75) {
          //it can be half (default value)
        } else {
          res = R.drawable.ic_appwidget_brightness_full_dark_on;
        }
      } catch (Settings.SettingNotFoundException ex) {
        // keep the default value
      }
    }
    return res;
  }

  @Override
  public int getImageOffStateDark() {
    return getImageOnStateDark();
  }

  @Override
  public int getImageHighRes() {
    return getImageOnState();
  }


  public void switchState() {
    context.startActivity(createIntent(context));
  }

  /**
   * SINGLE_TOP reuses the settings activity when it is already at the top of the task instead of
   * stacking another copy.
   */
  public static Intent createIntent(final Context context) {
    Intent intent = new Intent(context, BrightnessSettingsActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return intent;
  }
}
