package app.notification.settings;

import android.view.View;
import android.widget.Button;

/**
 * Click handler for one time button. It carries the index, accessor and button so that
 * showTimePicker receives them along with the clicked view.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final PowerSavingSettingsFragment fragment;
    public final int index;
    public final PowerSavingSettingsFragment.ValueAccessor valueAccessor;
    public final Button button;

    public ButtonClickListener(PowerSavingSettingsFragment powerSavingSettingsFragment, int index, PowerSavingSettingsFragment.ValueAccessor valueAccessor, Button button) {
        this.fragment = powerSavingSettingsFragment;
        this.index = index;
        this.valueAccessor = valueAccessor;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showTimePicker(this.index, this.valueAccessor, this.button, view);
    }
}
