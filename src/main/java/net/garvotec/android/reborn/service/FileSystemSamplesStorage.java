/*
 * Persists battery samples as comma-separated lines in one text file per day, and reads the recent
 * days back into a caller's array, newest first. Each file is named from the prefix and a day
 * number derived from the sample time, all inside targetDir. A clock offset fixed at construction
 * is added to sample times on write and subtracted again when rows are parsed. loadSamples first
 * calls removeObsoleteFiles, which deletes matching files outside the same maxNumberOfDays window,
 * and then reads the remaining files for that window.
 */
package net.garvotec.android.reborn.service;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores samples in a separate files up to certain number of days.
 */
public class FileSystemSamplesStorage extends AbstractSamplesStorage {

    /**
     * One day in miliseconds.
     */
    public static final long ONE_DAY_IN_MILLISECONDS = 86400000L;

    private static final Logger LOGGER = LoggerFactory.getLogger(FileSystemSamplesStorage.class);
    private final String targetDir;
    private final String fileNamePrefix;
    private final int maxNumberOfDays;
    /**
     * Wall-clock time minus the battery-stats clock, computed once at construction; e.g. wall 1000
     * and stats 400 give 600, so a sample at 100 is stored as 700.
     */
    private final long storageTimeIsXMillisAhead;

    public FileSystemSamplesStorage(String targetDir, String fileNamePrefix, int maxNumberOfDays, long batteryStatsCurrentTime) {
        this.targetDir = targetDir;
        this.fileNamePrefix = fileNamePrefix;
        this.maxNumberOfDays = maxNumberOfDays;
        this.storageTimeIsXMillisAhead = getCurrentTime() - batteryStatsCurrentTime;
    }

    @Override
    public void storeSample(AbstractBatteryStats.Sample sample) {
        // The file is chosen by the shifted time, so day boundaries follow the wall clock that
        // loadSamples and removeObsoleteFiles iterate with.
        File sampleFile = createFileForTime(sample.time + storageTimeIsXMillisAhead);
        FileWriter sampleFileWriter = null;
        logDebugInfo("Writing sample " + (sample.time + storageTimeIsXMillisAhead) + " into " + sampleFile.getAbsolutePath());
        try { // open file
            // Append mode adds one line per sample to the day's file and creates the file if it
            // does not exist yet.
            sampleFileWriter = new FileWriter(sampleFile, true);
            // Row layout is time,level,charging as 1 or 0,source enum name, which is the order
            // parseRow expects.
            sampleFileWriter.append(Long.toString(sample.time + storageTimeIsXMillisAhead)).append(",").append(Integer.toString(sample.level)).append(",").
                    append(sample.charging ? "1" : "0").append(",").append(sample.chargingSource.name())
                    .append("\n");
        } catch (IOException e) {
            // The failure is only logged and not rethrown, so that sample is not stored.
            logException("Error opening file " + sampleFile.getAbsoluteFile(), e);
        } finally {
            if (sampleFileWriter != null) {
                try {
                    sampleFileWriter.close();
                } catch (IOException e) {
                    logException("Error closing file " + sampleFile.getAbsoluteFile(), e);
                }
            }
        }
    }

    private File createFileForTime(long time) {
        // Integer division gives whole days since the epoch; e.g. 90000000 / 86400000 = 1, giving
        // prefix_1.txt.
        long dayNumber = time / ONE_DAY_IN_MILLISECONDS;
        return new File(targetDir, fileNamePrefix + "_" + dayNumber + ".txt");
    }

