package ui.chart;

import java.util.SortedSet;

import net.garvotec.android.commons.charting.DataSet;

/**
 * The chart's time series under the names the chart code uses: a charting DataSet, sorted by
 * time with one point per timestamp.
 */
public class DataSeries extends DataSet {

    public void add(long time, int value) {
        addData(time, value);
    }

    public SortedSet<DataSet.Item> getPoints() {
        return getItems();
    }
}
