/*
 * Keeps running totals for charging and discharging, each a sum of elapsed time and an accumulated
 * percentage count, and derives average speeds from them. addSample updates one pair under its own
 * lock and immediately hands the new totals to the subclass's store method. loadInitialData reads
 * persisted totals back through the load methods, and the averages only reflect stored data after
 * it has run. Charging and discharging use separate locks, so updates to one side never block the
 * other.
 */
package net.garvotec.android.reborn.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractAverageValuesStorage implements AverageValuesStorage {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractAverageValuesStorage.class);
    /**
     * All four totals start at zero until loadInitialData runs; each pair is only read or written
     * while holding its matching lock.
     */
    private long dischargingSum;
    private long dischargingCount;
    private long chargingSum;
    private long chargingCount;


    private final Object chargingLock = new Object();
    private final Object dischargingLock = new Object();

    protected void loadInitialData() {

        synchronized (dischargingLock) {
            dischargingSum = loadDischargingSum();
            dischargingCount = loadDischargingCount();
        }
        synchronized (chargingLock) {
            chargingSum = loadChargingSum();
            chargingCount = loadChargingCount();
        }

        LOGGER.debug("Initial data loaded: {},{} ... {},{}", dischargingSum, dischargingCount, chargingSum, chargingCount);

    }

    @Override
    public long getAverageDischargingSpeed() {
        // Integer division truncates: a sum of 1000 over a count of 3 gives 333. With a count of
        // zero the method returns -1 instead of dividing.
        synchronized (dischargingLock) {
            if (dischargingCount > 0) {
                final long value = dischargingSum / dischargingCount;
                LOGGER.debug("Returning average discharging speed {} based on {} samples ...", value, dischargingCount);
                return value;
            } else {
                LOGGER.debug("getAverageDischargingSpeed(): dischargingSum={}, dischargingCount={}", dischargingSum, dischargingCount);
                return -1;
            }
        }
    }

    @Override
    public long getAverageChargingSpeed() {
        synchronized (chargingLock) {
            if (chargingCount > 0) {
                final long value = chargingSum / chargingCount;
                LOGGER.debug("Returning average charging speed {} based on {} samples ...", value, chargingCount);
                return value;
            } else {
                LOGGER.debug("getAverageChargingSpeed(): chargingSum={}, chargingCount={}", chargingSum, chargingCount);
                return -1;
            }
        }
    }

    /**
     * The count grows by pct rather than by one, so the average is time per percentage point: time
     * 600 with pct 2 and then time 300 with pct 1 gives 900 / 3 = 300. Storing inside the lock
     * means the persisted sum and count always come from the same update.
     */
    @Override
    public void addSample(long time, long pct, boolean isCharging) {
        if (isCharging) {
            synchronized (chargingLock) {
                chargingSum += time;
                chargingCount += pct;
                storeCharging(chargingSum, chargingCount);

            }
        } else {
            synchronized (dischargingLock) {
                dischargingSum += time;
                dischargingCount += pct;
                storeDischarging(dischargingSum, dischargingCount);
            }
        }
    }

    public long getDischargingSum() {
        synchronized (dischargingLock) {
            return dischargingSum;
        }
    }

    public long getDischargingCount() {
        synchronized (dischargingLock) {
            return dischargingCount;
        }
    }

    public long getChargingSum() {
        synchronized (chargingLock) {
            return chargingSum;
        }
    }

    public long getChargingCount() {
        synchronized (chargingLock) {
            return chargingCount;
        }
    }

    protected abstract void storeDischarging(long sum, long count);

    protected abstract void storeCharging(long sum, long count);

    protected abstract long loadDischargingSum();

    protected abstract long loadDischargingCount();

    protected abstract long loadChargingSum();

    protected abstract long loadChargingCount();

    /**
     * Returns the accumulated pct total, the same value as getChargingCount.
     */
    @Override
    public long getNumberOfChargingSamples() {
        synchronized (chargingLock) {
            return chargingCount;
        }
    }

    @Override
    public long getNumberOfDischargingSamples() {
        synchronized (dischargingLock) {
            return dischargingCount;
        }
    }
}
