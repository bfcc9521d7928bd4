/*
 * A tile for the Bluetooth radio, built on the default BluetoothAdapter captured at construction.
 * It is offered only below API level S and when an adapter exists. toggle calls enable or disable
 * on the adapter in the ToggleTask prepare step and polls isEnabled until it matches.
 */
package app.toggle;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import net.garvotec.android.apps.reborn.pro.R;

public class BluetoothToggle extends ToggleItem
{

    public final BluetoothAdapter adapter;

    public BluetoothToggle(Context context)
    {
        super(context);
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.ic_appwidget_settings_bluetooth_high_res;
    }

    @Override
    public boolean isAvailable()
    {
        // The null check covers devices without Bluetooth, where getDefaultAdapter returns null.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                && adapter != null;
    }

    @Override
    public boolean isChecked()
    {
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public void toggle()
    {
        // Fetched again rather than read from the field. configureButton attaches the click
        // listener only to available tiles, and those have a non-null adapter.
        final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        final boolean enable = !bluetooth.isEnabled();
        //starts background task and enqueues checking state until the state is reached
        new ToggleTask(BluetoothToggle.this, button) {

            @Override
            public void prepare()
            {
                if(enable)
                {
                    bluetooth.enable();
                }
                else
                {
                    bluetooth.disable();
                }
            }

            @Override
            public boolean isTargetReached()
            {
                return bluetooth.isEnabled() == enable;
            }
        }.execute();
    }
}
