/*
 * Pairs two lifecycle observers; the nested OnCreateObserver calls BindingHelper.setBinding with
 * null for both arguments once its owner reaches onDestroy.
 */
package net.garvotec.android.commons.binding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import viewbinding.BindingHelper

class FragmentViewBindingDelegateObserver : DefaultLifecycleObserver {

    class OnCreateObserver : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            BindingHelper.setBinding(null, null)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
