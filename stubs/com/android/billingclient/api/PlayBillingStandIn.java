// Stand-in for Google Play Billing (com.android.billingclient): no store is reachable, so every
// product answers "not purchased" and a purchase flow ends with BILLING_UNAVAILABLE. Only a test's
// own call to setPurchasedForTest records a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PlayBillingStandIn {

    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    private static final Set<String> purchased = new LinkedHashSet<>();

    private PlayBillingStandIn() {
    }

    /** The product ids bought so far; empty unless a test set one. */
    public static synchronized List<String> queryPurchases() {
        return new ArrayList<>(purchased);
    }

    /** A purchase flow: the store can't be reached, nothing is bought. */
    public static int launchPurchase(String productId) {
        return BILLING_UNAVAILABLE;
    }

    /** For tests only. */
    public static synchronized void setPurchasedForTest(String productId) {
        purchased.add(productId);
    }

    /** For tests only. */
    public static synchronized void clearForTest() {
        purchased.clear();
    }
}
