/*
 * Keeps two running totals, one for charging samples and one for discharging samples, each a sum
 * plus a count guarded by its own lock so the two sides never block each other. Subclasses supply
 * persistence through the load and store hooks: loadInitialData pulls the saved totals in,
 * addAverage accumulates and writes the new totals back, and the getters turn the totals into an
 * integer average or a count. Call loadInitialData before reading, because until then every total
 * is zero and both speeds report -1.
 */
package app.battery;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BatterySpeedTracker implements AverageStorage {

    public abstract long loadChargingCount();

    public abstract long loadChargingSum();

    public abstract long loadDischargingCount();

    public abstract long loadDischargingSum();

    public abstract void storeChargingTotals(long chargingSum, long chargingCount);

    public abstract void storeDischargingTotals(long dischargingSum, long dischargingCount);

    @Override
    public long getDischargeSpeed() {
        synchronized (this.dischargingLock) {
            // A count of zero or below means there are no usable samples, so the method reports -1
            // instead of dividing by zero.
            if (this.dischargingCount <= 0) {
                LOG.debug("getAverageDischargingSpeed(): dischargingSum={}, dischargingCount={}", dischargingSum, dischargingCount);
                return -1;
            }
            // Integer division truncates: a sum of 900 over a count of 4 yields 225, and 902 over
            // 4 also yields 225.
            long result = this.dischargingSum / this.dischargingCount;
            LOG.debug("Returning average discharging speed {} based on {} samples ...", result, dischargingCount);
            return result;
        }
    }

    @Override
    public long getDischargeTime() {
        synchronized (this.dischargingLock) {
            // Returns the accumulated sample count, not a duration, read under the lock so it is
            // consistent with concurrent addAverage calls.
            return this.dischargingCount;
        }
    }

    @Override
    public long getChargeTime() {
        synchronized (this.chargingLock) {
            return this.chargingCount;
        }
    }

    @Override
    public long getChargeSpeed() {
        synchronized (this.chargingLock) {
            long count = this.chargingCount;
            if (count <= 0) {
                LOG.debug("getAverageChargingSpeed(): chargingSum={}, chargingCount={}", chargingSum, chargingCount);
                return -1;
            }
            long result = this.chargingSum / count;
            LOG.debug("Returning average charging speed {} based on {} samples ...", result, chargingCount);
            return result;
        }
    }

    @Override
    public void addAverage(long value, long count, boolean charging) {
        if (charging) {
            synchronized (this.chargingLock) {
                this.chargingSum = value + chargingSum;
                this.chargingCount = count + chargingCount;
                // Persisting inside the lock means concurrent adds are written out in the same
                // order as the in-memory updates.
                storeChargingTotals(chargingSum, chargingCount);
            }
        } else {
            synchronized (this.dischargingLock) {
                this.dischargingSum = value + this.dischargingSum;
                this.dischargingCount = count + this.dischargingCount;
                storeDischargingTotals(dischargingSum, dischargingCount);
            }
        }
    }

    public BatterySpeedTracker() {
        this.chargingLock = new Object();
        this.dischargingLock = new Object();
    }

    public void loadInitialData() {
        synchronized (this.dischargingLock) {
            this.dischargingSum = this.loadDischargingSum();
            this.dischargingCount = this.loadDischargingCount();
        }
        synchronized (this.chargingLock) {
            this.chargingSum = this.loadChargingSum();
            this.chargingCount = this.loadChargingCount();
        }
        LOG.debug("Initial data loaded: {},{} ... {},{}", dischargingSum, dischargingCount, chargingSum, chargingCount);
    }

    public long dischargingSum;
    public long dischargingCount;
    public final Object dischargingLock;
    public long chargingSum;
    public long chargingCount;
    public final Object chargingLock;
    public static final Logger LOG = LoggerFactory.getLogger(BatterySpeedTracker.class);
}
