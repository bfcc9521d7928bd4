package net.garvotec.android.apps.reborn;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "net.garvotec.android.apps.reborn.pro";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "proFlavor";
    public static final int VERSION_CODE = 171;
    public static final String VERSION_NAME = "2.4.8/PRO";
    /**
     * Indicates whether in-app ads should be shown.
     * Central place to control showing of in-app ads
     */
    public static final Boolean SHOW_ADS = BuildConfig.DEBUG;
    public static final String ACTIONS_PREFIX = "net.garvotec.android.apps.reborn.pro";
    public static final String XML_UPDATE_URL = "http://srv1.updates.example/app-updates/bwr-pro-update.xml";
}
