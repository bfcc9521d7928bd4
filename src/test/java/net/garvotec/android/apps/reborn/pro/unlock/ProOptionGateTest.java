/*
 * Checks that a screen implementing WidgetStateProvider refuses pro-only options until the pro
 * product is bought. ProOptionsActivity supplies its state through
 * InAppPurchasesViewModel.getInstance, and ActivityStatesKt.canBeAdded and canBeRemoved read that
 * state. PlayBillingStandIn decides which products count as bought.
 */
package net.garvotec.android.apps.reborn.pro.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.PlayBillingStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.battery3.ProPurchaseHelper;
import app.billing.InAppPurchasesViewModel;
import widgetui.ActivityStatesKt;
import widgetui.WidgetStateProvider;

@RunWith(RobolectricTestRunner.class)
public class ProOptionGateTest {

    /** A screen with pro-only options, as the widget configuration screens are. */
    public static class ProOptionsActivity extends Activity implements WidgetStateProvider {
        @Override
        public InAppPurchasesViewModel getWidgetState() {
            return InAppPurchasesViewModel.getInstance(this);
        }
    }

    /**
     * Purchases marked during a test are cleared after it, so the next test starts with nothing
     * bought.
     */
    @After
    public void clearPurchases() {
        PlayBillingStandIn.clearForTest();
    }

    @Test
    public void aProOnlyOptionAsksToPurchaseUntilProIsBought() {
        ProOptionsActivity activity = Robolectric.buildActivity(ProOptionsActivity.class).setup().get();

        assertFalse(ActivityStatesKt.canBeAdded(activity));
        // the purchase flow can't reach the store: nothing is bought
        assertEquals(PlayBillingStandIn.BILLING_UNAVAILABLE, ProPurchaseHelper.getInstance().startPurchase(activity));
        // A purchase that returns BILLING_UNAVAILABLE must leave the gate closed.
        assertFalse(ActivityStatesKt.canBeAdded(activity));

        // Marking the pro product as bought opens both checks on the same activity without
        // recreating it, so the purchase state is read at each call.
        PlayBillingStandIn.setPurchasedForTest(ProPurchaseHelper.PRO_PRODUCT_ID);
        assertTrue(ActivityStatesKt.canBeAdded(activity));
        assertTrue(ActivityStatesKt.canBeRemoved(activity));
    }
}
