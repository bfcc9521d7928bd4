/*
 * Base for config helpers: it forwards each typed preference read and write to one ConfigStorage,
 * given at construction. The accessors are package-private, so only code in this package,
 * including subclasses here, can call them.
 */
package net.garvotec.android.apps.reborn.utils;

public abstract class AbstractConfigHelper {

    /**
     * Set only in the constructor. If it is null, every accessor throws NullPointerException on
     * first use.
     */
    private ConfigStorage mConfigStorage;

    protected AbstractConfigHelper(ConfigStorage configStorage) {
        this.mConfigStorage = configStorage;
    }

    boolean getPreferencesBoolean(String pref, boolean defaultVal) {
        return mConfigStorage.getPreferencesBoolean(pref, defaultVal);
    }

    void putPreferenceString(String pref, String value) {
        mConfigStorage.putPreferenceString(pref, value);
    }

    String getPreferenceString(String pref, String defaultValue) {
        return mConfigStorage.getPreferenceString(pref, defaultValue);
    }

    void putPreferencesBoolean(String pref, boolean value) {
        mConfigStorage.putPreferencesBoolean(pref, value);
    }

    int getPreferencesInt(String pref, int defaultValue) {
        return mConfigStorage.getPreferencesInt(pref, defaultValue);
    }

    void putPreferencesInt(String pref, int value) {
        mConfigStorage.putPreferencesInt(pref, value);
    }

    void putPreferencesLong(String pref, long value) {
        mConfigStorage.putPreferencesLong(pref, value);
    }

    long getPreferencesLong(String pref, long defaultValue) {
        return mConfigStorage.getPreferencesLong(pref, defaultValue);
    }

    void putPreferencesFloat(String pref, float value) {
        mConfigStorage.putPreferencesFloat(pref, value);
    }

    float getPreferencesFloat(String pref, float defaultValue) {
        return mConfigStorage.getPreferencesFloat(pref, defaultValue);
    }

}
