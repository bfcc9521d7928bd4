/*
 * Implements PrefsBackend on top of MultiprocessPreferences. Each getter obtains a reader from the
 * stored context, reads one key with the caller's default, logs key and result at debug level and
 * returns the result; each setter logs first, then writes one key in its own edit and applies it.
 * Nothing is cached here, so every call goes through the library.
 */
package app.battery3;

import android.content.Context;

import com.pelsarix.multiprocesspreferences.MultiprocessPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrefsAdapter implements PrefsBackend {
    public static final Logger LOG = LoggerFactory.getLogger(PrefsAdapter.class);
    /**
     * Kept for the adapter's lifetime, since every call obtains its reader from it.
     */
    public final Context context;

    public PrefsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Calls newReader on every use and keeps nothing, so each access starts from the library.
     */
    public MultiprocessPreferences.Reader getPrefs() {
        return MultiprocessPreferences.newReader(context);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        // The log shows the returned value, which may be the default; it does not tell whether the
        // key was stored.
        float value = getPrefs().getFloat(key, defaultValue);
        LOG.debug("Returning value {} for preference {}", value, key);
        return value;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        int value = getPrefs().getInt(key, defaultValue);
        LOG.debug("Returning value {} for preference {}", value, key);
        return value;
    }

    @Override
    public String getString(String key, String defaultValue) {
        String value = getPrefs().getString(key, defaultValue);
        LOG.debug("Returning value {} for preference {}", value, key);
        return value;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        MultiprocessPreferences.Reader prefs = getPrefs();
        LOG.debug("Updating preference {} to {}", key, value);
        // Each put commits one key in a separate edit, so several puts are several writes rather
        // than one batch.
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        boolean value = getPrefs().getBoolean(key, defaultValue);
        LOG.debug("Returning value {} for preference {}", value, key);
        return value;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        long value = getPrefs().getLong(key, defaultValue);
        LOG.debug("Returning value {} for preference {}", value, key);
        return value;
    }

    @Override
    public void putString(String key, String value) {
        MultiprocessPreferences.Reader prefs = getPrefs();
        LOG.debug("Updating preference {} to {}", key, value);
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        MultiprocessPreferences.Reader prefs = getPrefs();
        LOG.debug("Updating preference {} to {}", key, value);
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public void putInt(String key, int value) {
        MultiprocessPreferences.Reader prefs = getPrefs();
        LOG.debug("Updating preference {} to {}", key, value);
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public void putFloat(String key, float value) {
        MultiprocessPreferences.Reader prefs = getPrefs();
        LOG.debug("Updating preference {} to {}", key, value);
        prefs.edit().putFloat(key, value).apply();
    }
}
