/*
 * Source of the hellocharts LineChartData model a line chart renders.
 */
package app.chart;

import lecho.lib.hellocharts.model.LineChartData;

public interface LineChartDataProvider {
  LineChartData getLineChartData();
}
