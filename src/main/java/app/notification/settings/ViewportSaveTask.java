/*
 * Timer task that saves the chart's current viewport using the fragment's settings store and its
 * newest plotted time; it runs on the fragment's Timer thread.
 */
package app.notification.settings;

import java.util.TimerTask;

public class ViewportSaveTask extends TimerTask {
    private final BatteryChartFragment fragment;

    public ViewportSaveTask(BatteryChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.storeCurrentViewport(fragment.viewportStore, fragment.maxChartTime);
    }
}
