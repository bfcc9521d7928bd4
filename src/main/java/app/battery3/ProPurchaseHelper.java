package app.battery3;

import android.app.Activity;

import com.android.billingclient.api.PlayBillingStandIn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts the purchase of the pro upgrade through the billing client.
 */
public final class ProPurchaseHelper {
    /** The product id of the pro upgrade. */
    public static final String PRO_PRODUCT_ID = "pro";

    private static final Logger LOG = LoggerFactory.getLogger(ProPurchaseHelper.class);
    private static final ProPurchaseHelper INSTANCE = new ProPurchaseHelper();

    private ProPurchaseHelper() {
    }

    public static ProPurchaseHelper get() {
        return INSTANCE;
    }

    public static ProPurchaseHelper getInstance() {
        return INSTANCE;
    }

    /** Opens the purchase flow; returns the billing response code. */
    public int launchPurchase(Activity activity) {
        int response = PlayBillingStandIn.launchPurchase(PRO_PRODUCT_ID);
        if (response != PlayBillingStandIn.OK) {
            LOG.warn("Purchase of {} from {} not started: billing response {}", PRO_PRODUCT_ID, activity, response);
        }
        return response;
    }

    public int startPurchase(Activity activity) {
        return launchPurchase(activity);
    }
}
