/*
 * Puts the ConfigStorage interface on top of MultiprocessPreferences, so every typed get and put
 * goes through a preferences reader built from the stored context. Each call asks
 * getSharedPreferencesInstance for a new Reader, and no reader is kept between calls. Each put
 * opens an editor, sets one key and calls commit() in one chained expression. Missing keys fall
 * back to the default the caller passes in.
 */
package net.garvotec.android.apps.reborn.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pelsarix.multiprocesspreferences.MultiprocessPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MultiProcessConfigStorage implements ConfigStorage {

    private static final Logger LOGGER = LoggerFactory.getLogger(MultiProcessConfigStorage.class);
    private final Context mContext;

    public MultiProcessConfigStorage(Context applicationContext) {
        // The context is kept for the life of the object and used to build every reader.
        this.mContext = applicationContext;
    }

    /**
     * This is protected so a subclass can supply a different reader; all getters and putters go
     * through it.
     */
    protected MultiprocessPreferences.Reader getSharedPreferencesInstance() {
        return MultiprocessPreferences.newReader(mContext);
    }

    @Override
    public boolean getPreferencesBoolean(String name, boolean value) {
        final MultiprocessPreferences.Reader preferences = getSharedPreferencesInstance();
        return preferences.getBoolean(name, value);
    }

    @Override
    public int getPreferencesInt(String name, int value) {
        final MultiprocessPreferences.Reader preferences = getSharedPreferencesInstance();
        return preferences.getInt(name, value);
    }

    /**
     * The lint check for uncommitted edits is silenced because the editor is committed within the
     * same chained expression.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void putPreferenceString(String name, String value) {
        final MultiprocessPreferences.Reader preferences = getSharedPreferencesInstance();
        preferences.edit().putString(name, value).commit();
    }

    @Override
    public String getPreferenceString(String name, String defValue) {
        final MultiprocessPreferences.Reader preferences = getSharedPreferencesInstance();
        return preferences.getString(name, defValue);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void putPreferencesBoolean(String name, boolean value) {
        final MultiprocessPreferences.Reader preferences = getSharedPreferencesInstance();
        preferences.edit().putBoolean(name, value).commit();

    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void putPreferencesInt(String name, int value) {
        final MultiprocessPreferences.Reader preferences = getSharedPreferencesInstance();
        preferences.edit().putInt(name, value).commit();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void putPreferencesLong(String key, long value) {
        final MultiprocessPreferences.Reader preferences = getSharedPreferencesInstance();
        preferences.edit().putLong(key, value).commit();
    }

    @Override
    public long getPreferencesLong(String key, long defaultValue) {
        final MultiprocessPreferences.Reader preferences = getSharedPreferencesInstance();
        return preferences.getLong(key, defaultValue);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void putPreferencesFloat(String key, float value) {
        final MultiprocessPreferences.Reader preferences = getSharedPreferencesInstance();
        preferences.edit().putFloat(key, value).commit();
    }

    @Override
    public float getPreferencesFloat(String key, float defaultValue) {
        final MultiprocessPreferences.Reader preferences = getSharedPreferencesInstance();
        return preferences.getFloat(key, defaultValue);
    }
}
