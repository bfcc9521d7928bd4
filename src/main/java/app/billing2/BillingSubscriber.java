package app.billing2;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public interface BillingSubscriber {
    /**
     * Performs the subscription process.
     *
     * @param activity The activity used to launch the subscription process
     *
     * @param sku The SKU of the product to subscribe to.
     * @param developerPayload Optional payload, may be null
     *
     * @return result code of the subscription request
     */
    int subscribe(Activity activity, String sku, String developerPayload);

    /** The store's details of the offered subscriptions, keyed by product id. */
    ChangeNotifier<Map<String, ? extends ProductInfo>> getSubscriptionsLoaded();

    /** The result of each purchase flow. */
    ChangeNotifier<PurchaseResult> getPurchasesLoaded();

    /** The product ids of the subscriptions the user holds. */
    ChangeNotifier<List<String>> getAvailableSubscriptions();

    /** The store's response code of a billing operation. */
    class BillingOperationResult {
        public final int responseCode;

        public BillingOperationResult(int responseCode) {
            this.responseCode = responseCode;
        }

        public final int getResponseCode() {
            return responseCode;
        }
    }

    /** How the purchase flow of one product ended. */
    class PurchaseResult extends BillingOperationResult {
        public final String sku;

        public PurchaseResult(int responseCode, String sku) {
            super(responseCode);
            this.sku = sku;
        }

        public final String getSku() {
            return sku;
        }
    }

    abstract class DefaultImpls {
        // Uses null for developerPayload when bit 4 of the mask is set.
        public static int subscribe$default(BillingSubscriber subscriber, Activity activity, String sku,
                                            String developerPayload, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments, which this helper
            // cannot serve.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribe");
            }
            // Mask value 4 marks developerPayload as omitted: mask 4 passes null, mask 0 passes
            // the given payload through.
            return subscriber.subscribe(activity, sku, (mask & 4) != 0 ? null : developerPayload);
        }
    }

    abstract class Constants {}
}
