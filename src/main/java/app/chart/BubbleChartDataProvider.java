package app.chart;

import ac.d_2;

/**
 * Implemented by a source that supplies the data for bubble charts.
 */
public interface BubbleChartDataProvider {
  d_2 getBubbleChartData();
}
