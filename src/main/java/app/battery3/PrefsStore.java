/*
 * Forwards each typed get and put unchanged to the PrefsBackend given at construction, so
 * subclasses can add named accessors on top of it. Getters pass the caller's default through to
 * the backend, and nothing here caches or converts values.
 */
package app.battery3;

/**
 * Typed reads and writes over a {@link PrefsBackend}; subclasses name the keys.
 */
public class PrefsStore {
    /**
     * Set once; every accessor below goes through it, so the store keeps no values of its own.
     */
    private final PrefsBackend backend;

    public PrefsStore(PrefsBackend backend) {
        this.backend = backend;
    }

    public String getString(String key, String defaultValue) {
        return backend.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return backend.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return backend.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return backend.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return backend.getFloat(key, defaultValue);
    }

    public void putString(String key, String value) {
        backend.putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        backend.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        backend.putInt(key, value);
    }

    public void putLong(String key, long value) {
        backend.putLong(key, value);
    }

    public void putFloat(String key, float value) {
        backend.putFloat(key, value);
    }
}
