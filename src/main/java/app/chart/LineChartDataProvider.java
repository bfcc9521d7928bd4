package app.chart;

import ac.k_2;

/**
 * Implemented by a source that supplies the data for line charts.
 */
public interface LineChartDataProvider {
  k_2 getLineChartData();
}
