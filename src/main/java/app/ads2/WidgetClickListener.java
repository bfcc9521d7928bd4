/*
 * Passes each click on a view to the configuration dialog's static close-click dispatcher, along
 * with the dialog given at construction and the clicked view.
 */
package app.ads2;

import android.view.View;

import net.garvotec.android.commons.ads.widgetsaved.SavingWidgetConfigurationDialog;

public final class WidgetClickListener implements View.OnClickListener {
    public final SavingWidgetConfigurationDialog widget;

    public WidgetClickListener(SavingWidgetConfigurationDialog widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        SavingWidgetConfigurationDialog.dispatchCloseClick(widget, view);
    }
}
