package app.chart;

import ac.l_2;

/**
 * Implemented by a source that supplies the data for pie charts.
 */
public interface PieChartDataProvider {
  l_2 getPieChartData();
}
