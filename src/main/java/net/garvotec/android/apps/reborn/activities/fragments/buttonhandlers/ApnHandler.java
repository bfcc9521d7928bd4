/*
 * Drives the mobile data button. Visibility comes from MobileDataDetectionUtils, the checked state
 * comes from the ApnSwitcher that the factory picks for the running platform, and a click flips
 * that state through a CheckingThread. Its broadcast action is the one ButtonHandlersController
 * matches to refresh only this button.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;
import android.content.Intent;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.utils.MobileDataDetectionUtils;

/**
 * Toggles mobile data (APN) on your phone.
 */
public class ApnHandler extends AbstractButtonHandler {

  /**
   * ButtonHandlersController.refreshButtonStates compares incoming actions with this exact string
   * to update only the APN button.
   */
  public static final String ACTION_APN_STATUS_CHANGED = "net.garvotec.android.apps.reborn.pro.action.APN_STATUS_CHANGED";

  private Boolean hasTelephony;

  public ApnHandler(Context context) {
    super(context);
  }

  @Override public boolean isEnabled() {
    return MobileDataDetectionUtils.isMobileDataSupported(context);
  }

  @Override public boolean isOn() {
    return ApnSwitcherFactory.getInstance().getApnStatus(context);
  }

  @Override public int getImageOnState() {
    return R.drawable.ic_appwidget_settings_apn_on_holo;
  }

  @Override public int getImageOffState() {
    return R.drawable.ic_appwidget_settings_apn_off_holo;
  }

  @Override public int getImageOnStateDark() {
    return R.drawable.ic_appwidget_settings_apn_holo_dark_on;
  }

  @Override public int getImageOffStateDark() {
    return R.drawable.ic_appwidget_settings_apn_holo_dark_off;
  }

  @Override public int getImageHighRes() {
    return R.drawable.ic_appwidget_settings_apn_high_res;
  }

  @Override protected void sendBroadcastAfterSettingSet() {
    super.sendBroadcastAfterSettingSet();
    Intent intent = new Intent(ACTION_APN_STATUS_CHANGED);
    context.sendBroadcast(intent);
  }

  @Override public void switchState() {
    final ApnSwitcher apnSwitcher = ApnSwitcherFactory.getInstance();
    // The target is fixed from the state at click time, so the action and the completion test aim
    // at the same value; e.g. data currently on gives targetState false.
    final boolean targetState = !apnSwitcher.getApnStatus(context);
    new CheckingThread(this, button) {
      @Override void initAction() {
        apnSwitcher.setApnStatus(ApnHandler.this.context, targetState);
      }

      @Override boolean targetStateReached() {
        return (apnSwitcher.getApnStatus(ApnHandler.this.context) == targetState);
      }
    }.execute();
  }
}
