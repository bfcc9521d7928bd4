/*
 * Contract for a typed key-value store with put and get pairs for boolean, int, float, long and
 * String, where each get takes the value to fall back on. The CommitPrefEdits suppression silences
 * the Android lint check for preference editors that are left uncommitted.
 */
package net.garvotec.android.apps.reborn.utils;

import android.annotation.SuppressLint;

public interface ConfigStorage {

    @SuppressLint("CommitPrefEdits")
    void putPreferencesBoolean(String key, boolean value);

    boolean getPreferencesBoolean(String key, boolean defaultValue);


    @SuppressLint("CommitPrefEdits")
    void putPreferencesInt(String key, int value);

    int getPreferencesInt(String key, int defaultValue);


    @SuppressLint("CommitPrefEdits")
    void putPreferencesFloat(String key, float value);

    float getPreferencesFloat(String key, float defaultValue);


    @SuppressLint("CommitPrefEdits")
    void putPreferencesLong(String key, long value);

    long getPreferencesLong(String key, long defaultValue);


    @SuppressLint("CommitPrefEdits")
    void putPreferenceString(String key, String value);

    String getPreferenceString(String key, String defaultValue);
}
