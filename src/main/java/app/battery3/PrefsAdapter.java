package app.battery3;

import android.content.Context;

import com.pelsarix.multiprocesspreferences.MultiprocessPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Backs PrefsBackend with MultiprocessPreferences. Every read and write is logged with its key and
 * value.
 */
public class PrefsAdapter implements PrefsBackend {
    public static final Logger LOG = LoggerFactory.getLogger(PrefsAdapter.class);
    public final Context context;

    public PrefsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Looked up again on every call; nothing is cached here.
     */
    public MultiprocessPreferences.Reader getPrefs() {
        return MultiprocessPreferences.newReader(context);
    }

    @Override
    public float getFloat(String str, float f) {
        float f2 = getPrefs().getFloat(str, f);
        // Stored values show up in the log next to their key.
        LOG.debug("Returning value {} for preference {}", Float.valueOf(f2), str);
        return f2;
    }

    @Override
    public int getInt(String str, int i) {
        int i2 = getPrefs().getInt(str, i);
        LOG.debug("Returning value {} for preference {}", Integer.valueOf(i2), str);
        return i2;
    }

    @Override
    public String getString(String str, String str2) {
        String string = getPrefs().getString(str, str2);
        LOG.debug("Returning value {} for preference {}", string, str);
        return string;
    }

    @Override
    public void putBoolean(String str, boolean z) {
        MultiprocessPreferences.Reader prefs = getPrefs();
        LOG.debug("Updating preference {} to {}", str, Boolean.valueOf(z));
        // Each put call writes a single key; several values are never written together.
        prefs.edit().putBoolean(str, z).apply();
    }

    @Override
    public boolean getBoolean(String str, boolean z) {
        boolean z2 = getPrefs().getBoolean(str, z);
        LOG.debug("Returning value {} for preference {}", Boolean.valueOf(z2), str);
        return z2;
    }

    @Override
    public long getLong(String str, long j) {
        long j2 = getPrefs().getLong(str, j);
        LOG.debug("Returning value {} for preference {}", Long.valueOf(j2), str);
        return j2;
    }

    @Override
    public void putString(String str, String str2) {
        MultiprocessPreferences.Reader prefs = getPrefs();
        LOG.debug("Updating preference {} to {}", str, str2);
        prefs.edit().putString(str, str2).apply();
    }

    @Override
    public void putLong(String str, long j) {
        MultiprocessPreferences.Reader prefs = getPrefs();
        LOG.debug("Updating preference {} to {}", str, Long.valueOf(j));
        prefs.edit().putLong(str, j).apply();
    }

    @Override
    public void putInt(String str, int i) {
        MultiprocessPreferences.Reader prefs = getPrefs();
        LOG.debug("Updating preference {} to {}", str, Integer.valueOf(i));
        prefs.edit().putInt(str, i).apply();
    }

    @Override
    public void putFloat(String str, float f) {
        MultiprocessPreferences.Reader prefs = getPrefs();
        LOG.debug("Updating preference {} to {}", str, Float.valueOf(f));
        prefs.edit().putFloat(str, f).apply();
    }
}
