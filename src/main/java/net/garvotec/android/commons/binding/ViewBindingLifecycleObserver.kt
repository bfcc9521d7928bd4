/*
 * Lifecycle observer whose only overridden callback, onCreate, throws NullPointerException
 * whenever its owner dispatches that event.
 */
package net.garvotec.android.commons.binding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ViewBindingLifecycleObserver() : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
