/*
 * A Runnable that, when run, hands the dialog given at construction to the dialog's static
 * show-saved dispatcher.
 */
package app.ads2;

import net.garvotec.android.commons.ads.widgetsaved.SavingWidgetConfigurationDialog;

public final class WidgetRefreshTask implements Runnable {
    public final SavingWidgetConfigurationDialog widget;

    public WidgetRefreshTask(SavingWidgetConfigurationDialog widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        SavingWidgetConfigurationDialog.dispatchShowSaved(widget);
    }
}
