package app.battery;

import java.util.Objects;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps a newest-first history of battery samples and derives the remaining time from it.
 * Subclasses supply the clock through currentTime(); every stored time uses that clock.
 */
public abstract class BatteryTimeEstimator {

    /**
     * Average value storages by charging source
     */
    public final Map averageStorages = new HashMap();

    /**
     * samples[0] is always the newest sample. Older samples move to higher indices, and once 250
     * are held the oldest drops off. Null entries only follow the filled ones, so loops stop at
     * the first null.
     */
    public Sample[] samples = new Sample[250];
    public final EstimateState state;
    public final SampleStorage storage;

    public static final Logger LOG = LoggerFactory.getLogger(BatteryTimeEstimator.class);

    public BatteryTimeEstimator(SampleStorage storage) {
        state = new EstimateState();
        this.storage = storage;
        // The samples must be restored before updateStartTime(), which reads them to find the
        // current run.
        storage.restore(samples);
        state.updateStartTime();
    }

    public abstract long currentTime();

    public long getAcDischargeSpeed() {
        state.updateEstimate();
        final AverageStorage averageValuesStorage = getStorage(ChargingSource.AC);
        if (averageValuesStorage != null) {
            return averageValuesStorage.getDischargeSpeed();
        }
        return -1;
    }

    /**
     * @return time when we either started charging or started discharging
     */
    public long getStartTime() {
        return state.startTime;
    }

    /**
     * @return estimated time remaining (selected charging source / discharging)
     */
    public long getEstimate() {
        // guarantee state is recomputed if needed
        state.updateEstimate();
        // Returns -1 only in the NOT_ENOUGH_DATA state; any other state returns the stored
        // estimate.
        return state.state != ComputeState.NOT_ENOUGH_DATA ? state.estimate : -1;
    }

    public boolean isDischarging() {
        return !state.charging;
    }

    public boolean isEmpty() {
        return samples[0] == null;
    }

    public void putStorage(AverageStorage storage) { averageStorages.put(storage.getChargingSource(), storage); }

    /**
     * @param level              0-100, -1 is ignored
     * @param millivolt          stored as the last voltage value
     * @param decicelsius        stored as the last temperature value
     * @param charging           current charging state
     * @param docked             whether device is inside a dock or not
     * @param chargingSource     power source used for charging
     * @param hint               stored as the capacity level
     * @param changeListener     notified when we added a sample
     */
    public void addSample(int level, int millivolt, int decicelsius, boolean charging,
                          boolean docked, ChargingSource chargingSource, int hint,
                          ChangeListener changeListener) {
        // A level of -1 records nothing: voltage, temperature and source are left as they were.
        if (level == -1) {
            LOG.warn("Unknown dock level ignored.");
            return;
        }
        state.voltage = millivolt;
        state.temperature = decicelsius;
        state.capacity = hint;
        state.docked = docked;
        final ChargingSource previousSource = state.source;
        state.source = chargingSource;
        // The start time resets when the charging flag flips, or on the first sample. A source
        // change alone does not reset it. This compares against state.charging before it is
        // overwritten below.
        if (charging != state.charging || state.startTime == -1) {
            state.startTime = currentTime();
        }
        final boolean dockChange = level != state.dockLevel;
        // Computed before state.charging is updated, so it sees the previous charging flag and
        // source.
        final boolean chargeChange = charging != state.charging || chargingSource != previousSource;
        final boolean infoChanged = dockChange || chargeChange;
        state.charging = charging;
        if (chargeChange) {
            // Runs before the new sample is shifted in, so it measures the run that has just
            // ended.
            state.updateLongTermStats();
        }

        // A sample is stored only when the level, charging flag or source changed. Repeated
        // readings at the same level only update voltage, temperature, capacity and dock state.
        if (infoChanged) {
            LOG.debug("- addInfo({},{},{},{},{},{},{})", level, millivolt, decicelsius, charging, docked, chargingSource, hint);
            // copy elements to the "right"
            System.arraycopy(samples, 0, samples, 1, samples.length - 1);
            // create a new sample
            final Sample sample = new Sample();
            sample.time = currentTime();
            sample.level = level;
            sample.charging = charging;
            sample.chargingSource = chargingSource;
            storage.save(sample);
            samples[0] = sample;
            // Marks the data DIRTY so the next getter recomputes the estimate.
            state.state = ComputeState.DIRTY;
            state.dockLevel = level;
            if (changeListener != null) changeListener.onChange();
        }
    }

