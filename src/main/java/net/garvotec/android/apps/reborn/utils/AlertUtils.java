/*
 * Converts between a list of AlertDefinition objects and indexed properties in ConfigHelper. Alert
 * i is stored under index i, with one named property per field. A separate stored count says how
 * many indices exist. Loading reads indices 0 up to the count, falling back to a fresh
 * AlertDefinition's defaults. Saving writes every index and then updates the count.
 */
package net.garvotec.android.apps.reborn.utils;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.apps.reborn.service.alerts.AlertDefinition;
import net.garvotec.android.apps.reborn.service.alerts.AlertType;

public class AlertUtils {

    /**
     * These strings are the stored property names. Renaming one leaves values saved under the old
     * name unread.
     */
    private static final String PROP_ALERT_TYPE = "alertType";
    private static final String PROP_BATTERY_LEVEL = "batteryLevel";
    private static final String PROP_PLAY_SOUND = "playSound";
    private static final String PROP_SOUND_URI = "soundUri";
    private static final String PROP_PLAY_EVERY_N_SECONDS = "playEveryNSeconds";
    private static final String PROP_BLINK_LED = "blinkLed";
    private static final String PROP_LED_RGB = "ledRgb";
    private static final String PROP_ALERT_CONDITION = "alertCondition";
    private static final String PROP_ALERT_FIRE_WHEN = "fireWhen";
    private static final String PROP_IS_ENABLED = "isEnabled";
    private static final String PROP_SOUND_TITLE = "soundTitle";

    public static List<AlertDefinition> extractAlertsFromConfiguration(ConfigHelper configHelper) {
        List<AlertDefinition> retVal = new ArrayList<>();

        // A count of 0 gives an empty list.
        int numberOfAlerts = configHelper.getNumberOfAlerts();

        for (int i = 0; i < numberOfAlerts; i++) {
            AlertDefinition alertDefinition = loadAlertDefinition(i, configHelper);
            retVal.add(alertDefinition);
        }

        return retVal;
    }

    public static void saveListToConfiguration(ConfigHelper configHelper, List<AlertDefinition> alertDefinitions) {
        for (int i = 0; i < alertDefinitions.size(); i++) {
            AlertDefinition ad = alertDefinitions.get(i);
            saveAlertDefinition(i, ad, configHelper);
        }
        // The count is written after all properties. If the list shrinks from 3 to 2, the index-2
        // properties stay in storage, but loading stops at 2 and never reads them.
        configHelper.setNumberOfAlerts(alertDefinitions.size());
    }

    private static AlertDefinition loadAlertDefinition(int idx, ConfigHelper ch) {
        AlertDefinition ad = new AlertDefinition();
        ad.setEnabled(ch.getAlertDefinitionProperty(idx, PROP_IS_ENABLED, true));
        // The type is stored by its enum name, with default "CHARGING". A stored name that matches
        // no constant makes valueOf throw IllegalArgumentException, which aborts the whole load.
        ad.setAlertType(AlertType.valueOf(ch.getAlertDefinitionProperty(idx, PROP_ALERT_TYPE, ad.getAlertType().name())));
        ad.setBatteryLevel(ch.getAlertDefinitionProperty(idx, PROP_BATTERY_LEVEL, ad.getBatteryLevel()));
        ad.setPlaySound(ch.getAlertDefinitionProperty(idx, PROP_PLAY_SOUND, ad.isPlaySound()));
        ad.setBlinkLed(ch.getAlertDefinitionProperty(idx, PROP_BLINK_LED, ad.isBlinkLed()));
        ad.setPlaySoundEveryNSeconds(ch.getAlertDefinitionProperty(idx, PROP_PLAY_EVERY_N_SECONDS, ad.getPlaySoundEveryNSeconds()));
        // The title default is null, because a new AlertDefinition has none.
        ad.setSoundTitle(ch.getAlertDefinitionProperty(idx, PROP_SOUND_TITLE, ad.getSoundTitle()));
        // Uris are stored as strings. Null stays null both ways, so an alert without a sound
        // round-trips as null.
        ad.setSoundUri(string2uri(ch.getAlertDefinitionProperty(idx, PROP_SOUND_URI, uri2string(ad.getSoundUri()))));
        ad.setLedColor(ch.getAlertDefinitionProperty(idx, PROP_LED_RGB, ad.getLedColor()));
        return ad;
    }

    private static void saveAlertDefinition(int i, AlertDefinition ad, ConfigHelper ch) {
        ch.putAlertDefinitionProperty(i, PROP_IS_ENABLED, ad.isEnabled());
        ch.putAlertDefinitionProperty(i, PROP_ALERT_TYPE, ad.getAlertType().name());
        ch.putAlertDefinitionProperty(i, PROP_BATTERY_LEVEL, ad.getBatteryLevel());
        ch.putAlertDefinitionProperty(i, PROP_PLAY_SOUND, ad.isPlaySound());
        ch.putAlertDefinitionProperty(i, PROP_BLINK_LED, ad.isBlinkLed());
        ch.putAlertDefinitionProperty(i, PROP_PLAY_EVERY_N_SECONDS, ad.getPlaySoundEveryNSeconds());
        ch.putAlertDefinitionProperty(i, PROP_SOUND_URI, uri2string(ad.getSoundUri()));
        ch.putAlertDefinitionProperty(i, PROP_SOUND_TITLE, ad.getSoundTitle());
        ch.putAlertDefinitionProperty(i, PROP_LED_RGB, ad.getLedColor());
    }

    /**
     * Null-aware bridge between Uri and its string form; used with uri2string on every load and
     * save.
     */
    private static Uri string2uri(String s) {
        return s == null ? null : Uri.parse(s);
    }

    private static String uri2string(Uri uri) {
        return uri == null ? null : uri.toString();
    }
}
