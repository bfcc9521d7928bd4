/*
 * Source of the hellocharts ColumnChartData model a column chart renders.
 */
package app.chart;

import lecho.lib.hellocharts.model.ColumnChartData;

public interface ColumnChartDataProvider {
  ColumnChartData getColumnChartData();
}
