/*
 * A compound view for entering a percentage. It inflates a binding with a single EditText and
 * reuses EveryNSecondsView.IntegerTextWatcher to pass each parsed integer to the optional
 * OnPercentChangedListener. There is no range check, so 150 or -3 are forwarded as typed. setValue
 * writes text, which goes through the same watcher and listener.
 */
package net.garvotec.android.apps.reborn.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindings.PercentEditTextBinding;

/**
 * A custom view for editing numerical value expressed in percentage.
 */
public class PercentEditText extends LinearLayout {

    public PercentEditTextBinding binding;
    /** Set by PercentEditText_ViewBinding (butterknife). */
    public EditText mEditText;
    public TextView mTextView;
    public OnPercentChangedListener listener;

    public PercentEditText(Context context) {
        super(context);
        initView();
    }

    public PercentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PercentEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Static accessor the anonymous watcher uses to read the listener at call time. A listener
     * registered after initView is therefore still notified.
     */
    public static OnPercentChangedListener getListener(PercentEditText view) {
        return view.listener;
    }

    public final void initView() {
        binding = PercentEditTextBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.percentEditText.addTextChangedListener(new EveryNSecondsView.IntegerTextWatcher(binding.percentEditText) {

            @Override
            public void onValueParsed(int value) {
                OnPercentChangedListener listener = PercentEditText.getListener(PercentEditText.this);
                if (listener != null) {
                    listener.onPercentChanged(value);
                }
            }
        });

    }

    /**
     * Parses the current text on each call. Empty or non-numeric text throws NumberFormatException
     * here, unlike the watcher, which catches it.
     */
    public int getValue() {
        return Integer.parseInt(binding.percentEditText.getText().toString());
    }

    public void setOnPercentChangedListener(OnPercentChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Setting text fires the watcher, so a registered listener gets onPercentChanged(percent).
     */
    public void setValue(int percent) {
        binding.percentEditText.setText(Integer.toString(percent));
    }

    public interface OnPercentChangedListener {
        void onPercentChanged(int percent);
    }
}
