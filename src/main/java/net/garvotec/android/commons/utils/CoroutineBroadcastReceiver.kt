/*
 * Runs broadcast handling in a suspend function: onReceive calls goAsync, launches handleReceive
 * in scope, then finishes the pending result.
 */
package net.garvotec.android.commons.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class CoroutineBroadcastReceiver : BroadcastReceiver() {

    /**
     * Must be assigned before the first broadcast, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    override fun onReceive(context: Context, intent: Intent) {
        val result = goAsync()
        scope.launch {
            handleReceive(context, intent)
            result.finish()
        }
    }

    abstract suspend fun handleReceive(context: Context?, intent: Intent?)
}
