package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import net.garvotec.android.apps.reborn.R;

/**
 * Handles bluetooth status.
 */
public class BluetoothHandler extends AbstractButtonHandler {

  /**
   * Null on devices without Bluetooth, which isOn guards against.
   */
  private final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

  public BluetoothHandler(Context context) {
    super(context);
  }

  @Override
  public boolean isEnabled() {
    // With no adapter the controller hides the button and attaches no click listener, so
    // switchState is never reached there.
    return BluetoothAdapter.getDefaultAdapter() != null;
  }

  @Override
  public int getImageOnState() {
    return R.drawable.ic_appwidget_settings_bluetooth_on_holo;
  }

  @Override
  public int getImageOnStateDark() {
    return R.drawable.ic_appwidget_settings_bluetooth_holo_dark_on;
  }

  @Override
  public int getImageOffStateDark() {
    return R.drawable.ic_appwidget_settings_bluetooth_holo_dark_off;
  }

  @Override
  public int getImageOffState() {
    return R.drawable.ic_appwidget_settings_bluetooth_off_holo;
  }

  @Override
  public int getImageHighRes() {
    return R.drawable.ic_appwidget_settings_bluetooth_high_res;
  }

  public void switchState() {
    // This local shadows the field. It is non-null here only because switchState is wired up when
    // isEnabled returned true.
    final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    final boolean targetState = !mBluetoothAdapter.isEnabled();
    new CheckingThread(this, button) {

      @Override
      void initAction() {
        // We need to change the state
        if (targetState) {
          // enable() and disable() only start the change, so completion is judged by
          // targetStateReached rather than assumed.
          mBluetoothAdapter.enable();
        } else {
          mBluetoothAdapter.disable();
        }
      }

      @Override
      boolean targetStateReached() {
        //If we need to turn bluetooth on that it needs to be enabled
        //On the other hand, if bluetooth needs to be turned off it needs to be disabled
        final boolean enabled = mBluetoothAdapter.isEnabled();
        return enabled == targetState;
      }
    }.execute();
  }

  @Override
  public boolean isOn() {
    return (mBluetoothAdapter != null) && mBluetoothAdapter.isEnabled();
  }
}
