package net.garvotec.android.commons.colors.views

import android.content.Context

/** Sets up one channel's seek bar: its label, its range and how its value is shown. */
class ProgressView(
    label: String,
    val seekBar: EnhancedSeekBarView,
    max: Int,
    formatter: ((Int) -> String)?,
    context: Context
) {
    init {
        seekBar.label = label
        seekBar.maxValue = max
        formatter?.let { seekBar.valueFormatter = it }
    }
}
