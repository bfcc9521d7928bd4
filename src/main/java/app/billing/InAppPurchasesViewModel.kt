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

    /** True once the purchases are loaded. */
    fun purchaseState(): LiveData<Boolean> = loaded

    /** True once the purchases are loaded; [hasPro] tells whether pro was bought. */
    fun proStatus(): LiveData<Boolean> = loaded

    /** True once the purchases are loaded (the add-widget screen's name). */
    fun purchasesLoaded(): LiveData<Boolean> = loaded

    /** The product ids bought, as loaded. */
    fun purchaseDetails(): LiveData<List<String>> = MutableLiveData(PlayBillingStandIn.queryPurchases())

    fun isPurchased(): Boolean = PlayBillingStandIn.queryPurchases().isNotEmpty()

    fun hasPro(): Boolean = isPurchased()

    /** The purchase state under the name the settings screen reads. */
    val state: LiveData<Boolean> get() = loaded

    /** True when the store can be reached for a purchase; the billing client here reaches none. */
    val isPurchaseAvailable: Boolean get() = false

    fun isAdFree(): Boolean = isPurchased()

    val isProPurchased: Boolean get() = isPurchased()

    /** Pro removes the ads. */
    val isAdsRemoved: Boolean get() = isPurchased()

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

        @JvmStatic
        fun get(context: Context): InAppPurchasesViewModel = getInstance(context)

        @JvmStatic
        fun create(context: Context): InAppPurchasesViewModel = getInstance(context)
    }
}
