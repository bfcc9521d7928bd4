/*
 * Click handler that calls toggleTorch on the captured TorchActivity, whatever view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import net.garvotec.android.apps.reborn.activities.TorchActivity;

public final class TorchClickListener implements View.OnClickListener {
    public final TorchActivity activity;

    public TorchClickListener(TorchActivity torchActivity) {
        this.activity = torchActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.toggleTorch();
    }
}
