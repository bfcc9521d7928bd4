package app.notification.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Whether special offers may be shown. The app settings offer the option while the offers exist
 * (isOn), and the user's choice is stored (isAvailable, true until turned off).
 */
public final class SpecialOffersToggle implements Toggleable {

    private static final String KEY_AVAILABLE = "special_offers_available";

    private final SharedPreferences preferences;

    public SpecialOffersToggle(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public boolean isOn() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return preferences.getBoolean(KEY_AVAILABLE, true);
    }

    @Override
    public void setValue(boolean value) {
        preferences.edit().putBoolean(KEY_AVAILABLE, value).apply();
    }
}
