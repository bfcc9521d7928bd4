/*
 * Combines an inflated title, a seek bar and minus/plus buttons into one slider, and forwards
 * value changes to a single OnValueChangedListener. Every constructor runs init to inflate the
 * layout and wire the controls; the constructors that receive attributes then run applyAttributes,
 * which writes to the views init found. Only changes made by the user reach the listener: drags
 * pass the fromUser check, and button steps call the listener themselves. setValue moves the bar
 * without notifying.
 */
package net.garvotec.android.commons.materialdesignsupport.activities.colorpicker.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import generated.android.commons.res.materialdesign.Ids;
import generated.android.commons.res.materialdesign.Layouts;
import generated.android.commons.res.materialdesign.Styleables;

import org.slf4j.LoggerFactory;

/**
 * Material design seek bar with extra helper buttons.
 *
 */
public class RangeSlider extends LinearLayout {

    static {
        LoggerFactory.getLogger(RangeSlider.class);
    }

    /**
     * Shows the title, which is set only when the title attribute is present.
     */
    public TextView titleView;

    public SeekBar seekBar;
    public OnValueChangedListener listener;

    public RangeSlider(Context context) {
        super(context);
        init();
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        applyAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RangeSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        applyAttributes(context, attrs);
    }

    /**
     * Inflates the layout with this view as parent, so the child views are attached here and can
     * be found by id right after.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(Layouts.mds_color_picker_view_range_slider, this);

        titleView = (TextView) findViewById(Ids.mds_color_picker_view_range_slider_title);

        seekBar = (SeekBar) findViewById(Ids.mds_color_picker_view_range_slider);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(final SeekBar seekBar, final int progress,
                                              final boolean fromUser) {
                    // Calls to setProgress made from code, by setValue or by the buttons, arrive
                    // with fromUser false and are ignored here. This way the listener hears each
                    // change once.
                    if (getValueChangedListener(RangeSlider.this) != null && fromUser) {
                        getValueChangedListener(RangeSlider.this).onValueChanged(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(final SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(final SeekBar seekBar) {

                }
            });
        }


        Button button = (Button) findViewById(Ids.mds_color_picker_view_range_slider_button_minus);
        if (button != null) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Steps down by one and stops at 0; for example, at progress 0 a click does
                    // nothing and sends no callback. The listener is called directly because
                    // setProgress reports fromUser false.
                    int progress = getSeekBar(RangeSlider.this).getProgress();
                    if (progress > 0) {
                        progress--;
                        getSeekBar(RangeSlider.this).setProgress(progress);
                        if (getValueChangedListener(RangeSlider.this) != null) {
                            getValueChangedListener(RangeSlider.this).onValueChanged(progress);
                        }
                    }
                }
            });
        }

        button = (Button) findViewById(Ids.mds_color_picker_view_range_slider_button_plus);
        if (button != null) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Steps up by one, up to the bar's maximum; with the default max of 255, a
                    // click at 255 does nothing.
                    int progress = getSeekBar(RangeSlider.this).getProgress();
                    if (progress < getSeekBar(RangeSlider.this).getMax()) {
                        progress++;
                        getSeekBar(RangeSlider.this).setProgress(progress);
                        if (getValueChangedListener(RangeSlider.this) != null) {
                            getValueChangedListener(RangeSlider.this).onValueChanged(progress);
                        }
                    }
                }
            });
        }
    }

    /**
     * Visits only the RangeSlider attributes actually present in the set, so a missing maxRange
     * leaves 255. init must run first because the title view and the seek bar are written here.
     */
    public final void applyAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.RangeSlider);

        final int N = typedArray.getIndexCount();
        int maxRange = 255;
        for (int i = 0; i < N; i++) {
            final int index = typedArray.getIndex(i);
            if (index == Styleables.RangeSlider_mdsRangeSlider_title) {
                final String titleString = typedArray.getString(index);
                if (titleString != null && titleView != null) {
                    titleView.setText(titleString);
                }
            } else if (index == Styleables.RangeSlider_mdsRangeSlider_maxRange) {
                maxRange = typedArray.getInt(index, 255);
            }
        }

        // The max is applied even when no maxRange attribute was given, so a slider built from XML
        // ranges from 0 to 255 unless maxRange says otherwise.
        seekBar.setMax(maxRange);

        // Returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle();
    }

    /**
     * Set a listener to be notified of slider movement.
     *
     * @param valueChangedListener Listener to be notified
     */
    public void setOnValueChangedListener(final OnValueChangedListener valueChangedListener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.listener = valueChangedListener;
    }

    /**
     * Set the current value in the slider.
     *
     * @param value The slider's new value
     */
    public void setValue(final int value) {
        // Moves the bar only when the value differs. The change callback that follows carries
        // fromUser false, so the listener is not told.
        if (seekBar.getProgress() != value) {
            seekBar.setProgress(value);
        }
    }

    /**
     * Static accessors that the anonymous listeners in init use to read the current listener and
     * seek bar when an event fires, so a listener set after construction is still picked up.
     */
    public static OnValueChangedListener getValueChangedListener(final RangeSlider rangeSlider) {
        return rangeSlider.listener;
    }

    public static SeekBar getSeekBar(final RangeSlider rangeSlider) {
        return rangeSlider.seekBar;
    }

    /**
     * Interface for listening to changes in the slider value.
     */
    public interface OnValueChangedListener {

        /**
         * Called when slider's value changes
         *
         * @param newValue The new value the slider is showing
         */

        void onValueChanged(int newValue);
    }
}
