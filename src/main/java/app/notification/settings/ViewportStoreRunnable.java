package app.notification.settings;

import app.battery3.AppSettings;

/**
 * Writes a measured viewport width and centre into the settings, off the main thread.
 */
public class ViewportStoreRunnable implements Runnable {
    private final float viewPortWidthX;
    private final float centerPctX;
    private final AppSettings viewportStore;

    public ViewportStoreRunnable(float viewPortWidthX, float centerPctX, AppSettings viewportStore) {
        this.viewPortWidthX = viewPortWidthX;
        this.centerPctX = centerPctX;
        this.viewportStore = viewportStore;
    }

    @Override
    public void run() {
        BatteryChartFragment.storeViewport(viewPortWidthX, centerPctX, viewportStore);
    }
}
