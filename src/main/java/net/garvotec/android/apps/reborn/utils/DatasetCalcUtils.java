/*
 * Turns battery statistics into chart data: a history series of sample levels and a prediction
 * line, each paired with its time range in a DataSetRetVal. Sample times are shifted by calcOffset
 * from the boot-relative clock to wall-clock milliseconds. ExtractedDataSets.invoke runs both
 * builders over one stats object and keeps the results for its getters, which return null until
 * invoke has run.
 */
package net.garvotec.android.apps.reborn.utils;

import android.os.SystemClock;

import java.util.List;

import net.garvotec.android.commons.charting.DataSet;

public class DatasetCalcUtils {

  public static DataSetRetVal buildBatteryHistoryDataSet(
      IBatteryStats batteryStats,
      List<ISample> samples) {
    DataSet dataSet = new DataSet();

    // These are sentinels: if no sample is added, both bounds stay at their extremes and are
    // replaced by the current time below.
    long rangeStart = Long.MAX_VALUE;
    long rangeEnd = Long.MIN_VALUE;
    long offset = calcOffset();
    if (!batteryStats.isEmpty()) {
      for (ISample sample : samples) {
        if (sample == null) {
          // The first null entry ends the scan, and any samples after it are ignored.
          break;
        }
        // Example: with a wall clock of 1,000,000 and elapsedRealtime of 200,000 the offset is
        // 800,000, so a sample time of 150,000 is plotted at 950,000.
        long time = sample.getTime() + offset;
        dataSet.addData(time, sample.getLevel());
        rangeStart = Math.min(time, rangeStart);
        rangeEnd = Math.max(time, rangeEnd);
      }
    }

    long now = System.currentTimeMillis();
    return new DataSetRetVal(dataSet, rangeStart != Long.MAX_VALUE ? rangeStart : now,
        rangeEnd != Long.MIN_VALUE ? rangeEnd : now);
  }

  /**
   * Returns the difference between wall-clock time and milliseconds since boot. Adding it to a
   * boot-relative timestamp gives the matching wall-clock time.
   */
  public static long calcOffset() {
    return System.currentTimeMillis() - SystemClock.elapsedRealtime();
  }

  public static DataSetRetVal buildPredictionDataSet(IBatteryStats batteryStats,
                                                     ISample sample,
                                                     long whenDone)
  {
    DataSet predictionDataSet = new DataSet();
    long rangeStart = System.currentTimeMillis();
    // With empty stats the data set stays empty, and the range runs from now to the given
    // whenDone.
    if (!batteryStats.isEmpty()) {
      rangeStart = sample.getTime() + calcOffset();
      predictionDataSet.addData(rangeStart, sample.getLevel());
      if (batteryStats.isDischarging()) {
        predictionDataSet.addData(whenDone, 0);
      } else {
        // When charging at level 100, the line instead falls to 0 at now plus 100 times the
        // average discharging speed. That new end also becomes the returned range end.
        if (sample.getLevel() == 100) {
          whenDone = System.currentTimeMillis() + 100L * batteryStats.getAverageDischargingSpeed();
          predictionDataSet.addData(whenDone, 0);
        } else {
          // Otherwise the line rises from the current level to 100 at whenDone.
          predictionDataSet.addData(whenDone, 100);
        }
      }
    }

    return new DataSetRetVal(predictionDataSet, rangeStart, whenDone);
  }

  public static class ExtractedDataSets {
    private IBatteryStats    batteryStats;
    private long             now;
    private DataSetRetVal    predictionDataSet;
    private DataSetRetVal    dataSet;

    public ExtractedDataSets(IBatteryStats batteryStats, long now) {
      this.batteryStats = batteryStats;
      this.now = now;
    }

    public DataSetRetVal getPredictionDataSet() {
      return predictionDataSet;
    }

    public DataSetRetVal getDataSet() {
      return dataSet;
    }

    public ExtractedDataSets invoke() {
      List<ISample> samples = batteryStats.getSamplesList();
      // whenDone is the remaining time added to the now given at construction. The first list
      // element is the prediction's start point, so the list must hold at least one sample.
      long whenDone = now + batteryStats.remainingTimeToComplete();
      predictionDataSet = DatasetCalcUtils.buildPredictionDataSet(batteryStats, samples.get(0),
          whenDone);
      dataSet = DatasetCalcUtils.buildBatteryHistoryDataSet(batteryStats, samples);
      return this;
    }
  }

  public static class DataSetRetVal {
    private final DataSet    value;
    private final long  rangeStart;
    private final long  rangeEnd;

    public DataSetRetVal(DataSet value, long rangeStart, long rangeEnd) {
      this.value = value;
      this.rangeStart = rangeStart;
      this.rangeEnd = rangeEnd;
    }

    public DataSet getValue() {
      return value;
    }

    public long getRangeStart() {
      return rangeStart;
    }


    public long getRangeEnd() {
      return rangeEnd;
    }
  }
}
