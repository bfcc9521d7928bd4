/*
 * Persists estimator samples as CSV lines, one file per day, and reads them back newest first.
 * Times are shifted by timeOffset on save and shifted back on restore, so the files hold
 * wall-clock times while the estimator keeps its own clock. restore first deletes files outside
 * the retention window, then parses each kept day's file into a TreeMap sorted newest first and
 * copies the newest entries into the caller's array. Subclasses supply the logInfo and logError
 * sinks.
 */
package app.battery;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores samples in the file system.
 * The format used is CSV (comma-separated values).
 */
public abstract class DailyFileStorage extends SampleStorage {

    public final String directory;
    public final String prefix;
    public final int retentionDays;
    /**
     * Difference between the wall clock and the estimator's clock, fixed at construction and used
     * by both save and parseLine.
     */
    public final long timeOffset;
    public static final Logger LOG = LoggerFactory.getLogger(DailyFileStorage.class);

    /**
     * @param directory       filepath where to save the data
     * @param prefix          file prefix
     * @param retentionDays   number of days before data is deleted
     * @param initialTimeHint value given by {@link BatteryTimeEstimator#currentTime()}
     */
    public DailyFileStorage(String directory, String prefix, int retentionDays, long initialTimeHint) {
        this.directory = directory;
        this.prefix = prefix;
        this.retentionDays = retentionDays;
        // Example: if now() is 1,000,000 and the hint is 400, the offset is 999,600, so an
        // estimator time of 500 is written as 1,000,100.
        timeOffset = now() - initialTimeHint;
    }

    /**
     * Log info messages.
     */
    public abstract void logInfo(String message);

    /**
     * Log error messages + exception.
     */
    public abstract void logError(String message, Throwable t);

