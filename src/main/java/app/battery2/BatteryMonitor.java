/*
 * Turns Android battery broadcasts into samples for the estimator it extends. The constructor
 * reads the current sticky ACTION_BATTERY_CHANGED intent once and records it. Later battery or
 * dock intents go through updateFromIntent or updateFromDockIntent, which unpack the extras and
 * call addSample with an optional change listener. Samples are kept in a DailyFileStorage whose
 * log output goes to this class's SLF4J logger, and elapsedRealtime serves as the clock both for
 * that storage and for currentTime.
 */
package app.battery2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.SystemClock;

import app.battery.AverageStorage;
import app.battery.BatteryTimeEstimator;
import app.battery.ChargingSource;
import app.battery.DailyFileStorage;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.apps.reborn.service.SampleDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.battery3.BatteryStatsSource;

public class BatteryMonitor extends BatteryTimeEstimator implements BatteryStatsSource {

    public static final Logger LOGGER = LoggerFactory.getLogger(BatteryMonitor.class);

    /**
     * Receiver with an empty body, used only as the registration handle for reading the sticky
     * battery intent in the constructor; it is unregistered right after.
     */
    public final BroadcastReceiver stickyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

/**
 * Creates a new battery monitor storing its samples in the app's files directory.
 *
 * @param context used to register a sticky broadcast receiver and get current battery state
 */
public BatteryMonitor(final Context context, String appName) {
    // Storage lives in the app files directory and starts at the current elapsedRealtime, the same
    // clock currentTime returns; its info messages are logged at debug level and its errors with
    // their throwable.
    super(new DailyFileStorage(context.getFilesDir().getAbsolutePath(), appName, 3, SystemClock.elapsedRealtime()) {

        @Override
        public void logInfo(String msg) {
            BatteryMonitor.getLogger().debug(msg);
        }

        @Override
        public void logError(String msg, Throwable e) {
            BatteryMonitor.getLogger().error(msg, e);
        }
    });
    // get the sticky broadcast for ACTION_BATTERY_CHANGED
    final Context applicationContext = context.getApplicationContext();
    // Registering for a sticky broadcast returns the last battery intent at once; unregistering
    // immediately means no further broadcasts arrive here, so later updates must be fed through
    // updateFromIntent.
    final Intent stickyIntent = applicationContext.registerReceiver(this.stickyReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    applicationContext.unregisterReceiver(this.stickyReceiver);
    // No listener is passed for this first sample, so nothing is notified during construction.
    updateFromIntent(stickyIntent, null);
}

    public static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Reads level, temperature, voltage, status, health and plug type from a battery intent and
     * adds one sample; missing extras are passed on as their defaults, -1 for level, -10000 for
     * temperature and Integer.MIN_VALUE for voltage.
     */
    public void updateFromIntent(Intent intent, ChangeListener changeListener) {
    final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    final int tempInt = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -10000);
    int voltageInt = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, Integer.MIN_VALUE);
    // values below 10 are taken as volts and converted to millivolts
    if (voltageInt < 10 && voltageInt != Integer.MIN_VALUE) {
        // Example: a reported 4 becomes 4000, while a missing voltage stays Integer.MIN_VALUE
        // because that default is excluded from scaling.
        voltageInt *= 1000;
    }
    final int statusInt = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    // FULL counts as charging along with CHARGING, and status values 10 and 11 are treated the
    // same way.
    final boolean charging = statusInt == BatteryManager.BATTERY_STATUS_CHARGING || statusInt == BatteryManager.BATTERY_STATUS_FULL || statusInt == 10 ||
            statusInt == 11;
    final int healthInt = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
    final int pluggedInt = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    final ChargingSource chargingSource = getChargerType(pluggedInt);
    // The fifth argument is false for every sample from this method; updateFromDockIntent is the
    // one caller here that can set it.
    addSample(level, voltageInt, tempInt, charging, false, chargingSource, healthInt, changeListener);
}

    /**
     * Maps an EXTRA_PLUGGED value to a charging source; -1 and any unlisted value give UNKNOWN,
     * and 10 or 11 give QUICK_CHARGE. Final, so subclasses cannot change the mapping.
     */
    public final ChargingSource getChargerType(int pluggedInt) {
    final ChargingSource chargingSource;
        switch (pluggedInt) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                chargingSource = ChargingSource.AC;
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                chargingSource = ChargingSource.USB;
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                chargingSource = ChargingSource.WIRELESS;
                break;

            case 10:
            case 11:
                chargingSource = ChargingSource.QUICK_CHARGE;
                break;

            case -1:
            default:
                chargingSource = ChargingSource.UNKNOWN;
                break;
        }
    return chargingSource;
}

    /**
     * Reports the source of the most recent sample held by the estimator rather than querying the
     * system.
     */
    public ChargingSource getCurrentChargerType() {
        return getLastChargingSource();
    }

    public long getAcChargeTime2() {
        return getAcChargeTime();
    }

    /**
     * Returns 0 when there is no average storage for USB, otherwise that storage's charge time.
     */
    public long getUsbChargeTime() {
        final AverageStorage avg = getStorage(ChargingSource.USB);
        return avg == null ? 0 : avg.getChargeTime();
    }


    /**
     * Elapsed time since boot keeps counting in deep sleep and ignores wall-clock changes, and it
     * is the same clock the storage was started with.
     */
    @Override
    public long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public List<SampleDTO> getSamples() {
        // The array may contain null slots, which are skipped, so the list can hold fewer entries
        // than the array length it was sized for.
        final Sample[] samples = getSampleArray();
        final List<SampleDTO> dtoList = new ArrayList<SampleDTO>(samples.length);
        for (Sample sample : samples) {
            if (sample != null) {
                dtoList.add(new SampleDTO(sample));
            }
        }
        return dtoList;
    }

    @Override
    public int getMinSampleCount() {
        return super.getMinSampleCount();
    }

    /**
     * Boxed constant; comparing it with an int dock status unboxes it.
     */
    private static final Integer DOCK_STATUS_DOCKED = 2;

    /**
     * Adds a sample taken from a dock battery intent.
     */
    public void updateFromDockIntent(final Intent intent, final ChangeListener changeListener) {
        final int level = intent.getIntExtra("dock_level", -1);
        final int status = intent.getIntExtra("dock_status", -1);
        final int health = 1;
        addSample(level, Integer.MIN_VALUE, -10000, status == DOCK_STATUS_DOCKED, status >= DOCK_STATUS_DOCKED, ChargingSource.AC, health, changeListener);
    }
}
