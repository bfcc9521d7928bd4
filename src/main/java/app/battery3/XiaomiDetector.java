/*
 * Reads the device manufacturer once, at class initialization, lowercases it and compares it with
 * a fixed lowercase name; the getter returns that stored result.
 */
package app.battery3;

import android.os.Build;

public final class XiaomiDetector {
    public static final XiaomiDetector INSTANCE = new XiaomiDetector();
    public static final String XIAOMI_NAME;
    public static final boolean xiaomiDevice;

    static {
        XIAOMI_NAME = "xiaomi".toLowerCase();
        xiaomiDevice = Build.MANUFACTURER.toLowerCase().equals(XIAOMI_NAME);
    }

    public final boolean isXiaomiDevice() {
        return xiaomiDevice;
    }
}
