package app.powersaving;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.battery3.AppSettings;
import net.garvotec.android.apps.reborn.pro.R;

/**
 * Binds one row of the power-saving screen (label and switch) to the "powerSavingToggle_<key>"
 * setting, which night mode reads to choose what it turns off.
 */
public final class PowerSavingSwitchBinder {

    private PowerSavingSwitchBinder() {
    }

    /**
     * A disabled row shows its label and stored state, but its switch cannot be changed. The extra
     * listener, when given, runs after each change has been stored.
     */
    public static void bind(final AppSettings settings, View rootView, int rowId, int labelResId, final String key,
                            boolean disabled, final CompoundButton.OnCheckedChangeListener extraListener) {
        View row = rootView.findViewById(rowId);
        final TextView label = row.findViewById(R.id.powerSavingModeSwitchLabel);
        label.setText(labelResId);
        SwitchCompat toggle = row.findViewById(R.id.powerSavingModeSwitchToggle);
        boolean checked = settings.isPowerSavingToggle(key);
        toggle.setChecked(checked);
        // A chosen toggle is shown with a bold label.
        label.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
        toggle.setEnabled(!disabled);
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                settings.setPowerSavingToggle(key, isChecked);
                label.setTypeface(null, isChecked ? Typeface.BOLD : Typeface.NORMAL);
                if (extraListener != null) {
                    extraListener.onCheckedChanged(button, isChecked);
                }
            }
        });
    }
}
