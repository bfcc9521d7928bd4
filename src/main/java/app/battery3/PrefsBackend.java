/*
 * Typed get and put by string key for booleans, floats, ints, longs and strings; each get takes a
 * default for the caller to fall back on.
 */
package app.battery3;

public interface PrefsBackend {
    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);
}
