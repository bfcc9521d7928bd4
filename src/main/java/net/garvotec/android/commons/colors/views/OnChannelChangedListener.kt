package net.garvotec.android.commons.colors.views

/** Passes a user's move of a channel's seek bar on to the model. */
class OnChannelChangedListener(private val progressView: ProgressView, private val model: ColorModel) {

    fun onProgressChanged(progress: Int, progressView: ProgressView = this.progressView) {
        model.updateChannel(progressView.seekBar, progress)
    }
}
