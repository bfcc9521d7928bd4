package app.brightness;

/**
 * OK reports through onBrightnessChanged. Cancel, on either dialog, reports through onCancel.
 */
public interface BrightnessCallback extends BrightnessCancelCallback {
        /**
         * Called once the brightness changes.
         *
         * @param isAutoBrightness {@code true} if the brightness is set to auto,
         *                         {@code false} if it is not
         * @param percent          percentage between 0 and 100 (means 0 to 255)
         */
        void onBrightnessChanged(boolean isAutoBrightness, int percent);
    }
