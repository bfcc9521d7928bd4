/*
 * Holds the settings of one battery alert: which battery state it applies to, a battery level,
 * whether and how often a sound plays and which sound, the LED color and blinking, and an on/off
 * flag. Each field starts with a default, so a new instance is already a complete alert: charging,
 * level 100, sound every 120 seconds, blinking red LED, enabled. Other code reads and writes the
 * fields only through the paired getters and setters. clone builds a field-by-field copy through
 * those same setters.
 */
package net.garvotec.android.apps.reborn.service.alerts;

import android.net.Uri;

import net.garvotec.android.apps.reborn.activities.views.RgbColorsPicker;

public class AlertDefinition {

    /**
     * Computed once, when the class loads, from the picker's red preset. Every new instance starts
     * with this LED color.
     */
    public static final int DEFAULT_COLOR = RgbColorsPicker.PresetColor.RED.getColor();
    private AlertType mAlertType = AlertType.CHARGING;
    private int mBatteryLevel = 100;
    private boolean mPlaySound = true;
    private int mPlaySoundEveryNSeconds = 120;
    private int mLedColor = DEFAULT_COLOR;
    private boolean mBlinkLed = true;

    private boolean enabled = true;
    /**
     * Both sound fields start as null, meaning no sound has been picked yet.
     */
    private Uri mSoundUri;
    private String mSoundTitle;

    public int getBatteryLevel() {
        return mBatteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.mBatteryLevel = batteryLevel;
    }

    public boolean isPlaySound() {
        return mPlaySound;
    }

    public void setPlaySound(boolean playSound) {
        this.mPlaySound = playSound;
    }

    public Uri getSoundUri() {
        return mSoundUri;
    }

    public void setSoundUri(Uri soundUri) {
        this.mSoundUri = soundUri;
    }

    public int getPlaySoundEveryNSeconds() {
        return mPlaySoundEveryNSeconds;
    }

    public void setPlaySoundEveryNSeconds(int playSoundEveryNSeconds) {
        this.mPlaySoundEveryNSeconds = playSoundEveryNSeconds;
    }

    public boolean isBlinkLed() {
        return mBlinkLed;
    }

    public void setBlinkLed(boolean blinkLed) {
        this.mBlinkLed = blinkLed;
    }

    public int getLedColor() {
        return mLedColor;
    }

    public void setLedColor(int ledColor) {
        this.mLedColor = ledColor;
    }

    public AlertType getAlertType() {
        return mAlertType;
    }

    public void setAlertType(AlertType alertType) {
        mAlertType = alertType;
    }

    @Override
    public Object clone() {
        AlertDefinition retVal;

        try {
            // The class does not implement Cloneable, so Object.clone throws here. The catch below
            // then supplies a fresh instance.
            retVal = (AlertDefinition) super.clone();
        } catch (CloneNotSupportedException e) {
            retVal = new AlertDefinition();
        }

        // These setter calls give the copy its values in either path. The Uri and title references
        // are shared with the source, not rebuilt.
        retVal.setAlertType(getAlertType());
        retVal.setBatteryLevel(getBatteryLevel());
        retVal.setBlinkLed(isBlinkLed());
        retVal.setPlaySound(isPlaySound());
        retVal.setLedColor(getLedColor());
        retVal.setPlaySoundEveryNSeconds(getPlaySoundEveryNSeconds());
        retVal.setSoundUri(getSoundUri());
        retVal.setSoundTitle(getSoundTitle());
        retVal.setEnabled(isEnabled());
        return retVal;
    }

    @Override
    public String toString() {
        // The sound title is not part of this text.
        return "AlertDefinition{" +
                "mAlertType=" + mAlertType +
                ", mBatteryLevel=" + mBatteryLevel +
                ", mPlaySound=" + mPlaySound +
                ", mSoundUri=" + mSoundUri +
                ", mPlaySoundEveryNSeconds=" + mPlaySoundEveryNSeconds +
                ", mBlinkLed=" + mBlinkLed +
                ", mLedColor=" + mLedColor +
                ", enabled=" + enabled +
                '}';
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSoundTitle(String title) {
        this.mSoundTitle = title;
    }

    public String getSoundTitle() {
        return mSoundTitle;
    }
}
