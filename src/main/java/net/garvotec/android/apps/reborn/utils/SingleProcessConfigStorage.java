/*
 * Implements ConfigStorage over Android SharedPreferences, with each subclass choosing the
 * preference file through getPrefsName. Every getter and setter fetches the SharedPreferences
 * instance again from the application context. Getters return the stored value or the caller's
 * default. Setters log the change at debug level and write with commit, so the write has finished
 * when the call returns.
 */
package net.garvotec.android.apps.reborn.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Preferences helper.
 */
public abstract class SingleProcessConfigStorage implements ConfigStorage {

    private final Context mContext;
    /**
     * Logs under the ConfigHelper logger name, so these debug lines appear alongside that class's
     * entries.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigHelper.class);

    public SingleProcessConfigStorage(final Context ctx) {
        // The context is kept, but preferences are always looked up through its application
        // context.
        this.mContext = ctx;
    }

    /**
     * getPrefsName is called on every lookup, so a subclass can derive the name from its own
     * captured values.
     */
    protected SharedPreferences getSharedPreferencesInstance() {
        return mContext.getApplicationContext()
                .getSharedPreferences(getPrefsName(), Context.MODE_MULTI_PROCESS);
    }

    @Override
    public boolean getPreferencesBoolean(String prefName, boolean defaultValue) {
        final SharedPreferences sharedPreferences = getSharedPreferencesInstance();
        // If a key was stored under another type, SharedPreferences throws ClassCastException
        // rather than returning the default.
        return sharedPreferences.getBoolean(prefName, defaultValue);
    }

    @Override
    public int getPreferencesInt(String prefName, int value) {
        final SharedPreferences sharedPreferences = getSharedPreferencesInstance();
        // The second argument is the default, returned when the key is absent.
        return sharedPreferences.getInt(prefName, value);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void putPreferenceString(String prefName, String value) {
        final SharedPreferences sharedPreferences = getSharedPreferencesInstance();
        LOGGER.debug("Updating preference {} to {}", prefName, value);
        // commit writes synchronously on the calling thread before returning.
        sharedPreferences.edit().putString(prefName, value).commit();
    }

    @Override
    public String getPreferenceString(String prefName, String defaultValue) {
        final SharedPreferences sharedPreferences = getSharedPreferencesInstance();
        return sharedPreferences.getString(prefName, defaultValue);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void putPreferencesBoolean(String prefName, boolean value) {
        final SharedPreferences sharedPreferences = getSharedPreferencesInstance();
        LOGGER.debug("Updating preference {} to {}", prefName, value);
        sharedPreferences.edit().putBoolean(prefName, value).commit();
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void putPreferencesInt(String prefName, int value) {
        final SharedPreferences sharedPreferences = getSharedPreferencesInstance();
        LOGGER.debug("Updating preference {} to {}", prefName, value);
        sharedPreferences.edit().putInt(prefName, value).commit();
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void putPreferencesLong(String prefName, long value) {
        final SharedPreferences sharedPreferences = getSharedPreferencesInstance();
        LOGGER.debug("Updating preference {} to {}", prefName, value);
        sharedPreferences.edit().putLong(prefName, value).commit();
    }

    @Override
    public long getPreferencesLong(String prefName, long defaultValue) {
        final SharedPreferences sharedPreferences = getSharedPreferencesInstance();
        return sharedPreferences.getLong(prefName, defaultValue);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void putPreferencesFloat(String prefName, float value) {
        final SharedPreferences sharedPreferences = getSharedPreferencesInstance();
        LOGGER.debug("Updating preference {} to {}", prefName, value);
        sharedPreferences.edit().putFloat(prefName, value).commit();
    }

    @Override
    public float getPreferencesFloat(String prefName, float defaultValue) {
        final SharedPreferences sharedPreferences = getSharedPreferencesInstance();
        return sharedPreferences.getFloat(prefName, defaultValue);
    }

    /**
     * Preference file name; subclasses that return the same name share the same stored values.
     */
    protected abstract String getPrefsName();
}
