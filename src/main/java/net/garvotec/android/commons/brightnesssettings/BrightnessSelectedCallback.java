package net.garvotec.android.commons.brightnesssettings;

/**
 * Called only from OK, and only with a non-negative seek bar level.
 */
public interface BrightnessSelectedCallback extends DialogClosedCallback {
    /**
     * Callback notification that new brightness has been set.
     *
     * @param autoMode        - true if auto mode is enabled
     * @param brightnessLevel - new brightness level
     */
    void newBrightnessLevel(boolean autoMode, int brightnessLevel);
}
