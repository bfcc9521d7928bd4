/*
 * Click listener that, on each click, calls the static EnhancedSeekBarView.increment with its
 * fixed seek bar view and the clicked view.
 */
package app.colorpicker;

import android.view.View;

import net.garvotec.android.commons.colors.views.EnhancedSeekBarView;

public final class SeekBarResetListener implements View.OnClickListener {
    public final EnhancedSeekBarView seekBarView;

    public SeekBarResetListener(final EnhancedSeekBarView seekBarView) {
        this.seekBarView = seekBarView;
    }

    @Override
    public final void onClick(View view) {
        EnhancedSeekBarView.increment(this.seekBarView, view);
    }
}
