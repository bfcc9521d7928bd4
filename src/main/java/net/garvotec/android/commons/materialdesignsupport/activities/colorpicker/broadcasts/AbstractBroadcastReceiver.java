package net.garvotec.android.commons.materialdesignsupport.activities.colorpicker.broadcasts;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A receiver of colour-picker broadcasts that names the actions it listens to.
 */
public abstract class AbstractBroadcastReceiver extends BroadcastReceiver {

    public abstract IntentFilter getIntentFilter();
}
