/*
 * Wires each power-control button in the layout to its handler, builds a staggered fade-in for the
 * buttons and later refreshes their states. configure must run first. It creates one handler per
 * button, stores it in a field, and collects one alpha animator per button into the returned
 * AnimatorSet, which the caller has to start. refreshButtonStates then calls updateButtonImage on
 * the stored handlers it covers: either all of them, or only those matching a broadcast action.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Collection;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.commons.materialdesignsupport.utils.KitKatSupportUtils;
import net.garvotec.android.commons.materialdesignsupport.utils.RoundButtonBitmapBuilder;
import net.garvotec.android.commons.materialdesignsupport.views.MDSToggleButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ButtonHandlersController {
  private static final Logger LOGGER = LoggerFactory.getLogger(ButtonHandlersController.class);

  /**
   * These fields are null until configure runs, which is why refreshButtonStates checks each one;
   * after configure each is set, even for a hidden button.
   */
  private WifiSettingsHandler wifiHandler;
  private BluetoothHandler bluetoothHandler;
  private BkgSyncHandler bkgSyncHandler;
  private NightModeSettingsHandler nighModeHandler;
  private FlightModeSettingsHandler flightModeHandler;
  private MuteAllSoundsHandler muteAllSoundsHandler;
  private ApnHandler apnHandler;
  private WifiSettingsIntentHandler wifiSettingsHandler;
  private FlashLightHandler flashLightHandler;
  private RotationHandler rotationHandler;
  private VolumeSettingsHandler volumeSettingsHandler;
  private BrightnessHandler brightnessHandler;

  /**
   * Decouples the controller from the view that holds the buttons: buttons are looked up by id and
   * their visibility is changed only through this interface.
   */
  public interface ButtonInstanceResolver {
    ToggleButton findViewById(int viewId);
    void setButtonVisible(int viewId, boolean visible);
  }

  /**
   * useHighRes is only logged. configureColorAndIcon is passed on for every button and decides
   * whether its color and high-res drawable are set here.
   */
  public AnimatorSet configure(Context context, ButtonInstanceResolver buttonInstanceResolver,
      boolean useHighRes, final boolean configureColorAndIcon) {
    LOGGER.debug("==- Configuring for high res: {}", useHighRes);
    int textColor = KitKatSupportUtils.getAttrColor(context, R.attr.palette_power_controls_color);

    // Each increment delays the next button's fade-in by 70 ms, so the order of these calls sets
    // the order in which the buttons appear.
    int orderNum = 0;


    final Collection<Animator> animationSet = new ArrayList<Animator>();

    final WifiSettingsHandler wifi = new WifiSettingsHandler(context);
    wifiHandler = configureToggleButton(buttonInstanceResolver, R.id.btnWifiSettings, wifi, textColor,
        orderNum++, animationSet, false, configureColorAndIcon);

    final WifiSettingsIntentHandler wifiIntent = new WifiSettingsIntentHandler(context);
    wifiSettingsHandler = configureToggleButton(buttonInstanceResolver, R.id.btnWifiSettingsIntent, wifiIntent, textColor,
        orderNum++, animationSet, true, configureColorAndIcon);

    final BluetoothHandler bluetooth = new BluetoothHandler(context);
    bluetoothHandler = configureToggleButton(buttonInstanceResolver, R.id.btnBluetoothSettings, bluetooth, textColor,
        orderNum++, animationSet, false, configureColorAndIcon);

    final BrightnessHandler brightness = new BrightnessHandler(context);
    brightnessHandler = configureToggleButton(buttonInstanceResolver, R.id.btnBrightness, brightness, textColor, orderNum++,
        animationSet, true, configureColorAndIcon);

    // the volume button shares its animation slot with the APN button
    volumeSettingsHandler = configureToggleButton(buttonInstanceResolver, R.id.btnVolumeSettings, new VolumeSettingsHandler(context),
        textColor, orderNum,
        animationSet, true, configureColorAndIcon);

    // Volume and APN both start at 280 ms (4 × 70); the sequence then continues with 350 ms for
    // sync, up to 700 ms for rotation.
    final ApnHandler apn = new ApnHandler(context);
    apnHandler = configureToggleButton(buttonInstanceResolver, R.id.btnApn, apn, textColor, orderNum++,
        animationSet, false, configureColorAndIcon);

    final BkgSyncHandler bkgSync = new BkgSyncHandler(context);
    bkgSyncHandler = configureToggleButton(buttonInstanceResolver, R.id.btnBkgSyncSettings, bkgSync,
        textColor, orderNum++,
        animationSet, false, configureColorAndIcon);

    final NightModeSettingsHandler nightMode = new NightModeSettingsHandler(context);
    nighModeHandler = configureToggleButton(buttonInstanceResolver, R.id.btnNightMode, nightMode,
        textColor, orderNum++, animationSet, false, configureColorAndIcon);

    final FlightModeSettingsHandler flightMode = new FlightModeSettingsHandler(context);
    flightModeHandler = configureToggleButton(buttonInstanceResolver, R.id.btnFlightMode, flightMode,
        textColor, orderNum++,
        animationSet, false, configureColorAndIcon);

    final MuteAllSoundsHandler muteAll = new MuteAllSoundsHandler(context);
    muteAllSoundsHandler = configureToggleButton(buttonInstanceResolver, R.id.btnMuteAll, muteAll, textColor,
        orderNum++, animationSet,
        false, configureColorAndIcon);

    final FlashLightHandler flashLight = new FlashLightHandler(context);
    flashLightHandler = configureToggleButton(buttonInstanceResolver, R.id.btnFlashLight, flashLight, textColor,
        orderNum++,
        animationSet, true, configureColorAndIcon);

    final RotationHandler rotation = new RotationHandler(context);
    rotationHandler = configureToggleButton(buttonInstanceResolver, R.id.btnRotation, rotation, textColor,
        orderNum++, animationSet,
        false, configureColorAndIcon);

    AnimatorSet retVal = new AnimatorSet();
    // All animators play together, and the staggering comes only from each one's start delay;
    // rotation, with a 700 ms delay and 200 ms duration, finishes last at 900 ms.
    retVal.playTogether(animationSet.toArray(new Animator[animationSet.size()]));
    LOGGER.debug("Configure finished, MDSToggleButton cache stats: {} hits, {} miss",
        RoundButtonBitmapBuilder.getCacheHits(), RoundButtonBitmapBuilder.getCacheMisses());
    return retVal;
  }

  /**
   * Returns the handler it was given so callers can assign it in one statement. A button whose
   * handler is not enabled is hidden and gets no handler link or click listener, yet still
   * receives the color, the icon and an animator. Later updateButtonImage calls on that handler do
   * nothing, because it never gets a button.
   */
  public static <T extends AbstractButtonHandler> T configureToggleButton(ButtonInstanceResolver buttonInstanceResolver,
      int id, T handler,
      int textColor, int orderNum, Collection<Animator> animationSet, boolean ignoreToggle, boolean configureColorAndIcon) {
    // The cast requires every id passed here to name an MDSToggleButton in the layout; any other
    // ToggleButton type throws ClassCastException.
    final MDSToggleButton button = (MDSToggleButton) buttonInstanceResolver.findViewById(id);
    button.setIgnoreToggle(ignoreToggle);
    boolean enabled = handler.isEnabled();
    buttonInstanceResolver.setButtonVisible(id, enabled);
    if (configureColorAndIcon) {
      button.setButtonColorAndDrawable(textColor, handler.getImageHighRes());
    }
    if (enabled) {
      // if enabled, let's initialize it
      handler.setButton(button);
      handler.updateButtonImage();
      // The listener is attached only to enabled buttons, so taps on a hidden one never reach
      // switchState.
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          handler.switchState();
        }
      });
    }
    // Every button, visible or not, gets a 200 ms fade from alpha 0 to 1, delayed by orderNum × 70
    // ms; e.g. orderNum 3 starts at 210 ms.
    ObjectAnimator buttonAnimator = ObjectAnimator.ofPropertyValuesHolder(button,
        PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
    buttonAnimator.setDuration(200);
    buttonAnimator.setStartDelay(orderNum * 70);
    animationSet.add(buttonAnimator);
    return handler;
  }

  public void refreshButtonStates() {
    refreshButtonStates(null);
  }

  /**
   * @param action if not null will refresh only particular action
   */
  public void refreshButtonStates(@Nullable String action) {
    // Each guarded block runs when its handler exists and action is null or equals the broadcast
    // for its button. For example, ACTION_AIRPLANE_MODE_CHANGED updates only flight mode plus the
    // three unconditional buttons at the end.
    if (wifiHandler!=null && (action == null || WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action))) {
      wifiHandler.updateButtonImage();
    }

    if (bluetoothHandler != null
        && (action == null || BluetoothAdapter.ACTION_STATE_CHANGED.equals(action))) {
      bluetoothHandler.updateButtonImage();
    }

    // Night mode and mute-all are matched against literal action strings, so these must equal the
    // actions those state changes are broadcast with.
    if (nighModeHandler != null
        && (action == null || "net.garvotec.android.apps.reborn.pro.action.NIGHT_MODE_STATE_CHANGED".equals(action))) {
      nighModeHandler.updateButtonImage();
    }

    if (flightModeHandler != null
        && (action == null || Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action))) {
      flightModeHandler.updateButtonImage();
    }

    if (bkgSyncHandler != null
        && (action == null || BkgSyncHandler.ACTION_BKG_SYNC_STATUS_CHANGED.equals(action))) {
      bkgSyncHandler.updateButtonImage();
    }

    if (muteAllSoundsHandler != null
        && (action == null || "net.garvotec.android.apps.reborn.pro.action.MUTE_ALL_STATE_CHANGED".equals(action))) {
      muteAllSoundsHandler.updateButtonImage();
    }

    if (apnHandler != null
        && (action == null || ApnHandler.ACTION_APN_STATUS_CHANGED.equals(action))) {
      apnHandler.updateButtonImage();
    }

    // the remaining buttons are refreshed regardless of the action
    if (flashLightHandler != null) {
      flashLightHandler.updateButtonImage();
    }

    if (rotationHandler != null) {
      rotationHandler.updateButtonImage();
    }

    if (brightnessHandler!=null) {
      brightnessHandler.updateButtonImage();
    }
  }


}
