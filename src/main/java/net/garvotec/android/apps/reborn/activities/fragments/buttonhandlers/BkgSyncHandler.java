/*
 * Binds a button to the system-wide automatic sync switch, which is read and written through
 * ContentResolver's static master-sync methods. The button is always shown, a click flips the
 * switch through a CheckingThread, and the broadcast action defined here is the one
 * ButtonHandlersController filters on.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import net.garvotec.android.apps.reborn.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks and sets background data sync.
 */
public class BkgSyncHandler extends AbstractButtonHandler {
  private static final Logger LOGGER = LoggerFactory.getLogger(BkgSyncHandler.class);

  /**
   * Matched exactly by ButtonHandlersController.refreshButtonStates to update only this button, so
   * both sides must keep the string identical.
   */
  public static final String ACTION_BKG_SYNC_STATUS_CHANGED = "net.garvotec.android.apps.reborn.pro.action.KBG_SYNC_STATE_CHANGED";

  public BkgSyncHandler(Context context) {
    super(context);
  }

  @Override
  public int getImageOnState() {
    return R.drawable.ic_appwidget_settings_sync_on_holo;
  }

  @Override
  public int getImageOffState() {
    return R.drawable.ic_appwidget_settings_sync_off_holo;
  }


  @Override
  public int getImageOnStateDark() {
    return R.drawable.ic_appwidget_settings_sync_dark_on;
  }

  @Override
  public int getImageOffStateDark() {
    return R.drawable.ic_appwidget_settings_sync_dark_off;
  }

  @Override
  public int getImageHighRes() {
    return R.drawable.ic_appwidget_settings_bkgsync_high_res;
  }

  /**
   * Always true, so configureToggleButton always makes this button visible and attaches a click
   * listener.
   */
  public boolean isEnabled() {
    return true;
  }

  public boolean isOn() {
    return ContentResolver.getMasterSyncAutomatically();
  }

  @Override
  protected void sendBroadcastAfterSettingSet() {
    super.sendBroadcastAfterSettingSet();
    Intent intent = new Intent(ACTION_BKG_SYNC_STATUS_CHANGED);
    context.sendBroadcast(intent);
    LOGGER.debug("&&& TOGGLE Sending broadcast {}", intent.getAction());
  }

  public void switchState() {
    // Captured before the thread starts, so the completion test checks against the requested value
    // and not against whatever the state is after the change.
    final boolean targetState = !ContentResolver.getMasterSyncAutomatically();
    new CheckingThread(this, button) {
      @Override
      void initAction() {
        ContentResolver.setMasterSyncAutomatically(targetState);
      }

      @Override
      boolean targetStateReached() {
        return ContentResolver.getMasterSyncAutomatically() == targetState;
      }
    }.execute();
  }
}
