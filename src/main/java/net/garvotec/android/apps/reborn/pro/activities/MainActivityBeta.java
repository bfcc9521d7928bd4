/*
 * Variant of the main activity in which any purchase request throws UnsupportedOperationException
 * instead of starting a purchase.
 */
package net.garvotec.android.apps.reborn.pro.activities;

import net.garvotec.android.apps.reborn.activities.MainActivity;

public class MainActivityBeta extends MainActivity {
    @Override
    public void invokePurchase(String sku, Object unlockStateChecker) {
        throw new UnsupportedOperationException("Should not be ever called");
    }
}
