package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gets the owner's view model of the given class, made by [factory] the first time.
 */
object ViewModelHelper {

    fun <T : ViewModel> create(owner: ViewModelStoreOwner, modelClass: Class<T>, factory: () -> T): T =
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = factory() as V
        })[modelClass]
}
