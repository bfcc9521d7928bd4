package net.garvotec.android.commons.brightnesssettings;

/**
 * Also invoked by both buttons of the write-permission dialog.
 */
public interface DialogClosedCallback {
    /** Called when no brightness selected and cancel button hit. */
    void dialogCancelled();
}
