/*
 * Relies on MultipleClicksDetector to call multiClickDetected once a click burst is recognised;
 * the dialog reads the stats the fragment last stored. Its OK button goes through DialogOkListener
 * to onHiddenStatsOk and onHiddenStatsClosed.
 */
package app.notification.settings;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import net.garvotec.android.apps.reborn.utils.MultipleClicksDetector;

/**
 * Shows the number of collected samples per charging state in a dialog after a burst of rapid
 * clicks.
 */
public class HiddenStatsClickListener extends MultipleClicksDetector {
    private final BatteryChartFragment fragment;

    public HiddenStatsClickListener(BatteryChartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static void onHiddenStatsOk(final DialogInterface dialog, int id) {
        onHiddenStatsClosed(dialog, id);
    }

    public static void onHiddenStatsClosed(DialogInterface dialog, int which) {
    }

    /**
     * Needs fragment.batteryStats, which the fragment assigns only after handling a stats
     * broadcast; the dialog is not cancelable, so OK is the only way to close it.
     */
    @Override
    public void multiClickDetected() {
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle("Hidden stats")
                .setMessage("Number of samples:\n" +
                        "AC: " + fragment.batteryStats.getAcChargeTime() + "\n" +
                        "USB: " + fragment.batteryStats.getUsbChargeTime() + "\n" +
                        "Discharging: " + fragment.batteryStats.getDischargingSampleCount())
                .setPositiveButton(android.R.string.ok, new DialogOkListener())
                .setCancelable(false)
                .show();
    }

}
