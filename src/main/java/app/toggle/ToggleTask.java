/*
 * Runs one tile state change as an AsyncTask. onPreExecute calls the subclass's prepare to request
 * the change and disables the button. doInBackground then polls isTargetReached, and finish
 * re-enables the button, refreshes the tile and calls onToggled.
 */
package app.toggle;

import android.os.AsyncTask;
import android.widget.ToggleButton;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.commons.materialdesignsupport.views.MDSToggleButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ToggleTask extends AsyncTask<Void, Integer, ToggleTask.WaitResult>
{
    public final static Logger LOG = LoggerFactory.getLogger(ToggleTask.class);

    public enum WaitResult
    {
        OK, TIMEOUT
    }

    public final ToggleItem item;
    public final ToggleButton button;

    public ToggleTask(final ToggleItem item, final MDSToggleButton button)
    {
        this.item = item;
        this.button = button;
    }

    public abstract boolean isTargetReached();

    @Override
    public WaitResult doInBackground(Void... params)
    {
        // Up to 10 rounds with a 250 ms sleep before each check, so TIMEOUT comes after about 2.5
        // s. An interrupted sleep is logged and the check still runs.
        for(int i = 0; i < 10; i++)
        {
            try
            {
                LOG.debug("Sleeping #{}...", i);
                Thread.sleep(250);
                this.publishProgress(i);
            }
            catch(InterruptedException e)
            {
                LOG.warn("Interrupted Exception", e);
            }
            try
            {
                // An exception from the check counts as not reached, and polling continues.
                if(isTargetReached())
                {
                    return WaitResult.OK;
                }
            }
            catch(Exception e)
            {
                LOG.warn("Error checking whether target state was reached.", e);
            }
        }
        return WaitResult.TIMEOUT;
    }

    @Override
    public void onPostExecute(WaitResult result)
    {
        finish(result);
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        try
        {
            // If prepare throws, the error is logged and polling still runs, ending in TIMEOUT
            // unless the state changes anyway.
            prepare();
        }
        catch(Exception e)
        {
            LOG.warn("Error executing init action...", e);
        }
        if(button != null)
        {
            button.setEnabled(false);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values)
    {
        publish(values);
    }

    public void publish(Integer... values)
    {
        super.onProgressUpdate(values);
    }

    public void finish(WaitResult result)
    {
        super.onPostExecute(result);
        if(button != null)
        {
            button.setEnabled(true);
            // The refresh depends on a bound button, but onToggled runs in every case, TIMEOUT
            // included.
            item.refresh();
        }
        item.onToggled();
    }

    public abstract void prepare();

    public final static int[] iconFrames = new int[]{
            R.drawable.ic_appwidget_settings_working_0,
            R.drawable.ic_appwidget_settings_working_1,
            R.drawable.ic_appwidget_settings_working_2,
            R.drawable.ic_appwidget_settings_working_3,
            R.drawable.ic_appwidget_settings_working_4
    };
}
