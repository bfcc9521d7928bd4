package app.chart;

import ac.h_2;

/**
 * Implemented by a source that supplies the data for column charts.
 */
public interface ColumnChartDataProvider {
  h_2 getColumnChartData();
}
