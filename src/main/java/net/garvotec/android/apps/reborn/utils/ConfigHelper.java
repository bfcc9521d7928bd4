/*
 * Typed accessors over a key-value preference store. Each getter reads one key and supplies a
 * default, and each setter writes the same key back through the put/get helpers inherited from
 * AbstractConfigHelper, which wrap the ConfigStorage passed in at construction. Enum settings are
 * stored as constant names and parsed back with valueOf; only some getters catch a bad stored name
 * and fall back. Per-item settings (notification actions, power-saving toggles, night-mode status,
 * alert definitions) use composite keys built from a fixed prefix plus an id. Instances keep no
 * cached values, so every call goes straight to storage.
 */
package net.garvotec.android.apps.reborn.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.format.DateUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.garvotec.android.apps.reborn.dashclock.DashClockExtensionCondensedTextDisplayType;
import net.garvotec.android.apps.reborn.enums.AppTheme;
import net.garvotec.android.apps.reborn.enums.StatusBarIconStyle;
import net.garvotec.android.apps.reborn.enums.StatusBarOnClickAction;
import net.garvotec.android.apps.reborn.enums.StatusTextType;
import net.garvotec.android.apps.reborn.enums.WidgetInnerTextType;

import org.jetbrains.annotations.NonNls;

/**
 * Stateless facade over ConfigStorage: obtain it through getInstance, then call any getter or
 * setter in any order, because each one reads or writes its own key independently.
 */
@SuppressWarnings("UnusedDeclaration")
public class ConfigHelper extends AbstractConfigHelper {

