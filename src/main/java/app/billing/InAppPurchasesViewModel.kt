package app.billing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.PlayBillingStandIn

/**
 * The purchase state of the app, one instance per process. The state LiveData emits true once the
 * purchases are loaded; whether something was bought is asked separately.
 */
class InAppPurchasesViewModel private constructor() {

    private val loaded = MutableLiveData(true)

    /** True once the purchases are loaded; [isPurchased] tells whether pro was bought. */
    fun purchasesLoaded(): LiveData<Boolean> = loaded

    /** The product ids bought, as loaded. */
    fun purchaseDetails(): LiveData<List<String>> = MutableLiveData(PlayBillingStandIn.queryPurchases())

    fun isPurchased(): Boolean = PlayBillingStandIn.queryPurchases().isNotEmpty()

    /** True once the purchase state is loaded, so [isPurchased] can be trusted. */
    val isPurchaseAvailable: Boolean get() = loaded.value == true

    /** Pro removes the ads. */
    fun isAdFree(): Boolean = isPurchased()

    /** How loading the purchases went; [LoadState.error] is null unless the store failed. */
    val loadState: LoadState = LoadState(null)

    /** Paid options stay restricted until pro is bought. */
    fun isRestricted(): Boolean = !isPurchased()

    fun isAddAllowed(): Boolean = isPurchased()

    fun isRemoveAllowed(): Boolean = isPurchased()

    class LoadState(val error: Throwable?)

    companion object {
        private var instance: InAppPurchasesViewModel? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): InAppPurchasesViewModel =
            instance ?: InAppPurchasesViewModel().also { instance = it }
    }
}
