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

    fun isPurchased(): Boolean = PlayBillingStandIn.queryPurchases().isNotEmpty()

    fun hasPro(): Boolean = isPurchased()

    /** The purchase state under the name the settings screen reads. */
    val state: LiveData<Boolean> get() = loaded

    /** True when the store can be reached for a purchase; the billing client here reaches none. */
    val isPurchaseAvailable: Boolean get() = false

    val isProPurchased: Boolean get() = isPurchased()

    /** Pro removes the ads. */
    val isAdsRemoved: Boolean get() = isPurchased()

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
