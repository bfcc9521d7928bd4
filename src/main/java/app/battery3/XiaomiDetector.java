package app.battery3;

import android.os.Build;

public final class XiaomiDetector {
    public static final XiaomiDetector INSTANCE = new XiaomiDetector();
    public static final String XIAOMI_NAME;
    public static final boolean xiaomiDevice;

    static {
        String lowerCase = "xiaomi".toLowerCase();
        XIAOMI_NAME = lowerCase;
        String manufacturer = Build.MANUFACTURER;
        String lowerCase2 = manufacturer.toLowerCase();
        xiaomiDevice = lowerCase2.equals(XIAOMI_NAME);
    }

    public final boolean isXiaomiDevice() {
        return xiaomiDevice;
    }
}