    /**
     * Charge speed for {@code chargingSource} averages.
     * @param chargingSource source
     * @return charge speed or -1 if there is no storage for the source.
     */
    public long getChargeSpeedFor(ChargingSource chargingSource) {
        AverageStorage avg = getStorage(chargingSource);
        if (avg != null) {
            return avg.getChargeSpeed();
        }
        return -1;
    }

    public long getTimeToEmpty() {
        state.updateEstimate();
        // Milliseconds per level step from the sample-based path. It stays -1 until that path
        // succeeds, because the fallback to averages does not update it.
        return state.lastDelta;
    }

    /**
     * @param chargeSource source of power
     * @return {@link AverageStorage} for the given {@code chargeSource}
     */
    public final AverageStorage getStorage(ChargingSource chargeSource) {
        return (AverageStorage) averageStorages.get(chargeSource);
    }

    public ChargingSource getLastChargingSource() {
        return state.source;
    }

    /**
     * @return capacity level
     */
    public int getCapacityLevel() {
        return state.capacity;
    }

    /**
     * @return last recorded level
     */
    public int getLevel() {
        return state.dockLevel;
    }

    /** @return last temperature in tenths of a degree Celsius */
    public float getTemperature() {
        return state.temperature;
    }

    /** @return last voltage in millivolts */
    public float getVoltage() {
        return state.voltage;
    }

    public long getDischargeTimeFor(ChargingSource chargingSource) {
        AverageStorage avg = getStorage(chargingSource);
        if (avg != null) {
            return avg.getDischargeTime();
        }
        return -1;
    }

    public long getAcChargeTime() {
        final AverageStorage avg = getStorage(ChargingSource.AC);
        return avg == null ? 0 : avg.getChargeTime();
    }

    /**
     * @return minimum number of samples required to store average data
     */
    public int getMinSampleCount() {
        // updateLongTermStats stores an average only when the run reaches an index greater than
        // this, that is at least 17 samples.
        return 15;
    }

    /**
     * @return The samples array. The returned value is never null
     * @throws NullPointerException when the samples array is null
     */
    @SuppressWarnings("ConstantConditions")
    public Sample[] getSampleArray() {
        return Objects.requireNonNull(samples, "Instance " + this + " has null samples array");
    }

    public boolean isDocked() {
        return state.docked;
    }

    public static class Sample {
        public long time;
        // level is between 0 and 100
        public int level;
        public boolean charging;
        public ChargingSource chargingSource;
        public boolean restoredFromFile;

        @Override
        public String toString() {
            return "Sample{" +
                    "time=" + time +
                    ", level=" + level +
                    ", charging=" + charging +
                    ", chargingSource=" + chargingSource +
                    ", restoredFromFile=" + restoredFromFile +
                    '}';
        }
    }

    /**
     * Reads the enclosing samples array and averageStorages; it holds no samples of its own.
     */
    public class EstimateState {
        /**
         * Represents the state of the data (available, outdated, not enough data...)
         */
        public ComputeState state = ComputeState.DIRTY;

        public int dockLevel = -1;
        /**
         * Weights used when computing the remaining time
         */
        public final int[] weights = new int[] {3, 3, 2, 2, 1};
        public long estimate;
        public float voltage;
        public float temperature;
        public boolean charging;
        public boolean docked = false;

        /**
         * Last computed average time per level step
         */
        public long lastDelta = -1;
        /**
         * Android provided battery capacity hint
         */
        public int capacity = 1;
        /**
         * The last time we started charging/discharging
         */
        public long startTime = -1;
        public ChargingSource source = ChargingSource.UNKNOWN;
        public long lastLevel;

        /**
         * Initializes {@link #startTime} from the stored samples if it is not set yet
         */
        public void updateStartTime() {
            // The start time becomes the time of the oldest sample in the newest run with the same
            // charging flag and source. For example, if samples 0–2 are charging on AC and sample
            // 3 is discharging, startTime is samples[2].time. If no change is found, it stays at
            // samples[0].time.
            synchronized (this) {
                if (startTime != -1) return;
                if (samples[0] == null)
                    return;

                startTime = samples[0].time;
                charging = samples[0].charging;

                if (samples[1] == null)
                    return;

                final boolean initialCharging = samples[0].charging;
                final ChargingSource initialSource = samples[0].chargingSource;

                for (int i = 1; i < samples.length; i++) {
                    if (samples[i] == null)
                        return;
                    if (initialCharging != samples[i].charging || initialSource != samples[i].chargingSource) {
                        startTime = samples[i - 1].time;
                        break;
                    }
                }
            }
        }

