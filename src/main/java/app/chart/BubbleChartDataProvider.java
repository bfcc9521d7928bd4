/*
 * Source of the hellocharts BubbleChartData model a bubble chart renders.
 */
package app.chart;

import lecho.lib.hellocharts.model.BubbleChartData;

public interface BubbleChartDataProvider {
  BubbleChartData getBubbleChartData();
}
