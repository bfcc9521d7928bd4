/*
 * Inflates a layout binding holding an EditText and two side views, and keeps the whole number
 * typed there in seconds. An IntegerTextWatcher parses the text after every edit, stores the value
 * and forwards it to the optional ValueChangesListener. setSeconds writes both the field and the
 * text, so it also goes through the watcher. initView ends with setSeconds(0) while no listener
 * can yet be registered.
 */
package net.garvotec.android.apps.reborn.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import bindings.EveryNSecondsViewBinding;

/**
 * Keeps a number of seconds that the user enters in an EditText.
 *
 * Use setSeconds() to set current number of seconds.
 */
public class EveryNSecondsView extends LinearLayout {

    public static final Logger LOG = LoggerFactory.getLogger(EveryNSecondsView.class);

    /**
     * Holds the last successfully parsed or explicitly set value. Invalid text leaves it
     * unchanged.
     */
    public int seconds = 0;
    public ValueChangesListener valueChangesListener;
    public EveryNSecondsViewBinding binding;
    /** Set by EveryNSecondsView_ViewBinding (butterknife). */
    public TextView mEvery, mSeconds;
    public EditText mEditText;

    /**
     * Reusable watcher that turns the whole EditText content into an int after every change and
     * hands it to onValueParsed. PercentEditText reuses it as well.
     */
    public abstract static class IntegerTextWatcher implements TextWatcher {
        public static final Logger LOG = LoggerFactory.getLogger(IntegerTextWatcher.class);
        public final EditText editText;

        public IntegerTextWatcher(EditText editText) {
            this.editText = editText;
        }

        public abstract void onValueParsed(int value);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the complete field text rather than the changed range, so partial edits are
            // parsed as the full string.
            String text = editText.getText().toString();
            try {
                // parseInt accepts a leading sign, so "-5" reaches onValueParsed as -5. Empty
                // text, non-digits or values beyond Integer.MAX_VALUE throw and are only logged.
                int parsed = Integer.parseInt(text);
                LOG.debug("{} parsed as {}", text, parsed);
                onValueParsed(parsed);
            } catch (NumberFormatException nfex) {
                LOG.error("Error parsing '" + text + "'", nfex);
            }

        }
    }

    public EveryNSecondsView(Context context) {
        super(context);
        initView();
    }

    public EveryNSecondsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EveryNSecondsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        binding = EveryNSecondsViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // The watcher is added before setSeconds(0), so the initial "0" also passes through it.
        binding.secondsEditText.addTextChangedListener(new IntegerTextWatcher(binding.secondsEditText) {
            @Override
            public void onValueParsed(int value) {
                EveryNSecondsView.LOG.debug("EveryNSecondsView.integerValueChanged called");
                seconds = value;
                EveryNSecondsView.LOG.debug("mSecondsValue is now {}", seconds);

                if (getOnValueChangesListener() != null) {
                    getOnValueChangesListener().onSecondsChanged(seconds);
                }

            }
        });

        // During construction the listener is still null, so this only sets the field and text.
        setSeconds(0);
    }

    public ValueChangesListener getOnValueChangesListener() {
        return valueChangesListener;
    }

    public int getSeconds() {
        return seconds;
    }

    /**
     * View.setEnabled does not cascade to children, so each child view is enabled or disabled
     * explicitly.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.secondsEditText.setEnabled(enabled);
        binding.leadingView.setEnabled(enabled);
        binding.trailingView.setEnabled(enabled);
    }


    public void setOnValueChangesListener(ValueChangesListener listener) {
        this.valueChangesListener = listener;
    }



    /**
     * setText triggers the watcher synchronously. A registered listener therefore receives
     * onSecondsChanged with the same value, and the field is assigned a second time.
     */
    public void setSeconds(int seconds) {
        this.seconds = seconds;
        binding.secondsEditText.setText(Integer.toString(seconds));
    }

    public interface ValueChangesListener {
        void onSecondsChanged(int seconds);
    }

}
