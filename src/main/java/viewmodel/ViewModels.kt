package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner's view model of the given class, made by factory the first time.
 */
fun <T : ViewModel> create(owner: ViewModelStoreOwner, clazz: Class<T>, factory: () -> T): T =
    ViewModelProvider(owner, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>): V = factory() as V
    })[clazz]
