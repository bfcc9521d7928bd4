package app.notification.settings;

import android.content.DialogInterface;

import app.battery3.SingleClickListener;
import androidx.appcompat.app.AlertDialog;

/**
 * Shows the number of collected samples per charging state in a dialog.
 */
public class HiddenStatsClickListener extends SingleClickListener {
    private final BatteryChartFragment fragment;

    public HiddenStatsClickListener(BatteryChartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Called by the OK button, which just goes the same way as closing the dialog.
     */
    public static void onHiddenStatsOk(final DialogInterface dialog, int id) {
        onHiddenStatsClosed(dialog, id);
    }

    /**
     * Nothing to do here, since the dialog already dismisses itself when its button is pressed.
     */
    public static void onHiddenStatsClosed(DialogInterface dialog, int which) {
    }

    @Override
    public void onSingleClick() {
        // Counts come from the last stats stored by the receiver. Because the dialog is not
        // cancelable, only OK closes it.
        new AlertDialog.Builder(fragment.requireActivity())
                .setTitle("Hidden stats")
                .setMessage("Number of samples:\n" +
                        "AC: " + fragment.batteryStats.getAcSampleCount() + "\n" +
                        "USB: " + fragment.batteryStats.getUsbSampleCount() + "\n" +
                        "Discharging: " + fragment.batteryStats.getDischargingSampleCount())
                .setPositiveButton(android.R.string.ok, new DialogOkListener())
                .setCancelable(false)
                .show();
    }

}