        public final AverageStorage currentStorage(boolean isCharing) {
            return storageFor(isCharing, source);
        }

        /**
         * While discharging, the AC storage is used whatever the source is.
         */
        public final AverageStorage storageFor(boolean isCharging, ChargingSource source) {
            if (isCharging) {
                return (AverageStorage) averageStorages.get(source);
            }
            return (AverageStorage) averageStorages.get(ChargingSource.AC);
        }

        /**
         * Recomputes the estimate when the data is dirty
         */
        public synchronized void updateEstimate() {
            // Only run when state is DIRTY and we have 2 samples with same charging source.
            if (state != ComputeState.DIRTY) {
                return;
            }

            // Fewer than two samples is too little for a rate, so the long-term averages are used
            // instead.
            if (samples[0] == null || samples[1] == null) {
                useAverage();
                return;
            }

            // 2 samples with different charging source, we need to do this otherwise we will mix data and
            // returned value will be very weird
            if (samples[0].chargingSource != samples[1].chargingSource) {
                useAverage();
                return;
            }

            final LevelMatcher comparator;

            // If the level rose between the two newest samples, only rising steps count;
            // otherwise, including equal levels, only falling steps count. The matcher gets the
            // older level first.
            if (samples[0].level > samples[1].level) {
                state = ComputeState.READY;
                comparator = (a, b) -> isLess(a, b);
            } else {
                state = ComputeState.READY;
                comparator = new IntGreaterThan();
            }

            final Calculator calculator = new Calculator(comparator).calculate();
            final int numberOfSamples = calculator.getSampleCount();

            // A count of 2 or less means at most one step matched. Above 2, the strict comparison
            // guarantees a non-zero weighted span, so the division below cannot hit zero.
            if (numberOfSamples <= 2) {
                useAverage();
                return;
            }

            final long averageDelta = calculator.getAverageDelta();

            LOG.debug("Delta 1pct speed {} ms ({} samples)...", averageDelta, numberOfSamples);
            // Milliseconds per level step times the steps left: 100 minus the level when charging,
            // the level itself when discharging. For example, 60,000 ms per step at level 40 while
            // discharging gives 2,400,000 ms.
            estimate = scaledEstimate(charging, averageDelta);
            lastDelta = averageDelta;
        }

