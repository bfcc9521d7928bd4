package app.notification.settings;

import lecho.lib.hellocharts.listener.ViewportChangeListener;
import lecho.lib.hellocharts.model.Viewport;

/**
 * Hands every viewport change of the chart to the fragment, which stores it shortly after.
 */
public class ChartViewportListener implements ViewportChangeListener {
    private final BatteryChartFragment fragment;

    public ChartViewportListener(BatteryChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewportChanged(Viewport newViewport) {
        fragment.scheduleViewportSave(newViewport);
    }
}