    /**
     * The string values, not the constant names, are what gets persisted. Changing a value orphans
     * data saved under the old key, and the getter then silently returns its default.
     */
    private static final String PREF_NUMBER_OF_ERRORS = "noe";
    private static final String PREF_NEXT_CHECK_DEADLINE = "ncdd";
    private static final String PREF_MOTOROLA_HACK_ERROR_MESSAGE = "moto_hack_error_msg";
    private static final String PREF_MOTOROLA_HACK = "motorola_hack";
    /**
     * Same text as TOGGLE_FLIGHT_MODE, but toggle ids reach storage in this class only as suffixes
     * after a prefix and '_', so the two keys never collide here.
     */
    private static final String PREF_FLIGHT_MODE_NIGHT = "flight_mode";
    private static final String PREF_STATUS_BAR_ICON_ENABLED = "status_bar_icon_enabled";
    private static final String PREF_DAY_STARTS = "day_starts";
    private static final String PREF_DAY_ENDS = "day_ends";
    private static final String PREF_WEEKEND_DAY_STARTS = "weekend_day_starts";
    private static final String PREF_WEEKEND_DAY_ENDS = "weekend_day_ends";
    private static final String PREF_WEEKEND_SPECIFIC_FLIGHT_MODE_SETTINGS = "weekendSpecificFlightModeSettings";
    private static final String PREF_FAHRENHEIT = "use_fahrenheit";
    private static final String PREF_STATUS_BAR_ICON_STYLE = "status_bar_icon_style_2";
    private static final String PREF_STATUS_BAR_TOP_TEXT = "status_bar_top_text";
    private static final String PREF_STATUS_BAR_BOTTOM_TEXT = "status_bar_bottom_text";
    private static final String PREF_NUMBER_OF_RUNS = "numberOfRuns_1";
    private static final String PREF_NEVER_ASK_FOR_RATING = "neverAskForRating";
    private static final String PREF_NEVER_ASK_FOR_BETA_UPGRADE = "neverAskForBetaUpgrade_10";
    private static final String PREF_NEVER_ASK_CHECKING_OTHER_APPS = "neverAskForCheckingOtherApps";
    private static final String PREF_BATTERY_CHART_SCALE = "battChartScale";
    private static final String PREF_BATTERY_CHART_RANGE_LENGTH = "battChartRangeLength";
    private static final String PREF_BATTERY_CHART_TIME_OFFSET = "battChartTimeOffset";
    private static final String PREF_SHOW_CHART_IN_NOTIFICATION_AREA = "showChartInNotificationArea";
    private static final String PREF_SHOW_ACTION_IN_NOTIFICATION_AREA = "showActionInNotificationArea";
    private static final String PREF_NOTIFICATION_PRIORITY_IDX = "notificationPriorityIdx";
    private static final String PREF_SHOW_WARNING_WHEN_ASSIGNING_ON_CLICK_ACTION = "showWarningWhenAssigningOnClickAction";
    private static final String PREF_STATUS_BAR_ONCLICK_ACTION = "statusBarOnClickAction";
    private static final String PREF_DASH_CLOCK_ONCLICK_ACTION = "dashClockExtensionOnClickAction";
    private static final String DD_REMAINING_LINE_COLOR = "dayDreamRemainingLineColor";
    private static final String DD_BATTERY_SPENT_LINE_COLOR = "dayDreamBatterySpentColor";
    private static final String DD_BACKGROUND_COLOR = "dayDreamBackgroundColor";
    private static final String DD_INNER_COLOR = "dayDreamInnerColor";
    private static final String DD_REMAINING_LINE_WIDTH = "dayDreamRemainingLineWidth";
    private static final String DD_BATTERY_SPENT_LINE_WIDTH = "dayDreamBatterySpentLineWidth";
    private static final String PREF_DONT_SHOW_THEMES_SELECTOR_HINT = "dontShowThemesSelectorHintMessage";
    private static final String PREF_DONT_SHOW_FLIGH_MODE_WARNING = "dontShowFlightModeWarning";
    /**
     * Per-toggle defaults for getPowerSavingToggle. It is filled once in the static block and only
     * read afterwards. Ids missing from the map default to false.
     */
    private static final Map<String, Boolean> powerSavingDefaults = new HashMap<>();
    private static final String PREF_SOUND_VOLUME = "streamVolume";
    private static final String PREF_POWER_SAVING_TOGGLE = "powerSavingToggle";
    private static final String PREF_NIGHT_MODE_ON = "nightModeOn";
    private static final String PREF_NIGHT_MODE_STATUS = "nighModeStatus";
    private static final String DD_INNER_TEXT_FORMATTER = "dayDreamInnerTextFormatter";
    private static final String DD_TEXT_COLOR = "dayDreamTextColor";
    private static final String PREF_PRESET_THEMES_PREFILLED = "presetThemesPrefilled_x1";
    private static final String PREF_LAST_SDK = "lastSdkUsed";
    private static final String PREF_SYSTEM_NOTIFICATIONS_COMPATIBILITY = "systemNotificationCompatibilityEnabled";
    private static final String PREF_DASH_CLOCK_EXTENSION_ICON_STYLE = "dashClockExtensionIconsStyle";
    private static final String PREF_DASH_CLOCK_EXTENSION_TOP_TEXT = "dashClockExtensionTopText";
    private static final String PREF_DASH_CLOCK_EXTENSION_BOTTOM_TEXT = "dashClockExtensionBottomText";
    private static final String PREF_DASH_CLOCK_EXTENSION_CONDENSED_TEXT = "dashClockExtensionCondensedText";
    private static final String PREF_NETWORK_COMMUNICATION_ENABLED = "networkCommunicationEnabled";
    private static final String PREF_APP_THEME = "appTheme";
    private static final String PREF_DONT_SHOW_NOTIFICATION_ON_LOCKSCREEN = "dontShowNotificationOnLockScreen";
    private static final String PREF_DATA_IMPORTED = "dataImported";
    private static final String PREF_NUMBER_OF_ALERTS = "numberOfAlerts";
    @NonNls
    private static final String PREF_NAME_RELATIVE_CHART_OFFSET = "ConfigHelper.prefs.PREF_NAME_RELATIVE_CHART_OFFSET";
    @NonNls
    private static final String PREF_NAME_RELATIVE_CHART_VIEWPORT_WIDTH = "ConfigHelper.prefs.RELATIVE_CHART_VIEWPORT_WIDTH";
    /**
     * Chart viewport keys, stored as floats.
     */
    private static final String PREF_VIEW_PORT_WIDTH = "viewPortWidthX";
    private static final String PREF_VIEW_PORT_CENTER_PCT = "viewPortCenterPctX";
    @NonNls
    private static final String PREF_PREFIX = "ConfigHelper.prefs.";

    public static final String TOGGLE_BKG_SYNC = "background_sync";
    public static final String TOGGLE_FLIGHT_MODE = "flight_mode";
    public static final String TOGGLE_WIFI = "wifi";
    public static final String TOGGLE_BLUETOOTH = "bluetooth";
    public static final String TOGGLE_BRIGHTNESS_SETTINGS = "brightness_setttings";
    public static final String TOGGLE_DISPLAY_NOTIFICATION = "displayNotification";
    public static final String TOGGLE_APN = "apnData";
    public static final String TOGGLE_ROTATION = "rotation";
    public static final String TOGGLE_NIGHT_MODE = "nightMode";
    public static final String TOGGLE_WIFI_SETTINGS = "wifi_settings";
    public static final String TOGGLE_TORCH = "torch";
    public static final String TOGGLE_MUTE = "mute";
    public static final String TOGGLE_VOLUME_SETTINGS = "volume_setttings";
    /**
     * Sentinel returned by getNextCheckDeadline while no deadline has been stored. It equals
     * Long.MIN_VALUE + 1, so any real millisecond timestamp compares greater than it.
     */
    public static final long NEXT_CHECK_DEADLINE_NOT_SET = -Long.MAX_VALUE;
    /**
     * Returned by getLastSdkUsed when nothing has been recorded. Real API levels are positive, so
     * callers can tell the cases apart.
     */
    public static final int SDK_UNKNOWN = -1;

