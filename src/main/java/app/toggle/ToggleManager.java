/*
 * Builds and keeps the set of power-control tiles. configure looks up each button through a
 * ButtonProvider and wires it to a new tile with configureButton. It collects one pop-in animation
 * per button into an AnimatorSet that the caller starts. Afterwards, refresh takes a broadcast
 * action and redraws only the tiles tied to it, or all of them when the action is null. Clicks
 * travel from ToggleClickListener through dispatchClick to the tile's toggle.
 */
package app.toggle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Collection;

import app.log.ThemeAttrs;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.commons.materialdesignsupport.utils.RoundButtonBitmapBuilder;
import net.garvotec.android.commons.materialdesignsupport.views.MDSToggleButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToggleManager
{
    public static final Logger LOG = LoggerFactory.getLogger(ToggleManager.class);

    /**
     * Set by configure. Each field is null until then, which refresh checks before using it.
     */
    public WifiTile wifiToggle;
    public BluetoothToggle bluetoothToggle;
    public BackgroundSyncToggle bkgSyncToggle;
    public VolumeTile volumeToggle;
    public ApnToggle apnToggle;
    public NightModeTile nightModeToggle;
    public FlightModeTile flightModeToggle;
    public MuteTile muteAllToggle;
    public FlashlightTile flashlightToggle;
    public RotationTile rotationToggle;
    public BrightnessToggle brightnessToggle;
    public WifiSettingsTile wifiIntentToggle;

    /**
     * Supplied by the host view: findButton resolves a button id, and setAvailable tells the host
     * whether that tile can be used.
     */
    public static interface ButtonProvider
    {
        ToggleButton findButton(final int id);
        void setAvailable(final int id, final boolean available);
    }

    public AnimatorSet configure(Context context, final ButtonProvider buttonProvider,
                                 final boolean highResMode, final boolean coloredMode)
    {
        LOG.debug("==- Configuring for high res: {}", highResMode);

        // One theme colour shared by every button in colored mode.
        final int iColor = ThemeAttrs.INSTANCE.resolveThemeInt(context, R.attr.palette_power_controls_color);

        final Collection<Animator> animators = new ArrayList<Animator>();

        // order gives a start delay of order times 100 ms, so buttons appear in sequence from wifi
        // at 0 ms to rotation at 1000 ms; volume and APN share order 4. The boolean before
        // coloredMode goes to setIgnoreToggle and is true for the wifi-settings, brightness,
        // volume, mute and flashlight buttons.
        wifiToggle = (WifiTile) configureButton(buttonProvider, R.id.btnWifiSettings, new WifiTile(context), iColor, 0, animators, false, coloredMode);
        wifiIntentToggle = (WifiSettingsTile) configureButton(buttonProvider, R.id.btnWifiSettingsIntent, new WifiSettingsTile(context), iColor, 1, animators, true, coloredMode);
        bluetoothToggle = (BluetoothToggle) configureButton(buttonProvider, R.id.btnBluetoothSettings, new BluetoothToggle(context), iColor, 2, animators, false, coloredMode);
        brightnessToggle = (BrightnessToggle) configureButton(buttonProvider, R.id.btnBrightness, new BrightnessToggle(context), iColor, 3, animators, true, coloredMode);
        volumeToggle = (VolumeTile) configureButton(buttonProvider, R.id.btnVolumeSettings, new VolumeTile(context), iColor, 4, animators, true, coloredMode);
        apnToggle = (ApnToggle) configureButton(buttonProvider, R.id.btnApn, new ApnToggle(context), iColor, 4, animators, false, coloredMode);
        bkgSyncToggle = (BackgroundSyncToggle) configureButton(buttonProvider, R.id.btnBkgSyncSettings, new BackgroundSyncToggle(context), iColor, 5, animators, false, coloredMode);
        nightModeToggle = (NightModeTile) configureButton(buttonProvider, R.id.btnNightMode, new NightModeTile(context), iColor, 6, animators, false, coloredMode);
        flightModeToggle = (FlightModeTile) configureButton(buttonProvider, R.id.btnFlightMode, new FlightModeTile(context), iColor, 7, animators, false, coloredMode);
        muteAllToggle = (MuteTile) configureButton(buttonProvider, R.id.btnMuteAll, new MuteTile(context), iColor, 8, animators, true, coloredMode);
        flashlightToggle = (FlashlightTile) configureButton(buttonProvider, R.id.btnFlashLight, new FlashlightTile(context), iColor, 9, animators, true, coloredMode);
        rotationToggle = (RotationTile) configureButton(buttonProvider, R.id.btnRotation, new RotationTile(context), iColor, 10, animators, false, coloredMode);

        final AnimatorSet animatorSet = new AnimatorSet();
        // The animators all run together, and the staggering comes only from each one's start
        // delay.
        animatorSet.playTogether(animators.toArray(new Animator[animators.size()]));

        LOG.debug("Configure finished, MDSToggleButton cache stats: {} hits, {} miss", RoundButtonBitmapBuilder.getCacheHits(), RoundButtonBitmapBuilder.getCacheMisses());
        return animatorSet;
    }

    /**
     * findButton must return an MDSToggleButton for id, otherwise the cast fails. The provider
     * is told whether the item is available.
     */
    public static ToggleItem configureButton(final ButtonProvider buttonProvider, final int id, final ToggleItem item,
                                             final int iColor, final int order,
                                             final Collection<Animator> animators, final boolean excludeFromColored,
                                             final boolean colored)
    {
        final MDSToggleButton button = (MDSToggleButton) buttonProvider.findButton(id);
        button.setIgnoreToggle(excludeFromColored);
        final boolean available = item.isAvailable();
        // Availability is reported for every tile, available or not.
        buttonProvider.setAvailable(id, available);
        // In colored mode the icon is painted with the theme colour regardless of availability.
        if(colored)
        {
            button.setButtonColorAndDrawable(iColor, item.getIconRes());
        }
        // Only available tiles are bound, refreshed and given a click listener. An unavailable
        // tile never gets a button, so its refresh is a no-op.
        if(available)
        {
            item.bindButton(button);
            item.refresh();
            button.setOnClickListener(new ToggleClickListener(item));
        }
        // Every button fades from alpha 0 to 1 and grows from 30% to full scale over 200 ms.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(button, PropertyValuesHolder.ofFloat("alpha", 0, 1f)
                , PropertyValuesHolder.ofFloat("scaleX", .3f, 1f)
                , PropertyValuesHolder.ofFloat("scaleY", .3f, 1f));
        objectAnimator.setDuration(200);
        objectAnimator.setStartDelay(order * 100);
        animators.add(objectAnimator);
        return item;
    }

    /**
     * Click path: ToggleClickListener calls this, and toggleItem then calls the item's toggle.
     */
    public static void dispatchClick(ToggleItem item, View v)
    {
        toggleItem(item, v);
    }

    public static void toggleItem(ToggleItem item, View view)
    {
        item.toggle();
    }

    public void refreshAll()
    {
        refresh(null);
    }

    /**
     * An action-bound tile is refreshed only when action is null or equals its action. For
     * example, ACTION_AIRPLANE_MODE_CHANGED refreshes the flight-mode tile plus the three tiles
     * below. The custom strings must equal those the tiles broadcast in onToggled.
     */
    public void refresh(final String action)
    {
        if((wifiToggle != null) && ((action == null) || WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)))
        {
            wifiToggle.refresh();
        }
        if((bluetoothToggle != null) && ((action == null) || BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)))
        {
            bluetoothToggle.refresh();
        }

        if((nightModeToggle != null) && ((action == null) || "net.garvotec.android.apps.reborn.pro.action.NIGHT_MODE_STATE_CHANGED".equals(action)))
        {
            nightModeToggle.refresh();
        }

        if((flightModeToggle != null) && ((action == null) || Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)))
        {
            flightModeToggle.refresh();
        }
        if((bkgSyncToggle != null) && ((action == null) || "net.garvotec.android.apps.reborn.pro.action.KBG_SYNC_STATE_CHANGED".equals(action)))
        {
            bkgSyncToggle.refresh();
        }
        if((muteAllToggle != null) && ((action == null) || "net.garvotec.android.apps.reborn.pro.action.MUTE_ALL_STATE_CHANGED".equals(action)))
        {
            muteAllToggle.refresh();
        }
        if((apnToggle != null) && ((action == null) || "net.garvotec.android.apps.reborn.pro.action.APN_STATUS_CHANGED".equals(action)))
        {
            apnToggle.refresh();
        }
        // Flashlight, rotation and brightness refresh on every call whatever the action; the
        // volume and wifi-settings tiles are never refreshed here.
        if(flashlightToggle != null)
        {
            flashlightToggle.refresh();
        }
        if(rotationToggle != null)
        {
            rotationToggle.refresh();
        }
        if(brightnessToggle != null)
        {
            brightnessToggle.refresh();
        }
    }
}
