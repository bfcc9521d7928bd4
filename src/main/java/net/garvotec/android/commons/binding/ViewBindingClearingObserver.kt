/*
 * Lifecycle observer that, when the observed owner is destroyed, passes null to the ValueHolder
 * given at construction, releasing the binding it holds.
 */
package net.garvotec.android.commons.binding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.ValueHolder

internal class ViewBindingClearingObserver<TViewBinding>(
        private val binding: ValueHolder<TViewBinding>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        binding.set(null)
    }

}
