package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;

import net.garvotec.android.commons.materialdesignsupport.views.MDSToggleButton;

/**
 * Defines how a button handling code is structured.
 * <p/>
 * Subclasses implement the abstract methods to provide the icons and the switching logic of a button.
 */

public abstract class AbstractButtonHandler {

  /**
   * The context passed in the constructor. This field is here only for subclasses in order not to create new field in
   * each of the constructors in subclass.
   */
  Context context;

  MDSToggleButton button;

  /**
   * Stores the context only; no button is bound until setButton is called.
   */
  AbstractButtonHandler(Context context) {
    this.context = context;
  }

  /**
   * Defaults to false, so a handler that does not override this has its button hidden and gets no
   * click listener.
   */
  public boolean isEnabled() {
    return false;
  }

  public boolean isOn() {
    return false;
  }

  public abstract int getImageOffState();

  public abstract int getImageOnState();

  public abstract int getImageOnStateDark();

  public abstract int getImageOffStateDark();

  /**
   * The button whose state and image this handler updates.
   */
  public void setButton(MDSToggleButton  button) {
    this.button = button;
  }

  /**
   * Defaults to the on-state image for handlers without a separate high-res icon.
   */
  public int getImageHighRes() {
    return getImageOnState();
  }

  /**
   * Whether the button drawable has to be refreshed on every image update.
   */
  public boolean isMultiStateIcon() {
    return false;
  }

  protected void sendBroadcastAfterSettingSet(){
    //override to send any action needed
  }

  /**
   * Updates button image.
   */
  public void updateButtonImage() {
    // The button stays null until setButton, so an update before binding does nothing.
    if (button != null) {
      button.setEnabled(isEnabled());
      button.setChecked(isOn());
      if (isMultiStateIcon()) {
        // Only multi-state icons get their drawable replaced on each update; others keep the one
        // set during configuration.
        button.setButtonDrawableResourceId(getImageHighRes());
      }
    }
  }

  public abstract void switchState();
}
