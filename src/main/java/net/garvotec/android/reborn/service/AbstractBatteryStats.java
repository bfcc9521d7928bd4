/*
 * Keeps a newest-first history of battery samples and turns it into a charge or discharge speed
 * and a time to full or empty. addInfo updates the current readings on every call. It records a
 * sample, marks the cached results DIRTY and fires the callback only when the level, the charging
 * flag or the charging source changes. A change of flag or source first feeds the run that just
 * ended into a per-source AverageValuesStorage. Readers such as remainingTimeToComplete and
 * getAverageSpeed call recalcIfNeeded, which weights recent level steps in one direction and falls
 * back to the stored long-term averages when too few steps exist. Samples are loaded from and
 * written to an AbstractSamplesStorage, and discharge averages are read from and written to the
 * storage registered for AC.
 */
package net.garvotec.android.reborn.service;

import android.os.BatteryManager;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores battery stats and calculates charging time.
 */
public class AbstractBatteryStats {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractBatteryStats.class);

    /**
     * Returned by getSampleLengthThreshold. updateLongTermStats stores an average only when the
     * oldest index of a run exceeds it, so with 15 a run needs at least 17 samples.
     */
    public static final int DEFAULT_NUMBER_OF_SAMPLES_THRESHOLD = 15;
    /**
     * Capacity of the history array; once it is full, each new sample shifts the oldest entry at
     * index 249 out.
     */
    private static final int NUMBER_OF_SAMPLES_RECORDED = 250;
    public static final int VOLTAGE_UNKNOWN = Integer.MIN_VALUE;
    public static final int TEMPERATURE_UNKNOWN = -10000;
    public static final long NUMBER_OF_SAMPLES_UNKNOWN = -1L;
    public static final long TIME_UNKNOWN = -1;
    public static final long SPEED_UNKNOWN = -1L;
    public static final int DOCK_STATE_UNKNOWN = 0;
    public static final int DOCK_LEVEL_UNKNOWN = -1;
    public static final int DOCK_STATE_UNDOCKED = 1;
    public static final int DOCK_STATE_CHARGING = 2;
    public static final int DOCK_STATE_DOCKED = 3;
    public static final int DOCK_STATE_DISCHARGING = 4;
    public static final String DOCK_LEVEL = "dock_level";
    public static final String DOCK_STATUS = "dock_status";

    /**
     * One storage per charging source, keyed by the source each storage reports itself; the AC
     * entry also holds the discharge averages.
     */
    private final Map<ChargingSource, AverageValuesStorage> chargingSourceAverageValuesStorageMap = new HashMap<>();

    /**
     * Newest-first history: index 0 is the latest sample, and the first null marks the end of
     * recorded data.
     */
    private Sample[] samples = new Sample[NUMBER_OF_SAMPLES_RECORDED];
    private CalculatedStats calculatedStats = new CalculatedStats();

    /**
     * Responsible for storing and loading samples.
     */
    private final AbstractSamplesStorage abstractSamplesStorage;

    /**
     * Order matters: loadSamples must fill the array before findCharginStatusTimeIfPossible scans
     * it to set the initial charging flag and change time. currentLevel stays -1 here, so the
     * first accepted addInfo counts as a level change.
     */
    protected AbstractBatteryStats(AbstractSamplesStorage abstractSamplesStorage) {
        this.abstractSamplesStorage = abstractSamplesStorage;
        this.abstractSamplesStorage.loadSamples(this.samples);
        this.calculatedStats.findCharginStatusTimeIfPossible();
    }

    /**
     * A later storage reporting the same charging source replaces the earlier one in the map.
     */
    public void addAverageValuesStorage(AverageValuesStorage storage) {
        chargingSourceAverageValuesStorageMap.put(storage.getChargingSource(), storage);
    }

    public int getCurrentLevel() {
        return this.calculatedStats.currentLevel;
    }

    /**
     * Adds new battery level information into the stats. Performs recalculation of discharge /
     * charging speeds.
     *
     * @param level         new battery level
     * @param temperature   battery temperature
     * @param voltage       battery voltage
     * @param charging      whether is battery charging
     * @param docked        whether is docked
     * @param chargingSource what is the charging source (AC, USB)
     */
    public void addInfo(
            int level,
            int temperature,
            int voltage,
            boolean charging,
            boolean docked,
            ChargingSource chargingSource,
            int health,
            AbstractBatteryStats.OnSomethingChangedCallback onSomethingChangedCallback) {
        // A level equal to DOCK_LEVEL_UNKNOWN (-1) is dropped before any field is touched, so
        // temperature, voltage and charging state also keep their previous values.
        if (level == DOCK_LEVEL_UNKNOWN) {
            LOGGER.warn("Unknown dock level ignored.");
            return;
        }

        this.calculatedStats.currentTemperature = temperature;
        this.calculatedStats.currentVoltage = voltage;
        this.calculatedStats.currentHealth = health;

        this.calculatedStats.docked = docked;
        // Kept so that a switch of source, for example from USB to AC, is detected even when the
        // charging flag stays the same.
        ChargingSource previousChargingSource = this.calculatedStats.currentChargingSource;
        this.calculatedStats.currentChargingSource = chargingSource;

        // This compares against the previous flag, which is overwritten only further down. The
        // first call also stamps the time, because the field starts as TIME_UNKNOWN. A change of
        // source alone does not restamp it.
        if (charging != this.calculatedStats.charging
            || this.calculatedStats.chargingStatusChangedOn == TIME_UNKNOWN) {
            this.calculatedStats.chargingStatusChangedOn = getCurrentTime();
        }

        // was level/charging state changed?
        boolean levelChanged = level != this.calculatedStats.currentLevel;
        // Either a flipped charging flag or a different source ends the current run of samples.
        boolean chargingStatusChanged
                = charging != this.calculatedStats.charging
                || chargingSource != previousChargingSource;
        boolean levelOrChargingChanged = levelChanged || chargingStatusChanged;

        this.calculatedStats.charging = charging;

        // Runs before the new sample is inserted, so samples[0] is still the last sample of the
        // run that just ended, and its average is credited to that run's flag and source.
        if (chargingStatusChanged) {
            this.calculatedStats.updateLongTermStats();
        }

        // Temperature, voltage, health, docked and source have already been updated; only the
        // history, the DIRTY flag and the callback are skipped.
        if (!levelOrChargingChanged) {
            return;
        }
        LOGGER.debug("- addInfo({},{},{},{},{},{},{})", level, temperature, voltage, charging,
                docked, chargingSource, health);

        // make space
        System.arraycopy(this.samples, 0, this.samples, 1, this.samples.length - 1);
        // store sample
        Sample sample = new Sample();
        // The shift above moved every entry one slot older and dropped the one at index 249. The
        // sample time comes from the same clock as chargingStatusChangedOn.
        sample.time = getCurrentTime();
        sample.level = level;
        sample.charging = charging;
        sample.chargingSource = chargingSource;
        // The sample goes to storage before it is placed at index 0; restoredFromFile stays false
        // for live samples.
        this.abstractSamplesStorage.storeSample(sample);
        this.samples[0] = sample;

        // recalculation is necessary now
        this.calculatedStats.status = CalculatedStatsStatus.DIRTY;

        // currentLevel changes only when a sample is recorded, so it equals samples[0].level after
        // each recording.
        this.calculatedStats.currentLevel = level;
        // The callback is optional and fires only when a new sample was stored.
        if (onSomethingChangedCallback != null) {
            onSomethingChangedCallback.somethingChanged();
        }
    }

    /**
     * Overridable clock in milliseconds, used both for sample times and for the charging change
     * time.
     */
    protected long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public boolean isDischarging() {
        return !this.calculatedStats.charging;
    }

    public boolean isDocked() {
        return this.calculatedStats.docked;
    }

    public long remainingTimeToComplete() {
        this.calculatedStats.recalcIfNeeded();
        // Returns -1 for NOT_ENOUGH_DATA. Any other status returns the stored timeToComplete,
        // which the fallback sets to -1 while no average is known.
        return this.calculatedStats.status != CalculatedStatsStatus.NOT_ENOUGH_DATA
               ? this.calculatedStats.timeToComplete : -1L;
    }

    public float getCurrentTemperature() {
        return this.calculatedStats.currentTemperature;
    }

    public float getCurrentVoltage() {
        return this.calculatedStats.currentVoltage;
    }

    /**
     * Also sets status to NOT_ENOUGH_DATA, so recalcIfNeeded does nothing and
     * remainingTimeToComplete returns -1 until addInfo marks the stats DIRTY again. Source,
     * docked, health, the change time and the registered storages are kept.
     */
    public void clear() {
        this.samples = new Sample[NUMBER_OF_SAMPLES_RECORDED];
        this.calculatedStats.clear();
    }

    /**
     * Samples are inserted only at index 0, so a null there means nothing is recorded.
     */
    public boolean isEmpty() {
        return this.samples[0] == null;
    }

    /**
     * Returns the last speed computed from recent samples. The fallback to stored averages does
     * not change this field, so it can stay TIME_UNKNOWN while remainingTimeToComplete already has
     * a value.
     */
    public long getAverageSpeed() {
        this.calculatedStats.recalcIfNeeded();
        return this.calculatedStats.averageSpeedDelta1Percent;
    }

    public int getCurrentHealth() {
        return this.calculatedStats.currentHealth;
    }

    public long getChargingStatusChangedOn() {
        return this.calculatedStats.chargingStatusChangedOn;
    }

    public ChargingSource getCurrentChargingSource() {
        return this.calculatedStats.currentChargingSource;
    }

    /**
     * @return minimum number of samples with the same charging state and source needed before
     * an average value is stored into the history.
     */
    protected int getSampleLengthThreshold() {
        return DEFAULT_NUMBER_OF_SAMPLES_THRESHOLD;
    }

    /**
     * One history entry; time is in milliseconds and level is the value passed to addInfo.
     * Recalculation and long-term averaging stop walking the history at the first sample flagged
     * restoredFromFile.
     */
    public static class Sample {
        public long time;
        public int level;
        public boolean charging;
        public ChargingSource chargingSource;
        /**
         * Indicates that the data comes from previous battery service run.
         */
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
     * Returns the internal array itself, newest first, so writes by the caller change the stats.
     */
    public Sample[] getSamples() {
        return this.samples;
    }

    /**
     * Invoked synchronously from addInfo, after a new sample is stored.
     */
    public static interface OnSomethingChangedCallback {
        public void somethingChanged();
    }

    /**
     * Discharge averages live in the AC storage regardless of the current source; the result is
     * TIME_UNKNOWN when no AC storage is registered.
     */
    public long getAverageDischargingSpeed() {
        // recalculate -- just in case this is called externally just after the info was posted
        this.calculatedStats.recalcIfNeeded();
        AverageValuesStorage storage = getAverageValuesStorage(ChargingSource.AC);
        if (storage != null) {
            return storage.getAverageDischargingSpeed();
        } else {
            return TIME_UNKNOWN;
        }
    }

    @Nullable
    private AverageValuesStorage getAverageValuesStorage(ChargingSource chargingSource) {
        return chargingSourceAverageValuesStorageMap.get(chargingSource);
    }

    /**
     * Returns 0 rather than NUMBER_OF_SAMPLES_UNKNOWN when no AC storage exists, unlike
     * getNumberOfChargingSamples.
     */
    public long getNumberOfDischargingSamples() {
        AverageValuesStorage storage = getAverageValuesStorage(ChargingSource.AC);
        if (storage != null) {
            return storage.getNumberOfDischargingSamples();
        }
        return 0L;
    }

    /**
     * Looks up the storage for the current charging source (UNKNOWN until addInfo sets one) and
     * returns TIME_UNKNOWN when none is registered for it.
     */
    public long getAverageChargingSpeed() {
        // recalculate -- just in case this is called externally just after the info was posted
        this.calculatedStats.recalcIfNeeded();

        AverageValuesStorage storage
                = this.chargingSourceAverageValuesStorageMap.get(this.calculatedStats.currentChargingSource);
        if (storage == null) {
            return TIME_UNKNOWN;
        }
        return storage.getAverageChargingSpeed();
    }

    /**
     * Same lookup for an explicit source, without triggering a recalculation.
     */
    public long getAverageChargingSpeed(ChargingSource chargingSource) {
        AverageValuesStorage storage
                = this.chargingSourceAverageValuesStorageMap.get(chargingSource);
        if (storage != null) {
            return storage.getAverageChargingSpeed();
        }
        return TIME_UNKNOWN;
    }

    /**
     * Returns NUMBER_OF_SAMPLES_UNKNOWN (-1) when no storage exists for the source.
     */
    public long getNumberOfChargingSamples(ChargingSource chargingSource) {
        AverageValuesStorage chargingStorage
                = this.chargingSourceAverageValuesStorageMap.get(chargingSource);
        if (chargingStorage != null) {
            return chargingStorage.getNumberOfChargingSamples();
        }
        return NUMBER_OF_SAMPLES_UNKNOWN;
    }

    /**
     * Holds the current readings and the cached results. While status is DIRTY, timeToComplete and
     * averageSpeedDelta1Percent must be recomputed from samples before they are read.
     */
    private class CalculatedStats {
        /**
         * -1 means no level is known yet; addInfo rejects -1, so any real level counts as a
         * change.
         */
        public int currentLevel = -1;

        /**
         * Starts as DIRTY so that the first read attempts a calculation.
         */
        public CalculatedStatsStatus status = CalculatedStatsStatus.DIRTY;

        /**
         * Weights of data records by importance (the lower number is, the less important it is).
         * Last weight is default for all remaining samples.
         */
        private final int[] WEIGHTS = new int[]{3, 3, 2, 2, 1};

        /**
         * Reflects the latest addInfo call or, right after construction, the newest loaded sample.
         */
        public boolean charging;

        /**
         * Whether the device is docked.
         */
        public boolean docked = false;

        /**
         * Milliseconds. The time needed to completely charge / discharge the battery.
         */
        public long timeToComplete;
        /**
         * Average charging/discharging speed in milliseconds per 1 % of battery level.
         */
        private long averageSpeedDelta1Percent = TIME_UNKNOWN;


        public float currentTemperature;
        public float currentVoltage;

        public int currentHealth = BatteryManager.BATTERY_HEALTH_UNKNOWN;

        /**
         * Set by the first addInfo call and whenever the charging flag flips, or in the
         * constructor from the loaded history.
         */
        public long chargingStatusChangedOn = TIME_UNKNOWN;

        /**
         * Starts as UNKNOWN; addInfo compares it by identity to detect a switch of source.
         */
        public ChargingSource currentChargingSource = ChargingSource.UNKNOWN;

        public long lastLongTermAverageLevelRecorded;

        /**
         * Acts only while DIRTY. The direction comes from the two newest levels, not from the
         * charging flag. Fewer than two samples, or a source change between them, goes straight to
         * the stored averages.
         */
        public synchronized void recalcIfNeeded() {
            if (this.status == CalculatedStatsStatus.DIRTY) {
                if (samples[0] == null || samples[1] == null
                    || samples[0].chargingSource != samples[1].chargingSource) {
                    tryToUseAverageData();
                    return;
                }

                Condition condition;
                // Equal levels take the discharging branch. Charging example: samples[0] is 50% at
                // 200000 ms and samples[1] is 49% at 140000 ms.
                if (samples[0].level > samples[1].level) {
                    // charging
                    status = CalculatedStatsStatus.READY;
                    condition = new Condition() {
                        @Override
                        public boolean compare(int olderLevel, int newerLevel) {
                            return olderLevel < newerLevel;
                        }
                    };
                } else {
                    // discharging
                    status = CalculatedStatsStatus.READY;
                    condition = new Condition() {
                        @Override
                        public boolean compare(int olderLevel, int newerLevel) {
                            return olderLevel > newerLevel;
                        }
                    };
                }

                // Continuing the example with samples[2] at 48% and 80000 ms gives two accepted
                // steps of 60000 ms per 1%, with weights 3 and 3: 360000/6 = 60000 ms per 1% and
                // numberOfSamples 3. With charging true, the time to complete is (100-50)*60000 =
                // 3000000 ms.
                StatsCalculation statsCalculation = new StatsCalculation(condition).invoke();
                int numberOfSamples = statsCalculation.getNumberOfSamples();
                // More than two means at least two accepted steps; fewer fall back to the
                // long-term averages.
                if (numberOfSamples > 2) {
                    long averageSpeedDelta1Percent = statsCalculation.getAverageSpeed();
                    LOGGER.debug("Delta 1pct speed {} ms ({} samples)...",
                            averageSpeedDelta1Percent, numberOfSamples);

                    // calculate the time to fully charge according to the calculated average speed
                    this.timeToComplete = timeToCompleteAccordingSpeed(charging, averageSpeedDelta1Percent);

                    this.averageSpeedDelta1Percent = averageSpeedDelta1Percent;
                } else {
                    tryToUseAverageData();
                }
            }
        }

        /**
         * Used when the recent samples are not enough. NOT_ENOUGH_DATA is set when no matching
         * storage exists or when the history is empty, and remainingTimeToComplete then returns
         * -1.
         */
        private void tryToUseAverageData() {
            LOGGER.debug("Trying to use average data (charging={})...", charging);
            // there is too low data to make any meaningful conclusion -- the average speed
            // should be used for the prediction
            AverageValuesStorage averageValuesStorage = getAverageValuesStorageInstance(charging);
            if (averageValuesStorage != null) {
                long averageSpeed;
                if (charging) {
                    averageSpeed = averageValuesStorage.getAverageChargingSpeed();
                } else {
                    averageSpeed = averageValuesStorage.getAverageDischargingSpeed();
                }
                LOGGER.debug("Average speed from storage {}: {}...", averageValuesStorage, averageSpeed);
                // If no average is known yet, status is set to DIRTY, so the next read tries again.
                if (averageSpeed != TIME_UNKNOWN) {
                    this.timeToComplete = timeToCompleteAccordingSpeed(charging, averageSpeed);
                    // TIME_UNKNOWN here can only come from an empty history, so no prediction is
                    // possible.
                    if (this.timeToComplete != TIME_UNKNOWN) {
                        this.status = CalculatedStatsStatus.READY;
                    } else {
                        this.status = CalculatedStatsStatus.NOT_ENOUGH_DATA;
                    }
                } else {
                    this.timeToComplete = TIME_UNKNOWN;
                    this.status = CalculatedStatsStatus.DIRTY;
                }
            } else {
                LOGGER.debug("Storage is null, returning NOT_ENOUGH_DATA...");
                this.status = CalculatedStatsStatus.NOT_ENOUGH_DATA;
            }
        }

        private AverageValuesStorage getAverageValuesStorageInstance(boolean charging) {
            return getAverageValuesStorageInstance(charging, this.currentChargingSource);
        }

        /**
         * Charging averages are kept per source, while discharge averages are kept only under AC,
         * whatever source was last active.
         */
        private AverageValuesStorage getAverageValuesStorageInstance(boolean charging, ChargingSource chargingSource) {
            if (charging) {
                // get value storage specific for charging source
                return chargingSourceAverageValuesStorageMap.get(chargingSource);
            } else {
                // get the storage for discharging - it is kept for the charging source "AC"
                return chargingSourceAverageValuesStorageMap.get(ChargingSource.AC);
            }
        }

        /**
         * Charging counts the percent left up to 100 and discharging the percent down to 0, both
         * from samples[0].level. Example: discharging at 30% with 60000 ms per 1% gives 1800000
         * ms.
         */
        private long timeToCompleteAccordingSpeed(boolean charging, long speed) {
            if (samples[0] == null) {
                return TIME_UNKNOWN;
            }

            if (charging) {
                return (100 - samples[0].level) * speed;
            } else {
                return samples[0].level * speed;
            }
        }

        public void clear() {
            this.currentLevel = -1;
            this.currentTemperature = 0;
            this.currentVoltage = 0;
            this.charging = false;
            this.status = CalculatedStatsStatus.NOT_ENOUGH_DATA;
        }

        public long getAverageDischargingSpeed() {
            AverageValuesStorage averageValuesStorageInstance
                    = getAverageValuesStorageInstance(this.charging);
            return averageValuesStorageInstance.getAverageDischargingSpeed();
        }

        /**
         * Scans back from samples[0] while the source and charging flag match and no sample is
         * restored; maxI ends as the oldest index of that run.
         */
        public void updateLongTermStats() {
            if (samples[0] != null) {
                LOGGER.debug("updateLongTermStats() called...");
                // get the known source of the samples
                final ChargingSource source = samples[0].chargingSource;
                final boolean charging = samples[0].charging;
                int maxI = 0;
                for (int i = 1; i < samples.length && samples[i] != null &&
                                samples[i].chargingSource == source && samples[i].charging == charging
                                && !samples[i].restoredFromFile; ++i) {
                    maxI = i;
                }
                LOGGER.debug("updateLongTermStats(): maxI={}...", maxI);
                int sampleLengthThreshold = getSampleLengthThreshold();
                // Example: maxI 20, with samples[0] at 80% and samples[20] at 60% 1200000 ms
                // earlier, gives timeDelta 1200000 and levelDelta 20, logged as 60000 ms per 1%.
                // With threshold 15, runs of 16 samples or fewer are not stored.
                if (maxI > sampleLengthThreshold) {
                    // enough samples with the same charging state and source are available
                    long time = samples[0].time;
                    long level = samples[0].level;
                    long toTime = samples[maxI].time;
                    long toLevel = samples[maxI].level;
                    // Both deltas are absolute values, so the same pair of numbers serves charging
                    // and discharging runs.
                    long timeDelta = Math.abs(time - toTime);
                    long levelDelta = Math.abs(level - toLevel);

                    AverageValuesStorage storage
                            = getAverageValuesStorageInstance(charging, source);
                    LOGGER.debug("Storing average value {}/{}={} into storage {}",
                            timeDelta, levelDelta, (levelDelta != 0 ? timeDelta / levelDelta : TIME_UNKNOWN), storage);
                    this.lastLongTermAverageLevelRecorded = level;
                    // Without a storage for that flag and source, the run's average is discarded.
                    if (storage != null) {
                        storage.addSample(timeDelta, levelDelta, charging);
                    }
                } else {
                    LOGGER.debug("updateLongTermStats(): !(maxI({}) > {})), not storing!",
                            maxI, sampleLengthThreshold);
                }
            }
        }

        /**
         * We try to find out the time when the charging status was recorded if proper information
         * is available.
         */
        public synchronized void findCharginStatusTimeIfPossible() {
            // Acts only while chargingStatusChangedOn is TIME_UNKNOWN. On the first sample whose
            // flag or source differs from samples[0], it uses the time of the sample just newer
            // than it, which is the oldest one of the newest run. If the loop reaches the end of
            // the data first, samples[0].time is kept.
            if (this.chargingStatusChangedOn == TIME_UNKNOWN) {
                // we don't know the status time yet
                if (samples[0] != null) {
                    this.chargingStatusChangedOn = samples[0].time;
                    this.charging = samples[0].charging;
                    if (samples[1] != null) {
                        final boolean chargingStatusOfFirstRecord = samples[0].charging;
                        final ChargingSource chargingSourceOfFirstRecord = samples[0].chargingSource;
                        for (int i = 1; i < samples.length; i++) {
                            if (samples[i] != null) {
                                if (chargingStatusOfFirstRecord != samples[i].charging || chargingSourceOfFirstRecord
                                        != samples[i].chargingSource) {
                                    // we found the earliest record where the charging
                                    // status/source changed
                                    this.chargingStatusChangedOn = samples[i - 1].time;

                                    return;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Walks the history from index 1 and adds weighted time and level steps for each pair that
         * moves in the direction of the condition. Pairs moving the other way are skipped without
         * ending the walk.
         */
        private class StatsCalculation {
            private final Condition condition;
            /**
             * weightsSum holds the weighted level change and deltasSum the weighted elapsed time,
             * so their quotient is milliseconds per 1%.
             */
            private long weightsSum;
            private long deltasSum;
            // always at least 1
            private int numberOfSamples;

            public StatsCalculation(Condition condition) {
                this.condition = condition;
            }

            /**
             * Called only when numberOfSamples > 2. Each accepted step has a nonzero level change
             * and a positive weight, so weightsSum is positive at that point.
             */
            public long getAverageSpeed() {
                return deltasSum / weightsSum;
            }

            public StatsCalculation invoke() {
                this.numberOfSamples = 1; // the condition is fulfilled by default for the 0th sample
                // get the ChargingSource for the 0th sample as the reference -- all the samples in the
                // history should have the same charging source (otherwise it makes no sense)
                final ChargingSource chargingSource = samples[0].chargingSource;
                // Stops at the end of the data, at the first sample with another source, or at the
                // first restored sample; the charging flag of each sample is not checked here.
                for (int i = 1; i < samples.length && samples[i] != null
                                && samples[i].chargingSource == chargingSource
                                && !samples[i].restoredFromFile; ++i) {
                    // Arguments are passed older first, so a charging condition accepts 49 then 50
                    // and skips 50 then 49.
                    if (condition.compare(samples[i].level, samples[i - 1].level)) {
                        LOGGER.debug("Calculation: processing sample {}", samples[i]);
                        long weight = weight(i);
                        this.deltasSum += Math.abs(samples[i].time - samples[i - 1].time) * weight;
                        this.weightsSum += Math.abs(samples[i].level - samples[i - 1].level) * weight;
                        this.numberOfSamples++;
                    }
                }
                LOGGER.debug("Calculation finished, numberOfSamples={}", this.numberOfSamples);
                return this;
            }

            /**
             * The pair (i, i-1) gets WEIGHTS[i-1]: the two newest steps weigh 3, the next two
             * weigh 2, and every older step weighs 1.
             */
            private long weight(int i) {
                if (i - 1 < WEIGHTS.length) {
                    return WEIGHTS[i - 1];
                }

                // all numbers out of range has the default weight assigned as the last weight in
                // array
                return WEIGHTS[WEIGHTS.length - 1];
            }

            public int getNumberOfSamples() {
                return this.numberOfSamples;
            }
        }
    }

    /**
     * recalcIfNeeded acts only on DIRTY; READY and NOT_ENOUGH_DATA both stop recalculation until
     * addInfo marks the stats DIRTY again.
     */
    private enum CalculatedStatsStatus {
        READY,
        NOT_ENOUGH_DATA,
        /**
         * Recalculation is necessary.
         */
        DIRTY
    }

    /**
     * Receives the older level first; both implementations accept only a strict rise or a strict
     * fall.
     */
    private static interface Condition {
        boolean compare(int olderLevel, int newerLevel);
    }
}
