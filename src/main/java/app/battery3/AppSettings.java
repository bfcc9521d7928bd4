/*
 * Typed application settings over a key-value backend: each getter reads one fixed key with a
 * built-in default, and its setter writes that same key. Enum settings are stored as constant
 * names and parsed back with valueOf; some getters fall back to a default when parsing fails,
 * while others let the exception escape. A few keys are built from a prefix plus a caller-supplied
 * name: power-saving toggles, night-mode status and notification actions. Instances come from
 * create, which pairs the settings with a PrefsAdapter backend built from the context.
 */
package app.battery3;

import android.content.Context;
import android.graphics.Color;

import net.garvotec.android.apps.reborn.dashclock.DashClockExtensionCondensedTextDisplayType;
import net.garvotec.android.apps.reborn.enums.StatusTextType;
import app.widgetaction.WidgetClickAction;
import net.garvotec.android.apps.reborn.enums.StatusBarIconStyle;
import net.garvotec.android.apps.reborn.enums.WidgetInnerTextType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppSettings extends PrefsStore {

    // Default states of the power saving toggles, keyed by toggle name
    public static final Map defaults = new HashMap();

    /**
     * The context is not kept; only the backend reaches PrefsStore, and every get and put below
     * goes through it.
     */
    public AppSettings(Context context, PrefsBackend backend) {
        super(backend);
    }

    public String getAppTheme() {
        // Any exception from the read, not only a missing key, lands in the catch below.
        try {
            return getString("appTheme", "GRAY");
        } catch (Exception e) {
            // An unreadable stored theme is replaced by the default one
            String defaultTheme = "GRAY";
            // Writing the default back means the next call reads "GRAY" from storage instead of
            // failing again.
            setAppTheme(defaultTheme);
            return defaultTheme;
        }
    }

    public void setAppTheme(String appTheme) {
        putString("appTheme", appTheme);
    }

    public StatusTextType getDashClockExtensionTopText() {
        // Goes through readTextEnum, so a stored name that matches no StatusTextType constant
        // throws rather than falling back.
        return readTextEnum("dashClockExtensionTopText", StatusTextType.TIME_TO_CHARGE);
    }

    public void setDashClockExtensionTopText(StatusTextType batteryTextFormatter) {
        writeTextEnum("dashClockExtensionTopText", batteryTextFormatter);
    }

    public StatusTextType getDashClockExtensionBottomText() {
        return readTextEnum("dashClockExtensionBottomText", StatusTextType.BATTERY_TEMPERATURE);
    }

    /**
     * Returns the same constant that getDashClockExtensionTopText uses as its default, without
     * reading storage.
     */
    public StatusTextType getDefaultDashClockTopText() {
        return StatusTextType.TIME_TO_CHARGE;
    }

    public void setDashClockExtensionBottomText(StatusTextType batteryTextFormatter) {
        writeTextEnum("dashClockExtensionBottomText", batteryTextFormatter);
    }

    public void setNetworkCommunicationEnabled(boolean enabled) {
        putBoolean("networkCommunicationEnabled", enabled);
    }

    public boolean isNetworkCommunicationEnabled() {
        // Stays true until something stores false.
        return getBoolean("networkCommunicationEnabled", true);
    }

    public void setPowerSavingToggle(String toggleName, boolean enabled) {
        // Keys are "powerSavingToggle_" plus the toggle name, so "wifi" is stored under
        // "powerSavingToggle_wifi"; isPowerSavingToggle must build the same key.
        putBoolean("powerSavingToggle_" + toggleName, enabled);
    }

    public boolean isPowerSavingToggle(String toggleName) {
        // The default comes from the static defaults map. "wifi" gives true, "rotation" gives
        // false, and a name missing from the map, e.g. "gps", gives false through the null check
        // below.
        Boolean defaultValue = (Boolean) defaults.get(toggleName);
        if (defaultValue == null) {
            defaultValue = Boolean.FALSE;
        }
        return getBoolean("powerSavingToggle_" + toggleName, defaultValue.booleanValue());
    }

    public void setShowWarningWhenAssigningOnClickAction(boolean enabled) {
        putBoolean("showWarningWhenAssigningOnClickAction", enabled);
    }

    public boolean isShowWarningWhenAssigningOnClickAction() {
        // This flag and showChartInNotificationArea both start as true until a value is stored.
        return getBoolean("showWarningWhenAssigningOnClickAction", true);
    }

    public void setShowChartInNotificationArea(boolean enabled) {
        putBoolean("showChartInNotificationArea", enabled);
    }

    public boolean isShowChartInNotificationArea() {
        return getBoolean("showChartInNotificationArea", true);
    }

    public void setDontShowThemesSelectorHintMessage(boolean enabled) {
        putBoolean("dontShowThemesSelectorHintMessage", enabled);
    }

    public boolean isDontShowThemesSelectorHintMessage() {
        return getBoolean("dontShowThemesSelectorHintMessage", false);
    }

    public void setDashClockExtensionOnClickAction(WidgetClickAction clickAction) {
        // The constant's name() is the storage format and valueOf parses it back, so renaming a
        // WidgetClickAction constant leaves earlier stored values unreadable.
        putString("dashClockExtensionOnClickAction", clickAction.name());
    }

    public WidgetClickAction getDashClockExtensionOnClickAction() {
        // There is no fallback here. A stored name matching no WidgetClickAction constant makes valueOf
        // throw IllegalArgumentException out of this getter.
        return WidgetClickAction.valueOf(getString("dashClockExtensionOnClickAction", WidgetClickAction.SHOW_DISCHARGING_CHART.name()));
    }

    public void setForcedLocale(String locale) {
        putString("forcedLocale", locale);
    }

    public void setDayDreamBackgroundColor(int color) {
        putInt("dayDreamBackgroundColor", color);
    }

    /**
     * Day-dream colours are kept as packed ARGB ints; these defaults are the
     * android.graphics.Color constants BLACK, TRANSPARENT, WHITE and GRAY.
     */
    public int getDayDreamBackgroundColor() {
        return getInt("dayDreamBackgroundColor", Color.BLACK);
    }

    public void setDayDreamInnerColor(int color) {
        putInt("dayDreamInnerColor", color);
    }

    public int getDayDreamInnerColor() {
        return getInt("dayDreamInnerColor", Color.TRANSPARENT);
    }

    public void setDayDreamTextColor(int color) {
        putInt("dayDreamTextColor", color);
    }

    public int getDayDreamTextColor() {
        return getInt("dayDreamTextColor", Color.WHITE);
    }

    public void setDayDreamBatterySpentColor(int color) {
        putInt("dayDreamBatterySpentColor", color);
    }

    public int getDayDreamBatterySpentColor() {
        return getInt("dayDreamBatterySpentColor", Color.GRAY);
    }

    public void setDayDreamBatterySpentLineWidth(int width) {
        putInt("dayDreamBatterySpentLineWidth", width);
    }

    public int getDayDreamBatterySpentLineWidth() {
        // Both line widths are plain ints with no range check here; the defaults are 100 for the
        // spent line and 15 for the remaining line.
        return getInt("dayDreamBatterySpentLineWidth", 100);
    }

    public void setDayDreamRemainingLineWidth(int width) {
        putInt("dayDreamRemainingLineWidth", width);
    }

    public int getDayDreamRemainingLineWidth() {
        return getInt("dayDreamRemainingLineWidth", 15);
    }

    public void setDayDreamRemainingLineColor(int color) {
        putInt("dayDreamRemainingLineColor", color);
    }

    public void setDayStarts(int minutes) {
        putInt("day_starts", minutes);
    }

    public int getDayStarts() {
        // The default of 480 is in the minutes unit the setter takes, i.e. 8 hours; getDayEnds
        // defaults to 1380, i.e. 23 hours.
        return getInt("day_starts", 480);
    }

    public void setDayEnds(int minutes) {
        putInt("day_ends", minutes);
    }

    public int getDayEnds() {
        return getInt("day_ends", 1380);
    }

    public int getDayDreamRemainingLineColor() {
        return getInt("dayDreamRemainingLineColor", -16738680);
    }

    public void setDayDreamInnerTextFormatter(WidgetInnerTextType innerTextMode) {
        putString("dayDreamInnerTextFormatter", innerTextMode.name());
    }

    public WidgetInnerTextType getDayDreamInnerTextFormatter() {
        // No fallback here: a stored name that matches no WidgetInnerTextType constant makes
        // valueOf throw IllegalArgumentException out of this getter.
        return WidgetInnerTextType.valueOf(getString("dayDreamInnerTextFormatter", WidgetInnerTextType.BATTERY_REMAINING_PERCENT_SIGN.toString()));
    }

    public void setStatusBarIconStyle(StatusBarIconStyle iconOption) {
        // The getter reads the same "status_bar_icon_style_2" key; writing under any other key
        // would leave the getter on WHITE_NUMBER.
        putString("status_bar_icon_style_2", iconOption.toString());
    }

    public StatusBarIconStyle getStatusBarIconStyle() {
        // Unlike the WidgetClickAction getters, any parse failure falls back to WHITE_NUMBER. The stored
        // value is left unchanged.
        try {
            return StatusBarIconStyle.valueOf(getString("status_bar_icon_style_2", StatusBarIconStyle.WHITE_NUMBER.toString()));
        } catch (Exception e) {
            return StatusBarIconStyle.WHITE_NUMBER;
        }
    }

    public void setDashClockExtensionCondensedText(DashClockExtensionCondensedTextDisplayType condensedTextOption) {
        putString("dashClockExtensionCondensedText", condensedTextOption.toString());
    }

    public DashClockExtensionCondensedTextDisplayType getDashClockExtensionCondensedText() {
        // Like getDayDreamInnerTextFormatter, this getter has no fallback, so an unknown stored
        // name throws from valueOf.
        return DashClockExtensionCondensedTextDisplayType.valueOf(getString("dashClockExtensionCondensedText", DashClockExtensionCondensedTextDisplayType.REMAINING_TIME.toString()));
    }

    public void setDashClockExtensionIconsStyle(StatusBarIconStyle iconOption) {
        putString("dashClockExtensionIconsStyle", iconOption.toString());
    }

    public StatusBarIconStyle getDashClockExtensionIconsStyle() {
        // Same fallback as getStatusBarIconStyle: any parse failure returns WHITE_NUMBER and
        // leaves the stored value as it is.
        try {
            return StatusBarIconStyle.valueOf(getString("dashClockExtensionIconsStyle", StatusBarIconStyle.WHITE_NUMBER.toString()));
        } catch (Exception e) {
            return StatusBarIconStyle.WHITE_NUMBER;
        }
    }

    public void setStatusBarOnClickAction(WidgetClickAction clickAction) {
        putString("statusBarOnClickAction", clickAction.name());
    }

    public WidgetClickAction getStatusBarOnClickAction() {
        // No fallback: an unknown stored name throws from valueOf, as in
        // getDashClockExtensionOnClickAction.
        return WidgetClickAction.valueOf(getString("statusBarOnClickAction", WidgetClickAction.SHOW_DISCHARGING_CHART.name()));
    }

    public boolean isDontShowNotificationOnLockScreen() {
        return getBoolean("dontShowNotificationOnLockScreen", false);
    }

    public boolean isUseFahrenheit() {
        // Until a value is stored, Fahrenheit is used only when the default locale's country
        // equals Locale.US's country, "US". For example, en_US gives true and en_GB gives false.
        return getBoolean("use_fahrenheit", Locale.getDefault().getCountry().equals(Locale.US.getCountry()));
    }

    public void setUseFahrenheit(Boolean useFahrenheit) {
        // The argument is a Boolean object, so passing null throws NullPointerException on
        // unboxing before anything is written.
        putBoolean("use_fahrenheit", useFahrenheit.booleanValue());
    }

    public void setFlightMode(boolean enabled) {
        putBoolean("flight_mode", enabled);
    }

    public boolean isFlightMode() {
        return getBoolean("flight_mode", false);
    }

    public void setWeekendDayStarts(int minutes) {
        putInt("weekend_day_starts", minutes);
    }

    public int getWeekendDayStarts() {
        // The weekend window has the same defaults as the weekday one, 480 and 1380, until it is
        // set separately.
        return getInt("weekend_day_starts", 480);
    }

    public void setWeekendDayEnds(int minutes) {
        putInt("weekend_day_ends", minutes);
    }

    public int getWeekendDayEnds() {
        return getInt("weekend_day_ends", 1380);
    }

    public void setWeekendSpecificFlightModeSettings(boolean enabled) {
        putBoolean("weekendSpecificFlightModeSettings", enabled);
    }

    public boolean isWeekendSpecificFlightModeSettings() {
        return getBoolean("weekendSpecificFlightModeSettings", false);
    }

    public void setNeverAskForRating(boolean enabled) {
        putBoolean("neverAskForRating", enabled);
    }

    public boolean isNeverAskForRating() {
        return getBoolean("neverAskForRating", false);
    }

    public void setNextCheckDelay(long delay) {
        putLong("ncdd", delay);
    }

    public long getNextCheckDelay() {
        // The default is Long.MIN_VALUE + 1, so a stored value can be told apart from "never set"
        // by comparing against this literal.
        return getLong("ncdd", -9223372036854775807L);
    }

    public void setNeverAskForCheckingOtherApps(boolean enabled) {
        putBoolean("neverAskForCheckingOtherApps", enabled);
    }

    public boolean isNeverAskForCheckingOtherApps() {
        return getBoolean("neverAskForCheckingOtherApps", false);
    }

    public void setMotorolaHack(boolean enabled) {
        putBoolean("motorola_hack", enabled);
    }

    public boolean isMotorolaHack() {
        return getBoolean("motorola_hack", false);
    }

    public void setMotoHackErrorMsg(String message) {
        putString("moto_hack_error_msg", message);
    }

    public void setNightModeStatus(String name, boolean enabled) {
        // The key prefix is "nighModeStatus_" exactly as written; the getter builds the same
        // string, and both must change together or stored statuses read back as false.
        putBoolean("nighModeStatus_" + name, enabled);
    }

    public boolean isNightModeStatus(String name) {
        return getBoolean("nighModeStatus_" + name, false);
    }

    public void setNightModeOn(boolean enabled) {
        putBoolean("nightModeOn", enabled);
    }

    public boolean isNightModeOn() {
        return getBoolean("nightModeOn", false);
    }

    public void setNumberOfEvents(int count) {
        putInt("noe", count);
    }

    public int getNumberOfEvents() {
        return getInt("noe", 0);
    }

    public void setNumberOfRuns(int count) {
        putInt("numberOfRuns_1", count);
    }

    public int getNumberOfRuns() {
        return getInt("numberOfRuns_1", 0);
    }

    public void setThemeCodeTransfered(boolean enabled) {
        putBoolean("themeCodeTransfered", enabled);
    }

    public boolean isThemeCodeTransfered() {
        return getBoolean("themeCodeTransfered", false);
    }

    /**
     * Shared parser for every StatusTextType setting: it reads the stored string and passes it to
     * valueOf, so an unknown name throws IllegalArgumentException. It is final so the status-bar
     * and DashClock getters keep the same format.
     */
    public final StatusTextType readTextEnum(String key, StatusTextType defaultValue) {
        return StatusTextType.valueOf(getString(key, defaultValue.toString()));
    }

    public final void writeTextEnum(String key, StatusTextType value) {
        // Stores value.toString(), which readTextEnum passes straight back to valueOf, so the two
        // must stay symmetric.
        putString(key, value.toString());
    }

    public StatusTextType getStatusBarTopText() {
        return readTextEnum("status_bar_top_text", StatusTextType.TIME_TO_CHARGE);
    }

    public StatusTextType getStatusBarBottomText() {
        return readTextEnum("status_bar_bottom_text", StatusTextType.BATTERY_TEMPERATURE);
    }

    public void setStatusBarTopText(StatusTextType batteryTextFormatter) {
        writeTextEnum("status_bar_top_text", batteryTextFormatter);
    }

    public void setStatusBarBottomText(StatusTextType batteryTextFormatter) {
        writeTextEnum("status_bar_bottom_text", batteryTextFormatter);
    }

    public boolean isStatusBarIconEnabled() {
        // On Android 8.0 (API 26) and later this always returns true, whatever value is stored.
        return getBoolean("status_bar_icon_enabled", true) || NotificationChannels.isOreoOrAbove();
    }

    public float getViewPortCenterPctX() {
        // The default 0.5 puts the viewport centre at the halfway point; the width defaults to
        // 21600 and is stored as a float.
        return getFloat("viewPortCenterPctX", 0.5f);
    }

    public void setViewPortCenterPctX(float value) {
        putFloat("viewPortCenterPctX", value);
    }

    public float getViewPortWidthX() {
        return getFloat("viewPortWidthX", 21600.0f);
    }

    public void setViewPortWidthX(float value) {
        putFloat("viewPortWidthX", value);
    }

    public int getNotificationPriorityIdx() {
        return getInt("notificationPriorityIdx", 1);
    }

    public boolean isSystemNotificationCompatibilityEnabled() {
        return getBoolean("systemNotificationCompatibilityEnabled", false);
    }

    /**
     * Only wifi, wifi_settings, nightMode and torch are shown until a value is stored.
     */
    public boolean isShowActionInNotificationArea(String actionKey) {
        // Keys are "showActionInNotificationArea_" plus the action key; any other action, e.g.
        // "bluetooth", reads as false until a value is stored.
        return getBoolean("showActionInNotificationArea_" + actionKey,
                "wifi".equals(actionKey) || "wifi_settings".equals(actionKey) || "nightMode".equals(actionKey) || "torch".equals(actionKey));
    }

    static {
        // Runs once when the class is initialised, so isPowerSavingToggle sees these entries from
        // its first call; "rotation" is listed as false explicitly, which gives the same result as
        // leaving it out.
        defaults.put("background_sync", Boolean.TRUE);
        defaults.put("flight_mode", Boolean.TRUE);
        defaults.put("wifi", Boolean.TRUE);
        defaults.put("bluetooth", Boolean.TRUE);
        defaults.put("brightness_setttings", Boolean.TRUE);
        defaults.put("displayNotification", Boolean.TRUE);
        defaults.put("apnData", Boolean.TRUE);
        defaults.put("rotation", Boolean.FALSE);
    }

    public static AppSettings create(Context context) {
        // The one shown place that builds an AppSettings with a real backend; the context reaches
        // only PrefsAdapter.
        return new AppSettings(context, new PrefsAdapter(context));
    }
}
