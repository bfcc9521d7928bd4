package app.billing2;

import android.app.Activity;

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
