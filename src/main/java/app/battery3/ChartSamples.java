/*
 * Builds battery-level chart data. createChart plots every recorded sample, shifting its
 * timestamps from time since boot to wall-clock time. createSample draws a two-point projection
 * from the first sample towards empty or full. ChartBuilder.build calls both and keeps the results
 * as fullChart and recentChart.
 */
package app.battery3;

import android.os.SystemClock;

import java.util.Objects;
import ui.chart.DataSeries;

import java.util.Iterator;
import java.util.List;

public abstract class ChartSamples {
   public static class ChartBuilder {
      public ChartData fullChart;
      public ChartData recentChart;
      public final BatteryStatsSource stats;
      public final long startTime;

      /**
       * Both charts stay null until build() is called.
       */
      public ChartBuilder(BatteryStatsSource battery, long systemStartTime) {
         this.stats = battery;
         this.startTime = systemStartTime;
      }

      public ChartData getRecentChart() {
         return this.recentChart;
      }

      public ChartData getFullChart() {
         return this.fullChart;
      }

      public ChartSamples.ChartBuilder build() {
         List<BatterySample> samples = this.stats.getSamples();
         Objects.requireNonNull(samples, "Samples list returned by battery stats is null");
         // The estimate is an offset from startTime; for example, a startTime of 1,000 and an
         // estimate of 500 place the projected end at 1,500.
         long estimate = this.startTime + this.stats.getEstimate();
         // With no samples there is no first point, so the full chart is empty and starts and ends
         // at startTime.
         if (samples.isEmpty()) {
            DataSeries dataSeries = new DataSeries();
            this.fullChart = new ChartData(dataSeries, this.startTime, this.startTime);
         } else {
            this.fullChart = ChartSamples.createSample(this.stats, samples.get(0), estimate);
         }

         // Runs whether or not the list is empty; createChart handles the empty case itself.
         this.recentChart = ChartSamples.createChart(this.stats, samples);
         return this;
      }
   }

   /**
    * Immutable holder for one chart's points and its time span.
    */
   public static class ChartData {
      public final long endTime;
      public final DataSeries points;
      public final long startTime;

      public ChartData(DataSeries points, long startTime, long endTime) {
         this.points = points;
         this.startTime = startTime;
         this.endTime = endTime;
      }

      public long getEndTime() {
         return this.endTime;
      }

      public long getStartTime() {
         return this.startTime;
      }

      public DataSeries getPoints() {
         return this.points;
      }
   }

   public static ChartSamples.ChartData createChart(BatteryStatsSource stats, List<BatterySample> samples) {
      Objects.requireNonNull(stats, "Battery stats is null");
      Objects.requireNonNull(samples, "Samples list is null");
      DataSeries dataSeries = new DataSeries();
      long min = Long.MAX_VALUE;
      long max = Long.MIN_VALUE;
      // The offset is taken once, so every point is shifted by the same amount.
      long timeOffset = getTimeOffset();
      // When stats report empty, the samples are skipped even if the list has entries.
      if (!stats.isEmpty()) {
         Iterator iterator = samples.iterator();

         while(iterator.hasNext()) {
            BatterySample sample = (BatterySample)iterator.next();
            // A null entry stops the loop, so any samples after it are not plotted.
            if (sample == null) {
               break;
            }

            long realTime = sample.getTimestamp() + timeOffset;
            dataSeries.add(realTime, sample.getLevel());
            min = Math.min(realTime, min);
            max = Math.max(realTime, max);
         }
      }

      long defaultTime = System.currentTimeMillis();
      // When nothing was plotted, the sentinels are still unchanged, and both ends become the
      // current time.
      return new ChartSamples.ChartData(dataSeries, min == Long.MAX_VALUE ? defaultTime : min, max == Long.MIN_VALUE ? defaultTime : max);
   }

   // Projects the battery level from the first sample towards empty or full
   public static ChartSamples.ChartData createSample(BatteryStatsSource battery, BatterySample first, long endTime) {
      DataSeries dataSeries = new DataSeries();
      long startTime = System.currentTimeMillis();
      // When stats are empty, no points are added; the chart spans from now to the endTime passed
      // in.
      if (!battery.isEmpty()) {
         startTime = first.getTimestamp() + getTimeOffset();
         dataSeries.add(startTime, first.getLevel());
         if (battery.isDischarging()) {
            dataSeries.add(endTime, 0);
         } else if (first.getLevel() == 100) {
            endTime = System.currentTimeMillis() + battery.getAcDischargeSpeed() * 100L;
            dataSeries.add(endTime, 0);
         } else {
            // When charging below 100, the line rises to 100 at the given estimate end.
            dataSeries.add(endTime, 100);
         }
      }

      return new ChartSamples.ChartData(dataSeries, startTime, endTime);
   }

   // Difference between wall-clock time and time since boot
   public static long getTimeOffset() {
      return System.currentTimeMillis() - SystemClock.elapsedRealtime();
   }
}
