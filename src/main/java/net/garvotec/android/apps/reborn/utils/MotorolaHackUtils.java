/*
 * Reads a battery level straight from the sysfs charge_counter file and keeps it in static fields,
 * so the file is read at most once per polling interval. useMotorolaHack loads the on/off flag
 * from ConfigHelper once and keeps it in memory. getBatteryLevelFromChargeCounter refreshes the
 * cached level when the deadline has passed. A failed or implausible reading turns the feature off
 * both in memory and in ConfigHelper, along with an error message. setUseMotorolaHack(true) clears
 * the deadline so that the next level request reads the file.
 */
package net.garvotec.android.apps.reborn.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotorolaHackUtils {
    public static final String CHARGE_COUNTER_PATH = "/sys/class/power_supply/battery/charge_counter";

    /**
     * Two minutes in milliseconds: 2 * 60 * 1000 = 120000.
     */
    private static final long MOTOROLA_HACK_POLLING_INTERVAL = 2 * 60 * 1000;
    private static final Logger LOGGER = LoggerFactory.getLogger(MotorolaHackUtils.class);
    /**
     * Last value of motorola battery level.
     * Useful for reducing the number of pulls of the /sys/class/power_supply/battery/charge_counter file.
     */
    private static int lastMotorolaLevel = -1;
    /**
     * Timestamp after which we should actually pull the /sys/class/power_supply/battery/charge_counter file again.
     * If expired, then we should read the file again.
     */
    private static long nextMotorolaHackPullDeadline = 0;
    /**
     * Null means the flag has not been loaded yet; the first useMotorolaHack(Context) call fills
     * it from ConfigHelper.
     */
    private static Boolean useMotorolaHack = null;
    /**
     * A reading above this is not taken as a percentage and turns the feature off; readings from
     * 101 to 115 are accepted but clamped to 100.
     */
    private static final int CHARGE_COUNTER_LEGIT_MAX = 115;

    /**
     * In debug mode this returns true without touching the file.
     */
    public static boolean isMotorolaHackAvailable() {
        // on debug mode always true
        if (DebugSupport.DEBUG_MODE) {
            return true;
        }
        File file = new File(CHARGE_COUNTER_PATH);
        return file.exists() && file.canRead();
    }

    /**
     * value must not be null, because the if below unboxes it.
     */
    public static void setUseMotorolaHack(Boolean value) {
        useMotorolaHack = value;
        if (value) {
            // A zero deadline is always in the past, so the next getBatteryLevelFromChargeCounter
            // call reads the file instead of returning a stale level.
            MotorolaHackUtils.setNextMotorolaHackPullDeadline(0);
        }
    }

    public static boolean useMotorolaHack(Context c) {
        if (MotorolaHackUtils.useMotorolaHack == null) {
            MotorolaHackUtils.useMotorolaHack = ConfigHelper.getInstance(c).isMotorolaHackEnabled();
        }
        return MotorolaHackUtils.useMotorolaHack;
    }

    /**
     * Returns lastMotorolaLevel unchanged until the deadline passes, and -1 if no good reading has
     * been taken yet.
     */
    public static int getBatteryLevelFromChargeCounter(Context context) {
        int capacity = MotorolaHackUtils.lastMotorolaLevel;
        long nextMotorolaHackPullDeadline = MotorolaHackUtils.getNextMotorolaHackPullDeadline();
        if (nextMotorolaHackPullDeadline < System.currentTimeMillis()) { // needs refreshing the value of file
            FileReader fReader = null;
            BufferedReader bReader = null;
            try {
                fReader = new FileReader(CHARGE_COUNTER_PATH);
                bReader = new BufferedReader(fReader);
                // An empty file gives readLine() null; that null, or any non-numeric text, makes
                // Integer.valueOf throw NumberFormatException, which lands in the generic
                // Exception handler.
                int chargeCounter = Integer.valueOf(bReader.readLine());

                // A reading that is too big disables the hack and, like a failed read, returns the
                // previous cached level.
                if (chargeCounter > CHARGE_COUNTER_LEGIT_MAX) {
                    disableMotorolaHack(ConfigHelper.getInstance(context), "charge_counter is too big to be actual charge");
                } else {
                    capacity = chargeCounter;
                    // Example: a reading of 108 is cached and returned as 100, while 116 turns the
                    // feature off and returns the previous level.
                    if (capacity > 100) capacity = 100;
                    MotorolaHackUtils.lastMotorolaLevel = capacity;
                }
            } catch (FileNotFoundException fnfe) {
                disableMotorolaHack(ConfigHelper.getInstance(context), "charge_counter file doesn't exist");
            } catch (IOException ex) {
                disableMotorolaHack(ConfigHelper.getInstance(context), "Error reading charge_counter file");
            } catch (Exception e) {
                disableMotorolaHack(ConfigHelper.getInstance(context), "Unknown reason.");
            } finally {
                if (bReader != null) {
                    try {
                        bReader.close();
                    } catch (IOException e) {
                        LOGGER.warn("Error closing bReader.", e);
                    }
                }

                if (fReader != null) {
                    try {
                        fReader.close();
                    } catch (IOException e) {
                        LOGGER.warn("Error closing fReader.", e);
                    }
                }
            }
            // The deadline moves forward even after a failed read, so a read at time 1000 sets the
            // next attempt for 121000.
            MotorolaHackUtils.setNextMotorolaHackPullDeadline(System.currentTimeMillis() + MotorolaHackUtils.MOTOROLA_HACK_POLLING_INTERVAL);
        }
        return capacity;
    }

    /**
     * Setting the in-memory flag to false stops useMotorolaHack from reloading the old value;
     * lastMotorolaLevel is left as it was.
     */
    private static void disableMotorolaHack(final ConfigHelper configHelper, String errorMessage) {
        MotorolaHackUtils.useMotorolaHack = false;
        configHelper.setMotorolaHackEnabled(false);
        configHelper.setMotorolaHackErrorMessage(errorMessage);
    }

    public static long getNextMotorolaHackPullDeadline() {
        return nextMotorolaHackPullDeadline;
    }

    public static void setNextMotorolaHackPullDeadline(long nextMotorolaHackPullDeadline) {
        MotorolaHackUtils.nextMotorolaHackPullDeadline = nextMotorolaHackPullDeadline;
    }
}