    @Override
    public void restore(BatteryTimeEstimator.Sample[] samples) {
        final long currentTime = now();

        // only keep files in the last "retentionDays" days
        deleteOldFiles();

        // Keys are sample times, so a duplicate time keeps only the line parsed last; the reverse
        // comparator puts the newest time first.
        final TreeMap<Long, BatteryTimeEstimator.Sample> tree = new TreeMap<>(new ReverseLongComparator());

        // check files for the last "retentionDays" days
        final long maxTime = currentTime - retentionDays * 86400L * 1000L;
        // The bound is exclusive, so retentionDays = 3 checks the files for today, yesterday and
        // the day before, the same names deleteOldFiles keeps.
        for (long time = currentTime; time > maxTime; time -= 86400L * 1000L) {
            final File f = fileFor(time);
            logInfo("Processing file " + f.getAbsolutePath());
            if (!f.exists()) {
                logInfo("File does not exist...");
                continue;
            }
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(f);
                bufferedReader = new BufferedReader(fileReader);

                for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                    // Lines that fail to parse are skipped inside parseLine, so one bad row does
                    // not stop the rest of the file.
                    parseLine(tree, line, timeOffset);
                }
            } catch (IOException e) {
                logError("Error reading file " + f.getAbsolutePath(), e);
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException closeFileError) {
                        logError("Error closing file reader", closeFileError);
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException closeFileError) {
                        logError("Error closing buffered reader", closeFileError);
                    }
                }
            }
        }

        // Fills the array from index 0 with the newest samples and stops when it is full; slots
        // past the restored count keep their previous contents.
        int i = 0;
        for (final Long key : tree.keySet()) {
            samples[i++] = tree.get(key);
            if (i >= samples.length) {
                break;
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Restored array: {}", Arrays.toString(samples));
        }
    }

    @Override
    public void save(BatteryTimeEstimator.Sample sample) {
        // Converts to wall-clock time so that the day file and the stored value match what restore
        // reads back.
        final long sampleTime = sample.time + timeOffset;
        Writer writer = null;
        File f = null;
        try {
            // get the file for the time stamp of the new sample
            f = fileFor(sampleTime);
            logInfo("Writing sample " + sampleTime + " into " + f.getAbsolutePath());
            final File dir = f.getParentFile();
            // If mkdirs fails, the failure is only logged and the FileWriter below still tries the
            // write, so the IOException path reports it.
            if (dir != null && !dir.exists()) {
                if (!dir.mkdirs()) {
                    logError("Unable to create folder " + dir.getAbsolutePath(), new Exception());
                } else {
                    logInfo("Parent " + dir.getAbsolutePath() + " created");
                }
            }
            // Opened in append mode, so each call adds one line, such as "1000100,57,1,AC", to the
            // day's file.
            writer = new FileWriter(f, true);
            // time, level, charging flag and charging source
            writer.append(Long.toString(sampleTime)).append(",")
                    .append(Integer.toString(sample.level)).append(",")
                    .append(sample.charging ? "1" : "0").append(",")
                    .append(sample.chargingSource.name())
                    .append("\n");
        } catch (IOException e) {
            logError("Error opening file " + f.getAbsoluteFile(), e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logError("Error closing file " + f.getAbsoluteFile(), e);
                }
            }
        }
    }

    public final File fileFor(long time) {
        // Integer division by the milliseconds in a day gives the day number since the epoch; for
        // example, time 172,800,000 maps to prefix_2.txt.
        final long day = time / 86400L / 1000L;
        return new File(directory, prefix + "_" + day + ".txt");
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public static void parseLine(TreeMap<Long, BatteryTimeEstimator.Sample> tree, String line, long timeOffset) {
        LOG.debug("Processing line {}", line);
        final String[] parts = line.split(",");
        // must have at least 3 entries: time, level and flag charging
        if (parts.length <= 2) {
            LOG.debug("Problem parsing row '{}', parts.length={}", line, parts.length);
            return;
        }
        try {
            // Subtracting the offset undoes the shift applied in save, which returns the time to
            // the estimator's clock.
            final long time = Long.parseLong(parts[0]) - timeOffset;
            final int value = Integer.parseInt(parts[1]);
            // Only the value 1 means charging; any other integer is read as not charging.
            final boolean charging = Integer.parseInt(parts[2]) == 1;
            // valueOf throws for an unknown name, and the catch below then drops the row.
            final ChargingSource chargingSource = parts.length > 3 ? ChargingSource.valueOf(parts[3]) : ChargingSource.UNKNOWN;
            final BatteryTimeEstimator.Sample sample = new BatteryTimeEstimator.Sample();
            sample.time = time;
            sample.charging = charging;
            sample.level = value;
            sample.chargingSource = chargingSource;
            // The estimator ends its runs at samples marked this way, so restored history never
            // enters a live calculation or a long-term average.
            sample.restoredFromFile = true;
            tree.put(sample.time, sample);
        } catch (Exception e) {
            LOG.debug("Problem parsing row '" + line + "'", e);
        }
    }

    public final boolean shouldDelete(Set keepNames, File dir, String name) {
        // Only names with this storage's prefix and the .txt suffix are candidates, so other files
        // in the directory are left alone.
        final boolean res = name.startsWith(prefix + "_") && name.endsWith(".txt") && !keepNames.contains(name);
        logInfo("processing file name " + name + ". Will be deleted: " + res);
        return res;
    }

    /**
     * Deletes obsolete data files.
     */
    public void deleteOldFiles() {
        final long currentTime = now();
        final long minTime = currentTime - retentionDays * 86400L * 1000L;
        final Set keepNames = new HashSet();
        // Builds the same set of day names that restore reads, so only files outside that window
        // pass the filter.
        for (long time = currentTime; time > minTime; time -= 86400L * 1000L) {
            keepNames.add(fileFor(time).getName());
        }
        final File dir = new File(directory);
        final File[] objects = dir.listFiles(new ObsoleteFileFilter(this, keepNames));
        // listFiles returns null when the directory does not exist or cannot be read, and in that
        // case nothing is deleted.
        if (objects == null) {
            return;
        }
        for (final File obsoleteFile : objects) {
            logInfo("removing " + obsoleteFile.getAbsolutePath());
            //noinspection ResultOfMethodCallIgnored
            obsoleteFile.delete();
        }
    }

    public static int compareTimes(Long a, Long b) {
        return compareReverse(a, b);
    }

    public static boolean acceptFile(DailyFileStorage storage, Set keepNames, File dir, String name) {
        return storage.shouldDelete(keepNames, dir, name);
    }

    public static int compareReverse(Long a, Long b) {
        // Reversed comparison: compare(5, 9) is positive, so 9 sorts before 5.
        return b.compareTo(a);
    }
}
