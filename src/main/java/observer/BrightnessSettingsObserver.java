/*
 * Registers one content observer on the brightness and brightness-mode system settings and turns
 * every change callback into a call to the subclass hook; nothing arrives until register is
 * called.
 */
package observer;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Calls {@link #onBrightnessChanged()} when the screen brightness or its mode changes.
 */
public abstract class BrightnessSettingsObserver extends ContentObserver {

    private final Context context;

    public BrightnessSettingsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
    }

    /**
     * Both URIs are observed exactly, without descendants; one observer serves both, so onChange
     * cannot tell which setting changed.
     */
    public void register() {
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, this);
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), false, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        onBrightnessChanged();
    }

    public abstract void onBrightnessChanged();
}
