package net.garvotec.android.commons.colors.views

/** Ties the seek bar of the channel at [position] (a [ColorModel] constant) to the model. */
class ChannelBinder(
    val position: Int,
    var selected: Boolean,
    val seekBar: EnhancedSeekBarView,
    val onColorModelChanged: (colorModel: ColorModel) -> Unit
)