        public final String formatSources(Set<ChargingSource> chargingSources) {
            final StringBuilder sb = new StringBuilder();
            Iterator<ChargingSource> it = chargingSources.iterator();
            while (it.hasNext()) {
                sb.append(it.next().name());
                if (it.hasNext()) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }

        public final long scaledEstimate(boolean charging, long averageDelta) {
            if (samples[0] == null) return -1;
            return averageDelta * (charging ? (100 - samples[0].level) : samples[0].level);
        }

        /**
         * Falls back to the long-term speed for the current source. The state becomes
         * NOT_ENOUGH_DATA when there is no storage or no newest sample, READY when a speed is
         * known, and DIRTY otherwise, so the next read tries again.
         */
        public final void useAverage() {
            LOG.debug("Trying to use average data (charging={})...", charging);
            AverageStorage storage = currentStorage(charging);

            long speed = -1;
            if (storage != null) {
                // if we are charging, use the charge speed
                if (charging) {
                    speed = storage.getChargeSpeed();
                } else {
                    speed = storage.getDischargeSpeed();
                }
                LOG.debug("Average speed from storage {}: {}...", storage, speed);
            } else {
                LOG.debug("Storage is null, returning NOT_ENOUGH_DATA...");
                state = ComputeState.NOT_ENOUGH_DATA;
            }
            if (speed != -1) {
                estimate = scaledEstimate(charging, speed);
                if (estimate != -1) state = ComputeState.READY;
                else state = ComputeState.NOT_ENOUGH_DATA;
            } else if (storage != null) {
                estimate = -1;
                state = ComputeState.DIRTY;
            }
        }

        /**
         * Measures the newest run with the same source and charging flag, stopping at restored
         * samples. It stores time span over level span, for example i = 20, 3,600,000 ms and 30
         * levels give 120,000 ms per level.
         */
        public void updateLongTermStats() {
            if (samples[0] == null)
                return;

            LOG.debug("updateLongTermStats() called...");

            final ChargingSource initialSource = samples[0].chargingSource;
            final boolean initialCharging = samples[0].charging;

            // find the last sample of the run with the same source and charging state
            int i = 0;
            for (int j = 1; j < samples.length; j++) {

                if (samples[j] == null)
                    break;

                if (samples[j].chargingSource != initialSource ||  samples[j].charging != initialCharging) {
                    break;
                }

                // The run ends at restored samples, so only samples recorded in this session feed
                // the average.
                if (samples[j].restoredFromFile) {
                    break;
                }

                i = j;
            }

            LOG.debug("updateLongTermStats(): maxI={}...", i);

            final int minSamples = getMinSampleCount();
            if (i > minSamples) {
                final long newestTime = samples[0].time;
                final long newestLevel = samples[0].level;

                final long oldestTime = samples[i].time;
                final long oldestLevel = samples[i].level;

                // Absolute values let the same code handle rising levels (charging) and falling
                // levels (discharging).
                final long timeDelta = Math.abs(newestTime - oldestTime);
                final long levelDelta = Math.abs(newestLevel - oldestLevel);

                final AverageStorage averageValuesStorage = storageFor(initialCharging, initialSource);
                LOG.debug("Storing average value {}/{}={} into storage {}", timeDelta, levelDelta, levelDelta == 0 ? "n/a" : timeDelta / levelDelta, averageValuesStorage);
                lastLevel = newestLevel;
                if (averageValuesStorage == null) {
                    LOG.warn("averageValuesStorage is null, charging={}, chargingSource={}, chargingSourceAverageValuesStorageMap=`{}`",
                            initialCharging, initialSource, formatSources(averageStorages.keySet()));
                    return;
                }
                averageValuesStorage.addAverage(timeDelta, levelDelta, initialCharging);
            } else {
                LOG.debug("updateLongTermStats(): !(maxI({}) > {})), not storing!", i, minSamples);
            }
        }

        public static boolean isLess(int a, int b) {
            return a < b;
        }

        public static boolean isGreater(int a, int b) {
            return a > b;
        }

        /**
         * Computes a weighted average of time per level step over the newest same-source run. For
         * example, two steps of 60,000 ms and 90,000 ms, each of one level and weight 3, give
         * 450,000 / 6 = 75,000 ms.
         */
        public class Calculator {
            public long weightedDelta;
            public long weightedSpan;
            public int sampleCount;
            public final LevelMatcher comparator;

            public Calculator(final LevelMatcher comparator) {
                this.comparator = comparator;
            }

            public long getAverageDelta() {
                return weightedDelta / weightedSpan;
            }

            public int getSampleCount() {
                return sampleCount;
            }

            public Calculator calculate() {
                // Requires samples[0] to be non-null; updateEstimate checks this before calling.
                sampleCount = 1;
                // we CANNOT mix different charge sources!
                final ChargingSource initialChargingSource = samples[0].chargingSource;
                for (int i = 1; i < samples.length; i++) {
                    // No other samples, nothing more to do.
                    if (samples[i] == null) {
                        break;
                    }

                    // the current run ends at a different charging source
                    if (samples[i].chargingSource != initialChargingSource) {
                        break;
                    }

                    // the current run ends at samples restored from a file
                    if (samples[i].restoredFromFile) {
                        break;
                    }

                    // Steps in the other direction, or with no level change, are skipped but do
                    // not end the run.
                    if (!comparator.matches(samples[i].level, samples[i - 1].level)) {
                        continue;
                    }

                    LOG.debug("Calculation: processing sample {}", samples[i]);
                    final long weight = weightAt(i);
                    weightedDelta += Math.abs(samples[i].time - samples[i - 1].time) * weight;
                    weightedSpan += weight * Math.abs(samples[i].level - samples[i - 1].level);
                    sampleCount++;
                }
                LOG.debug("Calculation finished, numberOfSamples={}", sampleCount);
                return this;
            }

            public final long weightAt(int i) {
                long weight;
                if (i - 1 < weights.length) {
                    weight = weights[i - 1];
                } else {
                    weight = weights[weights.length - 1];
                }
                return weight;
            }
        }
    }

    public enum ComputeState {
        /**
         * Ready to return remaining estimated time
         */
        READY,
        /**
         * Not enough samples
         */
        NOT_ENOUGH_DATA,
        /**
         * Samples changed since the last computation, so the estimate must be recomputed.
         */
        DIRTY
    }

    /**
     * The estimator passes the older sample's level as a and the newer one as b.
     */
    public interface LevelMatcher {
        /**
         * @param a sample level
         * @param b sample level
         * @return return {@code true} if {@code a} matches {@code b} in the context of battery level
         */
        boolean matches(int a, int b);
    }

    public interface ChangeListener {
        void onChange();
    }
}
