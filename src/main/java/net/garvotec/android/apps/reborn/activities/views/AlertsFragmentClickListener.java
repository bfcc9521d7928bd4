/*
 * Sends a dialog click to AlertEditDialog.handleAlertsFragmentClick, with the alerts fragment
 * listener captured when this listener was built.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.content.DialogInterface;

import net.garvotec.android.apps.reborn.activities.fragments.AlertsFragment;

public final class AlertsFragmentClickListener implements DialogInterface.OnClickListener {
    public final AlertsFragment.AlertsListener listener;

    public AlertsFragmentClickListener(AlertsFragment.AlertsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int keyCode) {
        // The listener is the only state kept here; the dialog and the clicked index go straight
        // through.
        AlertEditDialog.handleAlertsFragmentClick(listener, dialog, keyCode);
    }
}
