/*
 * Treats silent ringer mode as "mute all" and toggles between silent and normal, confirming the
 * switch with a CheckingThread. isOn both reads the mode and stores the AudioManager in
 * mAudioManager. switchState calls isOn before creating the thread, so the field is set before
 * initAction and targetStateReached use it. When the thread finishes, the overridden broadcast
 * hook also sends ACTION_MUTE_ALL_STATUS_CHANGED.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import net.garvotec.android.apps.reborn.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MuteAllSoundsHandler extends AbstractButtonHandler {

  public static final String ACTION_MUTE_ALL_STATUS_CHANGED = "net.garvotec.android.apps.reborn.pro.action.MUTE_ALL_STATE_CHANGED";
  private static final Logger LOGGER = LoggerFactory.getLogger(MuteAllSoundsHandler.class);
  /**
   * Filled by isOn; stays null until isOn has run at least once.
   */
  private AudioManager mAudioManager;

  public MuteAllSoundsHandler(Context context) {
    super(context);
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isOn() {
    //Mute all ? Ringer is silent
    mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    int ringerMode = mAudioManager.getRingerMode();
    // Only silent counts as on; vibrate mode reads as off.
    return ringerMode == AudioManager.RINGER_MODE_SILENT;
  }

  @Override
  public int getImageOnState() {
    return R.drawable.ic_appwidget_settings_mute_on_holo;
  }

  @Override
  public int getImageOffState() {
    return R.drawable.ic_appwidget_settings_mute_off_holo;
  }

  @Override
  public int getImageOnStateDark() {
    return R.drawable.ic_appwidget_settings_mute_off_holo_dark_on;
  }

  @Override
  public int getImageOffStateDark() {
    return R.drawable.ic_appwidget_settings_mute_off_holo_dark_off;
  }

  @Override
  public int getImageHighRes() {
    return R.drawable.ic_appwidget_settings_mute_high_res;
  }

  @Override
  protected void sendBroadcastAfterSettingSet() {
    super.sendBroadcastAfterSettingSet();
    //And send broadcast that notifications status changed
    Intent broadcast = new Intent(ACTION_MUTE_ALL_STATUS_CHANGED);
    context.sendBroadcast(broadcast);
  }

  @Override
  public void switchState() {
    // From vibrate, isOn is false, so the target is true and the ringer goes to silent. From
    // silent it goes to normal, so this toggle never picks vibrate.
    boolean targetState = !isOn();

    int targetRingerMode = targetState ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL;

    LOGGER.debug("switchState called, targetState={}, targetRingerMode={}, starting switching thread...", targetState, targetRingerMode);
    new CheckingThread(this,button) {
      @Override
      void initAction() {
        LOGGER.debug("switchModeCalled(), targetState={}, setting ringerMode to {}",targetState,targetRingerMode);
        mAudioManager.setRingerMode(targetRingerMode);
        int ringerMode = mAudioManager.getRingerMode();
        LOGGER.debug("ringerMode is now: {}", ringerMode);
      }

      @Override
      boolean targetStateReached() {
        int ringerMode = mAudioManager.getRingerMode();
        // On every poll that sees a mismatch, the ringer mode is set again, not only once in
        // initAction.
        if (ringerMode != targetRingerMode) {
          //Let's try it again...
          LOGGER.warn("Target mode differs from current ringer mode. Lets try it again...");
          mAudioManager.setRingerMode(targetRingerMode);
        }

        boolean on = isOn();
        boolean targetModeReached = on == targetState;

        LOGGER.debug("TargetModeReached: {}, ringerMode={}, isOn={}, targetState={}", targetModeReached, ringerMode, on, targetState);
        return targetModeReached;
      }
    }.execute();
  }
}
