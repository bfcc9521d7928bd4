/*
 * Stores an integer setting in multiples of step between 0 and maxValue, and edits it with a seek
 * bar beside a text box that shows the number. onGetDefaultValue snaps the XML default to a step,
 * and onSetInitialValue loads either the persisted value or that default into value. onCreateView
 * then builds the row once and shows value. Each seek bar change is rounded to the step,
 * persisted, displayed and reported to the change listener.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import generated.android.commons.res.Ids;
import generated.android.commons.res.Layouts;

public class SeekBarPreference
        extends Preference
        implements SeekBar.OnSeekBarChangeListener {

    public float value = 50;
    public SeekBar seekBar;
    public TextView monitorBox;
    public boolean enabled = true;
    /**
     * Static, so maxValue and step are shared by every instance; changing one affects all seek bar
     * preferences.
     */
    public static int maxValue = 100;
    public LinearLayout container;
    public static int step = 5;
    /**
     * Kept here and returned by the getter override instead of the superclass listener, so
     * notifyChangeListener calls it directly.
     */
    public OnPreferenceChangeListener changeListener;
    public TextView titleView;


    public SeekBarPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarPreference(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void notifyChangeListener(int newValue) {
        if (changeListener != null) {
            changeListener.onPreferenceChange(SeekBarPreference.this, newValue);
        }
    }

    /**
     * Clamps to 0..maxValue, then rounds to the nearest step. With step 5: 53 gives round(10.6)*5
     * = 55, 52 gives 50, 120 gives 100 and -3 gives 0.
     */
    public final int snapToStep(int value) {
        if (value > maxValue) {
            value = maxValue;
        } else if (value < 0) {
            value = 0;
        } else if (value % step != 0) {
            value = Math.round(value / (float) step) * step;
        }
        return value;
    }

    @Override
    public OnPreferenceChangeListener getOnPreferenceChangeListener() {
        return changeListener;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // The first call inflates the row; later calls reuse it and ignore convertView.
        return container == null ? onCreateView(parent) : container;
    }

    @Override
    public boolean isEnabled() {
        // Reports the local flag kept by setEnabled, which onCreateView also copies to the seek
        // bar.
        return enabled;
    }

    @Override
    public View onCreateView(final ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) inflater.inflate(Layouts.seekbar_preference, parent, false);
        seekBar = (SeekBar) container.findViewById(Ids.seekbar_preference_seekbar);
        seekBar.setMax(maxValue);
        // value is a float but only ever receives integers here, so the cast loses nothing.
        seekBar.setProgress((int) value);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setEnabled(enabled);
        monitorBox = (TextView) container.findViewById(Ids.monitor_box);
        monitorBox.setText("" + seekBar.getProgress());
        titleView = (TextView) container.findViewById(android.R.id.title);
        titleView.setText(getTitle());
        return container;
    }

    @Override
    public Object onGetDefaultValue(final TypedArray a, final int index) {
        // Falls back to 50 when the attribute is missing; the Integer returned here is what
        // onSetInitialValue casts when not restoring.
        return snapToStep(a.getInt(index, 50));
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar,
                                  final int progress,
                                  final boolean fromUser) {
        // Rounds progress to the nearest step; with step 5, progress 52 becomes 50 and 53 becomes
        // 55. The bar itself is not moved, only the stored and displayed value.
        int value = Math.round(progress / (float) step) * step;

        this.value = value;
        persistInt(value);
        monitorBox.setText("" + value);

        // The listener's return value is ignored, since the value is already persisted.
        notifyChangeListener(value);

        notifyChanged();
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValueObject) {
        int defaultValue;
        if (restoreValue) {
            // Restores the stored int and falls back to 50 when nothing was saved.
            defaultValue = getPersistedInt(50);
        } else {
            defaultValue = (Integer) defaultValueObject;
        }

        if (!restoreValue) {
            // Writes the default only on first use. Later changes from the seek bar are
            // persisted by onProgressChanged.
            persistInt(defaultValue);
        }

        value = defaultValue;
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // not used
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // not used
    }


    @Override
    public void setEnabled(final boolean enabled) {
        // Calls super so the base preference state follows, and keeps the flag for onCreateView.
        // It then updates whichever views already exist.
        super.setEnabled(enabled);
        this.enabled = enabled;
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
        if (titleView != null) {
            titleView.setEnabled(enabled);
        }
        if (monitorBox != null) {
            monitorBox.setEnabled(enabled);
        }
    }

    @Override
    public void setOnPreferenceChangeListener(final OnPreferenceChangeListener listener) {
        this.changeListener = listener;
    }


}
