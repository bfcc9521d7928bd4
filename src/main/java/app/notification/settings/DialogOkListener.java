/*
 * Dialog button listener that forwards each click to HiddenStatsClickListener.onHiddenStatsOk.
 */
package app.notification.settings;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    @Override public final void onClick(final DialogInterface dialog, final int id) {
        HiddenStatsClickListener.onHiddenStatsOk(dialog, id);
    }
}
