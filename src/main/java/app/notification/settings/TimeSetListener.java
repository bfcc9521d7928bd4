package app.notification.settings;

import android.app.TimePickerDialog;
import android.widget.Button;
import android.widget.TimePicker;

/**
 * Receives the time chosen in a TimePickerDialog and forwards the hour and minute to onTimeSet,
 * together with the bound index, accessor and button.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final PowerSavingSettingsFragment fragment;
    public final int index;
    public final PowerSavingSettingsFragment.ValueAccessor valueAccessor;
    public final Button button;

    public TimeSetListener(PowerSavingSettingsFragment powerSavingSettingsFragment, int index, PowerSavingSettingsFragment.ValueAccessor valueAccessor, Button button) {
        this.fragment = powerSavingSettingsFragment;
        this.index = index;
        this.valueAccessor = valueAccessor;
        this.button = button;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        this.fragment.onTimeSet(this.index, this.valueAccessor, this.button, timePicker, hourOfDay, minute);
    }
}
