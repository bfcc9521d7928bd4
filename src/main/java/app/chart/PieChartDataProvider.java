/*
 * Source of the hellocharts PieChartData model a pie chart renders.
 */
package app.chart;

import lecho.lib.hellocharts.model.PieChartData;

public interface PieChartDataProvider {
  PieChartData getPieChartData();
}
