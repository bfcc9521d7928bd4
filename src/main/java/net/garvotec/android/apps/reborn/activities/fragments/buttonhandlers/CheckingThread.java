/*
 * Runs a setting change, then polls off the UI thread until the change shows or the attempts run
 * out. Subclasses supply initAction, which performs the change, and targetStateReached, which
 * tests for the new state. onPreExecute calls initAction and disables the button on the UI thread.
 * doInBackground sleeps and checks up to ten times. onPostExecute re-enables the button, calls the
 * handler's updateButtonImage, and then calls its sendBroadcastAfterSettingSet hook.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.os.AsyncTask;
import android.widget.ToggleButton;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.commons.materialdesignsupport.views.MDSToggleButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CheckingThread extends AsyncTask<Void, Integer, CheckingThread.Result> {

    private static final Logger LOGGER = LoggerFactory.getLogger(CheckingThread.class);

    /**
     * Milliseconds slept before each check; with NUMBER_OF_ATTEMPTS at 10, polling sleeps about
     * 2500 ms in total before returning TIMEOUT.
     */
    private static final int SLEEP_BETWEEN_ATTEMPTS = 250;

    private static final int NUMBER_OF_ATTEMPTS = 10;

    private static final int[] PROGRESS = new int[]{
            R.drawable.ic_appwidget_settings_working_0, R.drawable.ic_appwidget_settings_working_1,
            R.drawable.ic_appwidget_settings_working_2,
            R.drawable.ic_appwidget_settings_working_3,
            R.drawable.ic_appwidget_settings_working_4
    };
    private final ToggleButton button;
    private final AbstractButtonHandler abstractButtonHandler;


    /**
     * The button may be null; both uses of it are guarded, so a handler without a button still
     * gets the change, the polling and the broadcast hook.
     */
    public CheckingThread(AbstractButtonHandler abstractButtonHandler, MDSToggleButton button) {
        this.abstractButtonHandler = abstractButtonHandler;
        this.button = button;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // A failing initAction is only logged, so the button is still disabled and polling
            // still runs.
            initAction();
        } catch (Exception e) {
            LOGGER.warn("Error executing init action...", e);
        }
        if (button != null) {


            button.setEnabled(false);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Result doInBackground(Void... params) {
        // Each pass sleeps first, so the first check comes about 250 ms after start. An exception
        // from targetStateReached counts as not reached, and the loop goes on.
        for (int i = 0; i < NUMBER_OF_ATTEMPTS; i++) {
            try {
                LOGGER.debug("Sleeping #{}...", i);
                Thread.sleep(SLEEP_BETWEEN_ATTEMPTS);
                publishProgress(i);
            } catch (InterruptedException e) {
                LOGGER.warn("Interrupted Exception", e);
            }
            try {
                if (targetStateReached()) {
                    return Result.OK;
                }
            } catch (Exception e) {
                LOGGER.warn("Error checking whether target state was reached.", e);
            }
        }
        return Result.TIMEOUT;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (button != null) {
            button.setEnabled(true);
            abstractButtonHandler.updateButtonImage();
        }
        // Runs for both OK and TIMEOUT, and whether or not there is a button.
        abstractButtonHandler.sendBroadcastAfterSettingSet();
    }


    abstract void initAction();

    abstract boolean targetStateReached();

    public enum Result {
        OK, TIMEOUT
    }


}
