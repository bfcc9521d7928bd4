/*
 * A labelled slider with minus and plus buttons and a text that shows the current value. The label
 * and the maximum come from XML attributes when the view is inflated. The value text is rewritten
 * on every progress change and on setProgress. Only drags by the user reach
 * onProgressChangedCallback. Button taps and setProgress change the bar from code, which SeekBar
 * reports with fromUser false, so they update the text but never call the callback.
 */
package net.garvotec.android.commons.colors.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.EnhancedSeekBarBinding
import res.R

class EnhancedSeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {}

    private val binding: EnhancedSeekBarBinding
    /**
     * Called only for user-driven progress changes, with the new progress. Null means such changes
     * are not reported.
     */
    var onProgressChangedCallback: ((Int) -> Unit)? = null
    var label: CharSequence
        @MainThread
        get() = binding.label.text
        @MainThread
        set(value) {
            binding.label.text = value
        }

    /**
     * Reads and writes the seek bar's own max, so the plus button's upper limit follows it.
     */
    var maxValue: Int
        @MainThread
        get() = binding.seekBar.max
        @MainThread
        set(value) {
            binding.seekBar.max = value
        }

    /**
     * Mapping to String for value displayed on top of slider
     */
    var valueFormatter: (Int) -> CharSequence = { it.toString() }

    /**
     * The binding must be inflated before label and maxValue are assigned, because their setters
     * write straight into the bound views.
     */
    init {
        binding = EnhancedSeekBarBinding.inflate(LayoutInflater.from(context), this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.EnhancedSeekBarView, 0, 0)

        try {
            label = a.getString(R.styleable.EnhancedSeekBarView_esbLabel) ?: ""
            // If the layout gives no esbMaxValue, the bar runs from 0 to 255.
            maxValue = a.getInt(R.styleable.EnhancedSeekBarView_esbMaxValue, 255)
        } finally {
            // Recycled in finally, so the typed array is released even if reading an attribute
            // throws.
            a.recycle()
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    onProgressChangedCallback?.invoke(progress)
                }
                // The formatter is read on each change, so replacing it affects only the next
                // change; the text already on screen stays as it is until then.
                binding.value.text = valueFormatter.invoke(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        binding.minusButton.setOnClickListener {
            val progress: Int = binding.seekBar.progress
            // At progress 0 a tap does nothing, so the bar never goes below zero.
            if (progress > 0) binding.seekBar.progress = progress - 1
        }
        binding.plusButton.setOnClickListener {
            val progress: Int = binding.seekBar.progress
            if (progress < binding.seekBar.max) binding.seekBar.progress = progress + 1
        }
    }

    /**
     * Sets the text itself as well as the bar, so the shown value is written even if the seek
     * bar's listener is not triggered.
     */
    @MainThread
    fun setProgress(progress: Int) {
        binding.seekBar.progress = progress
        binding.value.text = valueFormatter.invoke(progress)
    }

}
