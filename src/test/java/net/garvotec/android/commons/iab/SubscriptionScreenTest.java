/*
 * Exercises the subscription screen with a billing client whose offers, purchase results and owned
 * list the test pushes in through ChangeNotifier fields. PlansActivity offers two SKUs and reads
 * the single shared CLIENT, so offers pushed to CLIENT reach whichever screen is open.
 * PlayBillingStandIn holds the purchase state and is cleared after each test. The test pushes the
 * offers, checks the yearly savings tag and tries a purchase that the screen reports as failed. It
 * then marks yearly bought and checks that the row turns active and the subscribe button is
 * disabled.
 */
package net.garvotec.android.commons.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.PlayBillingStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.billing2.BillingSubscriber;
import app.billing2.ChangeNotifier;
import app.billing2.ProductInfo;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.commons.iab.activity.AbstractSubscriptionActivity;
import net.garvotec.android.commons.iab.activity.FeatureViewModel;
import net.garvotec.android.commons.iab.view.SubscriptionView;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreenTest {

    /** A billing client over the Play billing stand-in; the store's offers come from the test. */
    public static class StandInBillingClient implements BillingSubscriber {
        /**
         * The three notifiers are package-private so the test can push offers and owned lists
         * straight into the screen.
         */
        final ChangeNotifier<Map<String, ? extends ProductInfo>> subscriptions = new ChangeNotifier<>();
        final ChangeNotifier<PurchaseResult> purchases = new ChangeNotifier<>();
        final ChangeNotifier<List<String>> owned = new ChangeNotifier<>();

        @Override
        public int subscribe(Activity activity, String sku, String developerPayload) {
            // The response from PlayBillingStandIn is returned unchanged; the purchase result is
            // notified first and the owned list after it, both even when the purchase fails.
            int response = PlayBillingStandIn.launchPurchase(sku);
            purchases.notifyChange(new PurchaseResult(response, sku));
            owned.notifyChange(PlayBillingStandIn.queryPurchases());
            return response;
        }

        @Override
        public ChangeNotifier<Map<String, ? extends ProductInfo>> getSubscriptionsLoaded() {
            return subscriptions;
        }

        @Override
        public ChangeNotifier<PurchaseResult> getPurchasesLoaded() {
            return purchases;
        }

        @Override
        public ChangeNotifier<List<String>> getAvailableSubscriptions() {
            return owned;
        }
    }

    /**
     * Static and shared by every PlansActivity and every test; clearPurchases does not reset its
     * notifiers.
     */
    static final StandInBillingClient CLIENT = new StandInBillingClient();

    public static class PlansActivity extends AbstractSubscriptionActivity {
        @Override
        public List<String> getSubscriptionSkus() {
            return Arrays.asList("monthly", "yearly");
        }

        @Override
        public List<FeatureViewModel> getFeatures() {
            return Arrays.asList(new FeatureViewModel(R.string.app_name, R.string.app_name));
        }

        @Override
        public BillingSubscriber getBillingClient() {
            return CLIENT;
        }
    }

    /** A store offer: the price in micros, the currency (the store's getSku), the period text. */
    static ProductInfo offer(long priceMicros, String period) {
        return new ProductInfo() {
            public long getPriceMicros() { return priceMicros; }
            public String getSku() { return "EUR"; }
            public String getDescription() { return period; }
            public String getTitle() { return null; }
        };
    }

    @After
    public void clearPurchases() {
        PlayBillingStandIn.clearForTest();
    }

    private static SubscriptionView row(Activity activity, String sku) {
        // Rows are found by tag, so each SubscriptionView must be tagged with its SKU string.
        return (SubscriptionView) activity.findViewById(R.id.subscriptionsGroup).findViewWithTag(sku);
    }

    @Test
    public void listsThePlansAndBuysNothingUntilATestSetsAPurchase() {
        PlansActivity activity = Robolectric.buildActivity(PlansActivity.class).setup().get();
        Map<String, ProductInfo> offers = new LinkedHashMap<>();
        // Prices are in micros: 3_000_000 is 3.00 EUR a month and 24_000_000 is 24.00 EUR a year;
        // the LinkedHashMap keeps monthly before yearly.
        offers.put("monthly", offer(3_000_000L, "P1M"));
        offers.put("yearly", offer(24_000_000L, "P1Y"));
        CLIENT.subscriptions.notifyChange(offers);
        // Idling the main looper delivers the notified offers to the screen before the rows are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // yearly costs 0.0657/day against monthly's 0.1/day: 35 % saved
        assertEquals(View.VISIBLE, row(activity, "yearly").findViewById(R.id.tvTagYouSave).getVisibility());
        assertEquals("Save 35%", ((TextView) row(activity, "yearly").findViewById(R.id.tvTagYouSave)).getText().toString());
        assertFalse(row(activity, "yearly").getActive());

        // the stand-in store can't be reached: the purchase fails and nothing is owned
        row(activity, "yearly").performClick();
        // The yearly row was selected just before, so the subscribe button buys yearly through
        // CLIENT.subscribe.
        activity.findViewById(R.id.activity_subscription_btn_subscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row(activity, "yearly").getActive());
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // The snackbar text carries the response code that CLIENT.subscribe returned.
        assertEquals("The purchase failed (billing response 3)", message.getText().toString());

        PlayBillingStandIn.setPurchasedForTest("yearly");
        // Pushing queryPurchases through CLIENT.owned hands the new owned list to the screen.
        CLIENT.owned.notifyChange(PlayBillingStandIn.queryPurchases());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(activity, "yearly").getActive());
        // Once yearly is owned, the subscribe button must be disabled.
        assertFalse(activity.findViewById(R.id.activity_subscription_btn_subscribe).isEnabled());
    }
}