    @Override
    public void loadSamples(AbstractBatteryStats.Sample[] samples) {
        long now = getCurrentTime();

        // Out-of-window files are deleted before reading, so the directory holds at most the files
        // this load visits plus unrelated names.
        removeObsoleteFiles();

        // The reversed comparator keeps keys in descending time order, so the newest sample comes
        // first; a repeated timestamp keeps the last row parsed.
        TreeMap<Long, AbstractBatteryStats.Sample> samplesMap = new TreeMap<Long, AbstractBatteryStats.Sample>(new Comparator<Long>() {
            @Override
            public int compare(Long first, Long second) {
                return second.compareTo(first); // inverse...
            }
        });

        // iterate over last n days
        for (long time = now; time > now - ((long) maxNumberOfDays) * ONE_DAY_IN_MILLISECONDS; time -= ONE_DAY_IN_MILLISECONDS) {
            // Stepping back one full day from now lands in a distinct day each time, so
            // maxNumberOfDays = 3 reads exactly the files for today and the two days before; 0
            // reads none.
            File file = createFileForTime(time);
            logDebugInfo("Processing file " + file.getAbsolutePath());
            if (file.exists()) {
                FileReader fileReader = null;
                BufferedReader reader = null;
                try {
                    fileReader = new FileReader(file);
                    reader = new BufferedReader(fileReader);
                    String row = reader.readLine();
                    while (row != null) {
                        parseRow(samplesMap, row, storageTimeIsXMillisAhead);
                        row = reader.readLine();
                    }
                } catch (IOException e) {
                    logException("Error reading file " + file.getAbsolutePath(), e);
                } finally {
                    if (fileReader != null) {
                        try {
                            fileReader.close();
                        } catch (IOException e) {
                            logException("Error closing file reader", e);
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            logException("Error closing buffered reader", e);
                        }
                    }
                }
            } else {
                logDebugInfo("File does not exist...");
            }
        }

        // Place data to samples from map
        int index = 0;
        // Copies from index 0 in newest-first order and stops once the array is full; if there are
        // fewer samples than slots, the remaining slots are left as they were.
        for (Long key : samplesMap.keySet()) {
            samples[index++] = samplesMap.get(key);
            if (index >= samples.length) {
                break;
            }
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Restored array: {}", Arrays.toString(samples));
        }
    }

    protected static void parseRow(TreeMap<Long, AbstractBatteryStats.Sample> samplesMap, String row, long storageTimeIsXMillisAhead) {
        LOGGER.debug("Processing line {}", row);
        String[] parts = row.split(",");
        // Rows with fewer than three fields are logged and skipped; the source field is optional.
        if (parts != null && parts.length > 2) {
            try {
                // Subtracts this instance's offset to turn the stored wall-clock time back into
                // battery-stats time.
                long millis = Long.parseLong(parts[0]) - storageTimeIsXMillisAhead;
                int level = Integer.parseInt(parts[1]);
                boolean charging = Integer.parseInt(parts[2]) == 1;
                // Rows without a fourth field get UNKNOWN; an unrecognised name makes valueOf
                // throw, and the catch below skips the row.
                ChargingSource chargingSource = parts.length > 3 ? ChargingSource.valueOf(parts[3]) : ChargingSource.UNKNOWN;
                AbstractBatteryStats.Sample s = new AbstractBatteryStats.Sample();
                s.time = millis;
                s.charging = charging;
                s.level = level;
                s.chargingSource = chargingSource;
                s.restoredFromFile = true;
                samplesMap.put(millis, s);
            } catch (Exception e) {
                LOGGER.error("Problem parsing row '" + row + "'", e);
            }
        } else {
            LOGGER.error("Problem parsing row '{}', parts.lenght={}", row, parts != null ? parts.length : -1);
        }
    }

    protected void logWarning(String message, Exception e) {
        LOGGER.warn(message);
    }

    /**
     * Subclasses can override this clock; the constructor, loadSamples and removeObsoleteFiles all
     * read it.
     */
    protected long getCurrentTime() {
        return System.currentTimeMillis();
    }

    protected void logException(String message, Throwable e) {
        LOGGER.error(message, e);
    }

    protected void logDebugInfo(String message) {
        LOGGER.debug(message);
    }

    public void removeObsoleteFiles() {
        long now = getCurrentTime();
        // Names in the same day window that loadSamples reads, so none of those files are deleted.
        final Set<String> whiteListedFiles = new HashSet<String>();
        // collect names of the files to keep
        for (long time = now; time > now - ((long) maxNumberOfDays) * ONE_DAY_IN_MILLISECONDS; time -= ONE_DAY_IN_MILLISECONDS) {
            File f = createFileForTime(time);
            whiteListedFiles.add(f.getName());
        }
        File[] files = new File(targetDir).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The filter accepts the files to delete: only names of the form prefix_*.txt that
                // are not in the window, leaving other files in the directory untouched.
                boolean delete =
                        name.startsWith(fileNamePrefix + "_") && name.endsWith(".txt") && !whiteListedFiles.contains(name);
                logDebugInfo("processing file name " + name + ". Will be deleted: " + delete);
                return delete;
            }
        });
        // listFiles returns null when the directory is missing or unreadable
        if (files == null) {
            return;
        }

        // let's remove each file in list
        for (File f : files) {
            logDebugInfo("removing " + f.getAbsolutePath());
            f.delete();
        }
    }
}
