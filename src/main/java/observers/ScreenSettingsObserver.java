package observers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Watches the system screen settings that the quick toggles show (brightness, brightness mode and
 * auto-rotation) and calls onSettingsChanged on the given handler's thread whenever one changes.
 */
public abstract class ScreenSettingsObserver extends ContentObserver {

    private final ContentResolver contentResolver;

    public ScreenSettingsObserver(Context context, Handler handler) {
        super(handler);
        this.contentResolver = context.getContentResolver();
    }

    public void register() {
        contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, this);
        contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), false, this);
        contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    public void unregister() {
        contentResolver.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        onSettingsChanged();
    }

    public abstract void onSettingsChanged();
}