    static {
        // Only these eight ids get explicit defaults; rotation is listed explicitly as false. The
        // other TOGGLE_ ids are absent from the map and also fall back to false.
        powerSavingDefaults.put(TOGGLE_BKG_SYNC, true);
        powerSavingDefaults.put(TOGGLE_FLIGHT_MODE, true);
        powerSavingDefaults.put(TOGGLE_WIFI, true);
        powerSavingDefaults.put(TOGGLE_BLUETOOTH, true);
        powerSavingDefaults.put(TOGGLE_BRIGHTNESS_SETTINGS, true);
        powerSavingDefaults.put(TOGGLE_DISPLAY_NOTIFICATION, true);
        powerSavingDefaults.put(TOGGLE_APN, true);
        powerSavingDefaults.put(TOGGLE_ROTATION, false);
    }


    /**
     * The context argument is not used here; only the storage is handed to the superclass. The
     * constructor is private, so instances come only from getInstance.
     */
    private ConfigHelper(Context context, ConfigStorage configStorage) {
        super(configStorage);
    }

    /**
     * Builds a new helper and a new MultiProcessConfigStorage on every call; nothing is cached
     * between calls.
     */
    public static ConfigHelper getInstance(Context context) {
        return new ConfigHelper(context, new MultiProcessConfigStorage(context));
    }

    /**
     * Lets the caller choose the backing storage instead of the default MultiProcessConfigStorage.
     */
    public static ConfigHelper getInstance(Context context, ConfigStorage configStorage) {
        return new ConfigHelper(context, configStorage);
    }

    public void setFlightModeDuringNightEnabled(boolean enabled) {
        putPreferencesBoolean(PREF_FLIGHT_MODE_NIGHT, enabled);
    }

    public void setMotorolaHackEnabled(boolean value) {
        putPreferencesBoolean(PREF_MOTOROLA_HACK, value);
    }

    public boolean isFlightModeDuringNightEnabled() {
        return getPreferencesBoolean(PREF_FLIGHT_MODE_NIGHT, false);
    }

    public boolean isMotorolaHackEnabled() {
        return getPreferencesBoolean(PREF_MOTOROLA_HACK, false);
    }

    public boolean isStatusBarIconEnabled() {
        return getPreferencesBoolean(PREF_STATUS_BAR_ICON_ENABLED, true);
    }

    public void setStatusBarIconEnabled(boolean statusBarIconEnabled) {
        putPreferencesBoolean(PREF_STATUS_BAR_ICON_ENABLED, statusBarIconEnabled);
    }

    /**
     * Stored as a plain int number of minutes with a default of 8 * 60 = 480. The setters accept
     * any int without range checks.
     */
    public int getDayStartsMinutes() {
        return getPreferencesInt(PREF_DAY_STARTS, 8 * 60);
    }

    /**
     * Default is 23 * 60 = 1380 minutes.
     */
    public int getDayEndsMinutes() {
        return getPreferencesInt(PREF_DAY_ENDS, 23 * 60);
    }

    public void setDayStartsMinutes(int dayStartsMinutes) {
        putPreferencesInt(PREF_DAY_STARTS, dayStartsMinutes);
    }

    public void setDayEndsMinutes(int dayEndsMinutes) {
        putPreferencesInt(PREF_DAY_ENDS, dayEndsMinutes);
    }

    /**
     * Weekend bounds live under their own keys and use the same defaults (480 and 1380) as the
     * weekday ones. Setting one pair never changes the other.
     */
    public int getWeekendDayStartsMinutes() {
        return getPreferencesInt(PREF_WEEKEND_DAY_STARTS, 8 * 60);
    }

    public int getWeekendDayEndsMinutes() {
        return getPreferencesInt(PREF_WEEKEND_DAY_ENDS, 23 * 60);
    }

    public void setWeekendDayStartsMinutes(int weekendDayStartsMinutes) {
        putPreferencesInt(PREF_WEEKEND_DAY_STARTS, weekendDayStartsMinutes);
    }

    public void setWeekendDayEndsMinutes(int weekendDayEndsMinutes) {
        putPreferencesInt(PREF_WEEKEND_DAY_ENDS, weekendDayEndsMinutes);
    }

    /**
     * While nothing is stored, the default is recomputed on every read: true only when the default
     * locale's country code equals that of Locale.US. A locale change therefore flips the result
     * until a value is saved.
     */
    public boolean isFahrenheitEnabled() {
        return getPreferencesBoolean(PREF_FAHRENHEIT,
                Locale.getDefault().getCountry().equals(Locale.US.getCountry()));
    }

    public void setFahrenheitEnabled(Boolean fahrenheitEnabled) {
        putPreferencesBoolean(PREF_FAHRENHEIT, fahrenheitEnabled);
    }

