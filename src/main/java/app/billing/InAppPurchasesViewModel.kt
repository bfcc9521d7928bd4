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

    companion object {
        private var instance: InAppPurchasesViewModel? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): InAppPurchasesViewModel =
            instance ?: InAppPurchasesViewModel().also { instance = it }

        @JvmStatic
        fun create(context: Context): InAppPurchasesViewModel = getInstance(context)
    }
}
