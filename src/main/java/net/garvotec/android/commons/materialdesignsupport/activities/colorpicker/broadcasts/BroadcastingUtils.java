/*
 * Sends and registers the color picker's broadcasts through LocalBroadcastManager, so delivery
 * stays inside this app's process.
 */
package net.garvotec.android.commons.materialdesignsupport.activities.colorpicker.broadcasts;

import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastingUtils {

    public static void sendBroadcast(Context context, AbstractBroadcast broadcast){
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    public static void registerBroadcastReceiver(Context context, AbstractBroadcastReceiver receiver) {
        // Each receiver supplies its own IntentFilter, so it chooses the actions it gets.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, receiver.getIntentFilter());
    }

}