    /**
     * Resolves the icon style from storage with SDK-dependent rules; the result is never written
     * back.
     */
    public StatusBarIconStyle getStatusBarIconStyle() {
        StatusBarIconStyle result;
        try {
            // With nothing stored, the default is WHITE_ROUND from KitKat on and CLASSIC_ROUND
            // below it.
            result = StatusBarIconStyle.valueOf(
                    getPreferenceString(PREF_STATUS_BAR_ICON_STYLE, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? StatusBarIconStyle.WHITE_ROUND.toString() : StatusBarIconStyle.CLASSIC_ROUND.toString())
            );
            // From Lollipop on, a stored CLASSIC_ROUND is read as WHITE_ROUND. Example: API 21
            // with "CLASSIC_ROUND" stored returns WHITE_ROUND, while API 19 returns the stored
            // value unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (result == StatusBarIconStyle.CLASSIC_ROUND)) {
                result = StatusBarIconStyle.WHITE_ROUND;
            }
        } catch (Exception e) {
            // Any failure, such as valueOf rejecting an unknown stored name, yields CLASSIC_ROUND.
            // This happens even on Lollipop and later, because the upgrade check above runs only
            // inside the try.
            result = StatusBarIconStyle.CLASSIC_ROUND;
        }
        return result;
    }

    /**
     * The getter parses this text with valueOf, so the stored string has to be the constant's
     * name.
     */
    public void setStatusBarIconStyle(StatusBarIconStyle style) {
        putPreferenceString(PREF_STATUS_BAR_ICON_STYLE, style.toString());
    }

    public StatusTextType getStatusBarBottomTextType() {
        return getTextType(PREF_STATUS_BAR_BOTTOM_TEXT, StatusTextType.BATTERY_TEMPERATURE);
    }

    public StatusTextType getStatusBarTopTextType() {
        return getTextType(PREF_STATUS_BAR_TOP_TEXT, StatusTextType.TIME_TO_CHARGE);
    }

    public void setStatusBarTopTextType(StatusTextType textType) {
        putTextType(PREF_STATUS_BAR_TOP_TEXT, textType);
    }

    public void setStatusBarBottomTextType(StatusTextType textType) {
        putTextType(PREF_STATUS_BAR_BOTTOM_TEXT, textType);
    }

    /**
     * Shared by the status-bar and DashClock text getters. There is no catch, so a stored name
     * that is not a StatusTextType constant makes valueOf throw IllegalArgumentException to the
     * caller.
     */
    private StatusTextType getTextType(String preference, StatusTextType defaultType) {

        String typeName = getPreferenceString(preference, defaultType.toString());
        return StatusTextType.valueOf(typeName);
    }

    /**
     * Despite its name, defaultType is the value that gets written, not a default.
     */
    private void putTextType(String preference, StatusTextType defaultType) {

        putPreferenceString(preference, defaultType.toString());
    }

    public void setMotorolaHackErrorMessage(String errorMsg) {
        putPreferenceString(PREF_MOTOROLA_HACK_ERROR_MESSAGE, errorMsg);
    }

    /**
     * Starts at 0 when unset. This class only stores the number; any counting is left to callers.
     */
    public int getNumberOfRuns() {
        return getPreferencesInt(PREF_NUMBER_OF_RUNS, 0);
    }

    public void setNumberOfRuns(int value) {
        putPreferencesInt(PREF_NUMBER_OF_RUNS, value);
    }

    public boolean getNeverAskForRating() {
        return getPreferencesBoolean(PREF_NEVER_ASK_FOR_RATING, false);
    }

    public void setNeverAskForRating(boolean value) {
        putPreferencesBoolean(PREF_NEVER_ASK_FOR_RATING, value);
    }

    public boolean getNeverAskForBetaUpgrade() {
        return getPreferencesBoolean(PREF_NEVER_ASK_FOR_BETA_UPGRADE, false);
    }

    public void setNeverAskForBetaUpgrade(boolean value) {
        putPreferencesBoolean(PREF_NEVER_ASK_FOR_BETA_UPGRADE, value);
    }

    public boolean getNeverAskCheckingOfOtherApps() {
        return getPreferencesBoolean(PREF_NEVER_ASK_CHECKING_OTHER_APPS, false);
    }

    public void setNeverAskCheckingOfOtherApps(boolean value) {
        putPreferencesBoolean(PREF_NEVER_ASK_CHECKING_OTHER_APPS, value);
    }

    /**
     * Stored under its own key. The getter's default of 2.0f applies only until the first write.
     */
    public void setBatteryChartScale(float scale) {
        putPreferencesFloat(PREF_BATTERY_CHART_SCALE, scale);
    }

    public void setBatteryChartRangeLength(long rangeLengthX) {
        putPreferencesLong(PREF_BATTERY_CHART_RANGE_LENGTH, rangeLengthX);

    }

    public void setBatteryChartTimeOffset(long offset) {
        putPreferencesLong(PREF_BATTERY_CHART_TIME_OFFSET, offset);
    }

    /**
     * Returns 2.0f until a scale has been stored.
     */
    public float getBatteryChartScale() {
        return getPreferencesFloat(PREF_BATTERY_CHART_SCALE, 2.0f);
    }

    /**
     * Default is 12 * DateUtils.HOUR_IN_MILLIS = 12 * 3,600,000 = 43,200,000 ms.
     */
    public long getBatteryChartRangeLength() {
        return getPreferencesLong(PREF_BATTERY_CHART_RANGE_LENGTH, DateUtils.HOUR_IN_MILLIS * 12);
    }

    /**
     * Default is 6 * 3,600,000 = 21,600,000 ms.
     */
    public long getBatteryChartTimeOffset() {
        return getPreferencesLong(PREF_BATTERY_CHART_TIME_OFFSET, DateUtils.HOUR_IN_MILLIS * 6);
    }

    public void setShowChartInNotificationArea(boolean value) {
        putPreferencesBoolean(PREF_SHOW_CHART_IN_NOTIFICATION_AREA, value);
    }

    public boolean getShowChartInNotificationArea() {
        return getPreferencesBoolean(PREF_SHOW_CHART_IN_NOTIFICATION_AREA, true);
    }

    /**
     * Per-action visibility flag. Example: "torch" reads key "showActionInNotificationArea_torch"
     * and defaults to true, while "mute" defaults to false.
     */
    public boolean getStatusBarActionToggleEnabled(String actionId) {
        return getPreferencesBoolean(createActionKey(actionId), getDefaultsForActionId(actionId));
    }

    /**
     * Null-safe. True only for the wifi, wifi settings, night mode and torch ids; every other id,
     * including null, gives false.
     */
    private boolean getDefaultsForActionId(String actionId) {
        return actionId != null && (
                actionId.equals(TOGGLE_WIFI) || actionId.equals(TOGGLE_WIFI_SETTINGS)
                        || actionId.equals(TOGGLE_NIGHT_MODE) || actionId.equals(TOGGLE_TORCH));
    }

    public void setStatusBarActionToggleEnabled(String actionId, boolean value) {
        putPreferencesBoolean(createActionKey(actionId), value);
    }

    /**
     * Because the left operand is a String, '_' is appended as a character rather than added
     * numerically. A null id produces the key suffix "null".
     */
    private String createActionKey(String actionId) {
        return PREF_SHOW_ACTION_IN_NOTIFICATION_AREA + '_' + actionId;
    }

    /**
     * Stored as a bare index with a default of 1; this class applies no range check.
     */
    public int getNotificationPriorityIdx() {
        return getPreferencesInt(PREF_NOTIFICATION_PRIORITY_IDX, 1);

    }

    public void setNotificationPriorityIdx(int idx) {
        putPreferencesInt(PREF_NOTIFICATION_PRIORITY_IDX, idx);
    }

    /**
     * Returns NEXT_CHECK_DEADLINE_NOT_SET until setNextCheckDeadline has stored a value.
     */
    public long getNextCheckDeadline() {
        return getPreferencesLong(PREF_NEXT_CHECK_DEADLINE, NEXT_CHECK_DEADLINE_NOT_SET);
    }

    public void setNextCheckDeadline(long millis) {
        putPreferencesLong(PREF_NEXT_CHECK_DEADLINE, millis);
    }

    /**
     * Plain counter under key "noe". It defaults to 0 and is never incremented here.
     */
    public void setNumberOfErrors(int numberOfErrors) {
        putPreferencesInt(PREF_NUMBER_OF_ERRORS, numberOfErrors);
    }

    public int getNumberOfErrors() {
        return getPreferencesInt(PREF_NUMBER_OF_ERRORS, 0);
    }

    /**
     * Defaults to true, so the warning shows until it is turned off.
     */
    public boolean isShowWarningWhenAssigningOnClickAction() {
        return getPreferencesBoolean(PREF_SHOW_WARNING_WHEN_ASSIGNING_ON_CLICK_ACTION, true);
    }

    public void setShowWarningWhenAssigningOnClickAction(boolean value) {
        putPreferencesBoolean(PREF_SHOW_WARNING_WHEN_ASSIGNING_ON_CLICK_ACTION, value);
    }

    /**
     * Written with name(), which matches what valueOf in the getter expects.
     */
    public void setStatusBarOnClickAction(StatusBarOnClickAction onClickAction) {
        putPreferenceString(PREF_STATUS_BAR_ONCLICK_ACTION, onClickAction.name());
    }

    /**
     * Defaults to SHOW_DISCHARGING_CHART. There is no catch, so an unknown stored name throws
     * IllegalArgumentException.
     */
    public StatusBarOnClickAction getStatusBarOnClickAction() {
        return StatusBarOnClickAction.valueOf(getPreferenceString(PREF_STATUS_BAR_ONCLICK_ACTION, StatusBarOnClickAction.SHOW_DISCHARGING_CHART.name()));
    }

    /**
     * ARGB int literal whose alpha byte 0xff makes it fully opaque. The DayDream colors are stored
     * as raw ARGB ints.
     */
    public int getDayDreamRemainingLinePrimaryColor() {
        return getPreferencesInt(DD_REMAINING_LINE_COLOR, 0xff33b5e5);
    }

    public void setDayDreamRemainingLinePrimaryColor(int newColor) {
        putPreferencesInt(DD_REMAINING_LINE_COLOR, newColor);
    }

    public int getDayDreamSpentLinePrimaryColor() {
        return getPreferencesInt(DD_BATTERY_SPENT_LINE_COLOR, Color.GRAY);
    }

    public void setDayDreamSpentLinePrimaryColor(int color) {
        putPreferencesInt(DD_BATTERY_SPENT_LINE_COLOR, color);
    }

    public int getDayDreamTextColor() {
        return getPreferencesInt(DD_TEXT_COLOR, Color.WHITE);
    }

    public void setDayDreamTextColor(int textColor) {
        putPreferencesInt(DD_TEXT_COLOR, textColor);
    }

    /**
     * Color.TRANSPARENT is 0, so a stored 0 cannot be told apart from the unset default.
     */
    public int getDayDreamInnerCircleBackgroundColor() {
        return getPreferencesInt(DD_INNER_COLOR, Color.TRANSPARENT);
    }

    public void setDayDreamInnerCircleBackgroundColor(int newColor) {
        putPreferencesInt(DD_INNER_COLOR, newColor);
    }

    public int getDayDreamBackgroundColor() {
        return getPreferencesInt(DD_BACKGROUND_COLOR, Color.BLACK);
    }

    public void setDayDreamBackgroundColor(int newColor) {
        putPreferencesInt(DD_BACKGROUND_COLOR, newColor);
    }

    /**
     * Default width is 15 until a value is stored.
     */
    public int getDayDreamRemainingLineWidth() {
        return getPreferencesInt(DD_REMAINING_LINE_WIDTH, 15);
    }

    /**
     * Despite the "Secondary" name, this reads the spent-line key DD_BATTERY_SPENT_LINE_WIDTH,
     * with a default of 100; setDayDreamSecondaryLineWidth writes the same key.
     */
    public int getDayDreamSecondaryLineWidth() {
        return getPreferencesInt(DD_BATTERY_SPENT_LINE_WIDTH, 100);
    }

    /**
     * The default is built with toString() while the setter writes name(); both strings are parsed
     * by valueOf, which has no catch.
     */
    public WidgetInnerTextType getDayDreamInnerTextType() {
        return WidgetInnerTextType.valueOf(getPreferenceString(DD_INNER_TEXT_FORMATTER, WidgetInnerTextType.BATTERY_REMAINING_PERCENT_SIGN.toString()));
    }

    public void setDayDreamInnerTextType(WidgetInnerTextType type) {
        putPreferenceString(DD_INNER_TEXT_FORMATTER, type.name());
    }

    public void setDayDreamRemainingLineWidth(int width) {
        putPreferencesInt(DD_REMAINING_LINE_WIDTH, width);
    }

    public void setDayDreamSecondaryLineWidth(int width) {
        putPreferencesInt(DD_BATTERY_SPENT_LINE_WIDTH, width);
    }

    /**
     * Not backed by storage: it always returns TIME_TO_CHARGE.
     */
    public StatusTextType getDayDreamInfoTextFormatter() {
        return StatusTextType.TIME_TO_CHARGE;
    }

    public boolean getDontShowThemesSelectorHint() {
        return getPreferencesBoolean(PREF_DONT_SHOW_THEMES_SELECTOR_HINT, false);
    }

    public void setDontShowThemesSelectorHint(boolean val) {
        putPreferencesBoolean(PREF_DONT_SHOW_THEMES_SELECTOR_HINT, val);
    }

    public boolean getDontShowFlightModeWarning() {
        return getPreferencesBoolean(PREF_DONT_SHOW_FLIGH_MODE_WARNING, false);
    }

    public void setDontShowFlightModeWarning(boolean val) {
        putPreferencesBoolean(PREF_DONT_SHOW_FLIGH_MODE_WARNING, val);
    }

    /**
     * Key is "powerSavingToggle_" + code. The setter writes whatever code it is given, whether or
     * not the code appears in powerSavingDefaults.
     */
    public void setPowerSavingToggle(String code, boolean powerSavingToggle) {
        putPreferencesBoolean(PREF_POWER_SAVING_TOGGLE + '_' + code, powerSavingToggle);
    }

    public boolean getPowerSavingToggle(String code) {
        // A null from the map means no explicit default, which becomes false. Example: "bluetooth"
        // gives true, "rotation" gives an explicit false, and "torch" is absent and also gives
        // false.
        Boolean defaultVal = powerSavingDefaults.get(code);
        return getPreferencesBoolean(PREF_POWER_SAVING_TOGGLE + '_' + code, defaultVal == null ? false : defaultVal);
    }

    public boolean getNightModeOn() {
        return getPreferencesBoolean(PREF_NIGHT_MODE_ON, false);
    }

    public void setNightModeOn(boolean value) {
        putPreferencesBoolean(PREF_NIGHT_MODE_ON, value);
    }

    /**
     * Per-code flag under "nighModeStatus_" + code, defaulting to false. The same prefix is used
     * by setNightModeStatus.
     */
    public boolean getlNightModeStatus(String code) {
        return getPreferencesBoolean(PREF_NIGHT_MODE_STATUS + '_' + code, false);
    }

    public void setNightModeStatus(String code, boolean value) {
        putPreferencesBoolean(PREF_NIGHT_MODE_STATUS + '_' + code, value);
    }


    public boolean isPresetThemesPrefilled() {
        return getPreferencesBoolean(PREF_PRESET_THEMES_PREFILLED, false);
    }

    public void setPresetThemesPrefilled(boolean value) {
        putPreferencesBoolean(PREF_PRESET_THEMES_PREFILLED, value);
    }

    /**
     * Returns SDK_UNKNOWN until a value is stored. Callers can compare the result with
     * Build.VERSION.SDK_INT to detect a change.
     */
    public int getLastSdkUsed() {
        return getPreferencesInt(PREF_LAST_SDK, SDK_UNKNOWN);
    }

    public void setLastSdkUsed(int value) {
        putPreferencesInt(PREF_LAST_SDK, value);
    }

    public boolean isSystemNotificationsCompatibilityModeEnabled() {
        return getPreferencesBoolean(PREF_SYSTEM_NOTIFICATIONS_COMPATIBILITY, false);
    }

    public void setSystemNotificationsCompatibilityModeEnabled(Boolean enabled) {
        putPreferencesBoolean(PREF_SYSTEM_NOTIFICATIONS_COMPATIBILITY, enabled);
    }

    /**
     * Unlike getStatusBarIconStyle, the default here is CLASSIC_ROUND on every SDK and there is no
     * Lollipop upgrade. Any parse failure also gives CLASSIC_ROUND.
     */
    public StatusBarIconStyle getDashClockExtensionIconStyle() {
        StatusBarIconStyle result;
        try {
            result = StatusBarIconStyle.valueOf(getPreferenceString(PREF_DASH_CLOCK_EXTENSION_ICON_STYLE, StatusBarIconStyle.CLASSIC_ROUND.toString()));
        } catch (Exception e) {
            result = StatusBarIconStyle.CLASSIC_ROUND;
        }
        return result;
    }

    public void setDashClockExtensionIconStyle(StatusBarIconStyle style) {
        putPreferenceString(PREF_DASH_CLOCK_EXTENSION_ICON_STYLE, style.toString());
    }


    /**
     * Reuses getTextType with the status bar's defaults but with DashClock-specific keys, so the
     * two surfaces are configured independently.
     */
    public StatusTextType getDashClockExtensionBottomTextType() {
        return getTextType(PREF_DASH_CLOCK_EXTENSION_BOTTOM_TEXT, StatusTextType.BATTERY_TEMPERATURE);
    }

    /**
     * Defaults to REMAINING_TIME. There is no catch, so an unknown stored name throws
     * IllegalArgumentException.
     */
    public DashClockExtensionCondensedTextDisplayType getDashClockExtensionCondensedTextDisplayType() {
        return DashClockExtensionCondensedTextDisplayType.valueOf(getPreferenceString(PREF_DASH_CLOCK_EXTENSION_CONDENSED_TEXT, DashClockExtensionCondensedTextDisplayType.REMAINING_TIME.toString()));
    }


    public StatusTextType getDashClockExtensionTopTextType() {
        return getTextType(PREF_DASH_CLOCK_EXTENSION_TOP_TEXT, StatusTextType.TIME_TO_CHARGE);
    }

    public void setDashClockExtensionTopTextType(StatusTextType textType) {
        putTextType(PREF_DASH_CLOCK_EXTENSION_TOP_TEXT, textType);
    }

    public void setDashClockExtensionBottomTextType(StatusTextType textType) {
        putTextType(PREF_DASH_CLOCK_EXTENSION_BOTTOM_TEXT, textType);
    }


    public void setDashClockExtensionCondensedTextDisplayType(DashClockExtensionCondensedTextDisplayType textType) {
        putPreferenceString(PREF_DASH_CLOCK_EXTENSION_CONDENSED_TEXT, textType.toString());
    }


    public void setDashClockExtensionOnClickAction(StatusBarOnClickAction onClickAction) {
        putPreferenceString(PREF_DASH_CLOCK_ONCLICK_ACTION, onClickAction.name());
    }

    /**
     * Same default and parse rule as getStatusBarOnClickAction, under a separate key.
     */
    public StatusBarOnClickAction getDashClockExtensionOnClickAction() {
        return StatusBarOnClickAction.valueOf(getPreferenceString(PREF_DASH_CLOCK_ONCLICK_ACTION, StatusBarOnClickAction.SHOW_DISCHARGING_CHART.name()));
    }

    /**
     * Defaults to true when unset.
     */
    public boolean isNetworkCommunicationEnabled() {
        return getPreferencesBoolean(PREF_NETWORK_COMMUNICATION_ENABLED, true);
    }

    public void setNetworkCommunicationEnabled(boolean enabled) {
        putPreferencesBoolean(PREF_NETWORK_COMMUNICATION_ENABLED, enabled);
    }

    public void setWeekendSpecificFlightModeSettings(boolean enabled) {
        putPreferencesBoolean(PREF_WEEKEND_SPECIFIC_FLIGHT_MODE_SETTINGS, enabled);
    }

    public boolean getWeekendSpecificFlightModeSettings() {
        return getPreferencesBoolean(PREF_WEEKEND_SPECIFIC_FLIGHT_MODE_SETTINGS, false);
    }

    /**
     * The fallback theme for getAppTheme, both when nothing is stored and when the stored name is
     * invalid.
     */
    public static final AppTheme DEFAULT_APP_THEME = AppTheme.GRAY;

    /**
     * Self-repairing read: the first read of an invalid stored name overwrites it.
     */
    public AppTheme getAppTheme() {
        AppTheme theme;
        try {
            theme = AppTheme.valueOf(getPreferenceString(PREF_APP_THEME, DEFAULT_APP_THEME.name()));
        } catch (Exception ignored) {
            // Writing the default back means later reads parse cleanly instead of failing again.
            // Example: a stored "OLD" is replaced by "GRAY" and GRAY is returned.
            setAppTheme(DEFAULT_APP_THEME);
            theme = DEFAULT_APP_THEME;
        }
        return theme;
    }

    public void setAppTheme(AppTheme appTheme) {
        putPreferenceString(PREF_APP_THEME, appTheme.name());
    }

    public void setDontShowNotificationOnLockScreen(boolean dontShowNotificationOnLockScreen) {
        putPreferencesBoolean(PREF_DONT_SHOW_NOTIFICATION_ON_LOCKSCREEN, dontShowNotificationOnLockScreen);
    }

    public boolean isDontShowNotificationOnLockScreen() {
        return getPreferencesBoolean(PREF_DONT_SHOW_NOTIFICATION_ON_LOCKSCREEN, false);
    }

    public boolean isDataImported() {
        return getPreferencesBoolean(PREF_DATA_IMPORTED, false);
    }

    public void setDataImported(boolean value) {
        putPreferencesBoolean(PREF_DATA_IMPORTED, value);
    }

    /**
     * Builds per-alert keys, for example idx 2 with propName "level" becomes "alert_2_level". All
     * overloads share this one key per (idx, propName) pair, so keep to one value type per
     * property.
     */
    private String alertProperty(int idx, String propName) {
        return "alert_" + idx + "_" + propName;
    }

    /**
     * The count is stored apart from the per-index properties. Lowering it does not remove the
     * properties of higher indices.
     */
    public int getNumberOfAlerts() {
        return getPreferencesInt(PREF_NUMBER_OF_ALERTS, 0);
    }

    public void setNumberOfAlerts(int numberOfAlerts) {
        putPreferencesInt(PREF_NUMBER_OF_ALERTS, numberOfAlerts);
    }

    public void putAlertDefinitionProperty(int idx, String propName, String propValue) {
        putPreferenceString(alertProperty(idx, propName), propValue);
    }

    public void putAlertDefinitionProperty(int idx, String propName, int propValue) {
        putPreferencesInt(alertProperty(idx, propName), propValue);
    }

    public void putAlertDefinitionProperty(int idx, String propName, boolean propValue) {
        putPreferencesBoolean(alertProperty(idx, propName), propValue);
    }

    /**
     * In the getter overloads, the propValue argument is the default returned when the key is
     * absent.
     */
    public String getAlertDefinitionProperty(int idx, String propName, String propValue) {
        return getPreferenceString(alertProperty(idx, propName), propValue);
    }

    public int getAlertDefinitionProperty(int idx, String propName, int propValue) {
        return getPreferencesInt(alertProperty(idx, propName), propValue);
    }

    public boolean getAlertDefinitionProperty(int idx, String propName, boolean propValue) {
        return getPreferencesBoolean(alertProperty(idx, propName), propValue);
    }

    /**
     * Default width is 21600.0f until one is stored.
     */
    public float getViewPortWidth() {
        return getPreferencesFloat(PREF_VIEW_PORT_WIDTH, 21600.0f);
    }

    public void setViewPortWidth(float width) {
        putPreferencesFloat(PREF_VIEW_PORT_WIDTH, width);
    }

    /**
     * Default is 0.5f; the setter stores any float without clamping.
     */
    public float getViewPortCenterPct() {
        return getPreferencesFloat(PREF_VIEW_PORT_CENTER_PCT, 0.5f);
    }

    public void setViewPortCenterPct(float centerPositionPct) {
        putPreferencesFloat(PREF_VIEW_PORT_CENTER_PCT, centerPositionPct);
    }
}
