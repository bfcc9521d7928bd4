/*
 * Copies user settings once from an older preferences store into the current configuration.
 * importSettingsIfNecessary checks the imported flag on the default ConfigHelper. If the flag is
 * unset, it builds a second ConfigHelper over a SingleProcessConfigStorage with an overridden
 * preferences name. It reads each toggle group by its string keys and each scalar setting through
 * paired getters, then writes them to the default helper. The flag is set afterwards in its own
 * try block, so a failure part-way through the copy still marks the import as done and it is not
 * attempted again.
 */
package net.garvotec.android.apps.reborn.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigImporter {

    /**
     * Receives the error logged when copying a setting fails or when the imported flag cannot be
     * set.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigImporter.class);
    /**
     * Keys for the night-mode status group. Each key is copied with its own value, so a key not
     * listed here is not carried over.
     */
    private static final String[] NIGHT_MODE_STATUS_TOGGLES = new String[]{
        "wifi",
        "bluetooth",
        "background_sync",
        "flight_mode",
        "mute",
        "apnData"};
    /**
     * The strings are passed unchanged to both the old and the new helper, so each must match,
     * exactly as spelled, the key ConfigHelper uses for that toggle.
     */
    private static final String[] STATUS_BAR_ACTION_TOGGLES = new String[]{
        "wifi",
        "bluetooth",
        "brightness_setttings",
        "background_sync",
        "flight_mode",
        "mute",
        "nightMode",
        "wifi_settings",
        "apnData",
        "torch",
        "rotation"
    };
    /**
     * Keys for the power-saving toggles. 'displayNotification' appears only in this group, while
     * 'wifi' and several others recur in all three arrays and are copied once per group.
     */
    private static final String[] POWER_SAVING_TOGGLES = new String[]{"wifi",
        "bluetooth", "background_sync", "flight_mode",
        "mute", "apnData", "displayNotification"};

    /**
     * Synchronized on the class so two concurrent callers cannot both see the flag unset and copy
     * twice. Once a call has set the flag, later calls return right after the check.
     */
    public static synchronized void importSettingsIfNecessary(final Context context) {
        ConfigHelper newConfigHelper = ConfigHelper.getInstance(context);
        if (!newConfigHelper.isDataImported()) {
            try {
                // The old helper reads through an anonymous storage subclass whose preferences
                // name is "SharedPrefs". Only its getters are called in this method.
                ConfigHelper oldConfigHelper = ConfigHelper.getInstance(context, new
                    SingleProcessConfigStorage(context) {
                        @Override
                        protected String getPrefsName() {
                            return "SharedPrefs";
                        }
                    });

                // Each toggle is copied by key: the old helper's value for a key is written under
                // that same key in the new helper.
                for (String type : POWER_SAVING_TOGGLES) {
                    newConfigHelper.setPowerSavingToggle(type,
                        oldConfigHelper.getPowerSavingToggle(type));
                }

                for (String type : NIGHT_MODE_STATUS_TOGGLES) {
                    newConfigHelper.setNightModeStatus(type,
                        oldConfigHelper.getlNightModeStatus(type));
                }

                for (String type : STATUS_BAR_ACTION_TOGGLES) {
                    newConfigHelper.setStatusBarActionToggleEnabled(type, oldConfigHelper
                        .getStatusBarActionToggleEnabled(type));
                }
                // Scalar settings follow, one getter-to-setter pair each. They all share one try
                // block, so an exception from any pair skips every pair after it.
                newConfigHelper
                    .setFlightModeDuringNightEnabled(oldConfigHelper
                        .isFlightModeDuringNightEnabled());
                newConfigHelper.setMotorolaHackEnabled(
                    oldConfigHelper.isMotorolaHackEnabled());
                newConfigHelper.setStatusBarIconEnabled(
                    oldConfigHelper.isStatusBarIconEnabled());
                // Weekday and weekend day-window bounds are copied as the minute values the
                // getters return, with no conversion or range check here.
                newConfigHelper.setDayStartsMinutes(oldConfigHelper.getDayStartsMinutes());
                newConfigHelper.setDayEndsMinutes(oldConfigHelper.getDayEndsMinutes());
                newConfigHelper.setWeekendDayStartsMinutes(
                    oldConfigHelper.getWeekendDayStartsMinutes());
                newConfigHelper.setWeekendDayEndsMinutes(oldConfigHelper
                    .getWeekendDayEndsMinutes());
                newConfigHelper.setFahrenheitEnabled(oldConfigHelper.isFahrenheitEnabled());
                newConfigHelper.setStatusBarIconStyle(oldConfigHelper.getStatusBarIconStyle());
                newConfigHelper
                    .setStatusBarBottomTextType(oldConfigHelper.getStatusBarBottomTextType());
                newConfigHelper
                    .setStatusBarTopTextType(oldConfigHelper.getStatusBarTopTextType());
                // Run and error counters and the never-ask flags take their old values rather than
                // keeping the new store's state.
                newConfigHelper
                    .setNumberOfRuns(oldConfigHelper.getNumberOfRuns());
                newConfigHelper
                    .setNeverAskForRating(oldConfigHelper.getNeverAskForRating());
                newConfigHelper
                    .setNeverAskForBetaUpgrade(oldConfigHelper.getNeverAskForBetaUpgrade());
                newConfigHelper
                    .setNeverAskCheckingOfOtherApps(
                        oldConfigHelper.getNeverAskCheckingOfOtherApps());
                newConfigHelper
                    .setBatteryChartScale(oldConfigHelper.getBatteryChartScale());
                newConfigHelper
                    .setBatteryChartRangeLength(
                        oldConfigHelper.getBatteryChartRangeLength());
                newConfigHelper
                    .setBatteryChartTimeOffset(oldConfigHelper.getBatteryChartTimeOffset());
                newConfigHelper
                    .setShowChartInNotificationArea(
                        oldConfigHelper.getShowChartInNotificationArea());
                newConfigHelper
                    .setNotificationPriorityIdx(
                        oldConfigHelper.getNotificationPriorityIdx());
                newConfigHelper
                    .setNumberOfErrors(
                        oldConfigHelper.getNumberOfErrors());
                newConfigHelper
                    .setShowWarningWhenAssigningOnClickAction(oldConfigHelper
                        .isShowWarningWhenAssigningOnClickAction());
                newConfigHelper
                    .setStatusBarOnClickAction(oldConfigHelper.getStatusBarOnClickAction());
                // Day-dream colors, line widths and inner text type are passed through as the old
                // getters return them, without validation.
                newConfigHelper
                    .setDayDreamRemainingLinePrimaryColor(
                        oldConfigHelper.getDayDreamRemainingLinePrimaryColor());
                newConfigHelper
                    .setDayDreamSpentLinePrimaryColor(oldConfigHelper
                        .getDayDreamSpentLinePrimaryColor());
                newConfigHelper.setDayDreamTextColor(oldConfigHelper.getDayDreamTextColor());
                newConfigHelper
                    .setDayDreamInnerCircleBackgroundColor(oldConfigHelper
                        .getDayDreamInnerCircleBackgroundColor());
                newConfigHelper
                    .setDayDreamBackgroundColor(oldConfigHelper.getDayDreamBackgroundColor());
                newConfigHelper
                    .setDayDreamRemainingLineWidth(oldConfigHelper.getDayDreamRemainingLineWidth());
                newConfigHelper
                    .setDayDreamSecondaryLineWidth(oldConfigHelper
                        .getDayDreamSecondaryLineWidth());
                newConfigHelper.setDayDreamInnerTextType(oldConfigHelper.getDayDreamInnerTextType());
                newConfigHelper
                    .setDontShowThemesSelectorHint(oldConfigHelper.getDontShowThemesSelectorHint());
                newConfigHelper
                    .setDontShowFlightModeWarning(oldConfigHelper.getDontShowFlightModeWarning());
                newConfigHelper
                    .setNightModeOn(oldConfigHelper.getNightModeOn());
                newConfigHelper
                    .setPresetThemesPrefilled(oldConfigHelper.isPresetThemesPrefilled());
                // The last SDK value is copied as stored, not replaced by the running device's SDK
                // level.
                newConfigHelper
                    .setLastSdkUsed(oldConfigHelper.getLastSdkUsed());
                newConfigHelper
                    .setSystemNotificationsCompatibilityModeEnabled(
                        oldConfigHelper.isSystemNotificationsCompatibilityModeEnabled());
                newConfigHelper
                    .setDashClockExtensionIconStyle(oldConfigHelper.getDashClockExtensionIconStyle());
                newConfigHelper
                    .setDashClockExtensionBottomTextType(oldConfigHelper.getDashClockExtensionBottomTextType());
                newConfigHelper
                    .setDashClockExtensionCondensedTextDisplayType(
                        oldConfigHelper.getDashClockExtensionCondensedTextDisplayType());
                newConfigHelper
                    .setDashClockExtensionTopTextType(oldConfigHelper.getDashClockExtensionTopTextType());
                newConfigHelper
                    .setDashClockExtensionOnClickAction(oldConfigHelper.getDashClockExtensionOnClickAction());
                newConfigHelper
                    .setNetworkCommunicationEnabled(oldConfigHelper.isNetworkCommunicationEnabled());
                newConfigHelper
                    .setWeekendSpecificFlightModeSettings(oldConfigHelper.getWeekendSpecificFlightModeSettings());
                newConfigHelper
                    .setAppTheme(oldConfigHelper.getAppTheme());
                newConfigHelper
                    .setDontShowNotificationOnLockScreen(oldConfigHelper.isDontShowNotificationOnLockScreen());
            } catch (Throwable e) {
                // Any Throwable is caught, including errors, so a failed copy does not reach the
                // caller. It is logged and also reported to Crashlytics as a non-fatal exception.
                LOGGER.error("Error importing old settings", e);
                Crashlytics.logException(e);
            }

            // Setting the flag sits in its own try so it still runs after a failed copy. Without
            // this separation, one failing setting would leave the flag unset and the copy would
            // be retried on every call.
            try {
                newConfigHelper.setDataImported(true);
            } catch (Throwable e) {
                LOGGER.error("Error importing old settings", e);
                Crashlytics.logException(e);
            }
        }
    }
}
