/*
 * Registers a receiver through ContextCompat with RECEIVER_NOT_EXPORTED, so other apps cannot send
 * broadcasts to it, whatever the platform level.
 */
package app.battery3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public abstract class ContextReceiversKt {
    public static final void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        ContextCompat.registerReceiver(context, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


}
