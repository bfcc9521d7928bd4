/*
 * Keeps the subscription screen's state in LiveData, fed by a billing backend. The constructor
 * registers three callbacks on the backend's observables, and onCleared removes the same
 * instances. Product info and the list of purchased ids each produce a new SubscriptionData in
 * state, and each keeps whatever the other callback last stored. Purchase results are forwarded
 * unchanged to purchaseResult. LiveData.setValue must run on the main thread, so the backend has
 * to invoke these callbacks there.
 */
package net.garvotec.android.commons.iab.activity;

import kotlin.Unit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.billing.BillingUtils;

import app.billing2.BillingSubscriber;
import app.billing2.ProductInfo;
import app.billing2.SubscriptionDetails;
import app.billing2.SubscriptionPeriod;
import app.billing2.TrialPeriod;

import livedata.SingleLiveEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public class SubscriptionViewModel extends ViewModel {

    private final BillingSubscriber subscriptionsBackend;

    public final MutableLiveData<SubscriptionData> state = new MutableLiveData<>();
    /**
     * Starts as false, and no code in this class changes it.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public final SingleLiveEvent<BillingSubscriber.PurchaseResult> purchaseResult = new SingleLiveEvent<>();

    /**
     * Raw list of product ids; a product whose map key is found in it is marked as lifetime.
     */
    private final List subscriptionsList;

    public SubscriptionViewModel(BillingSubscriber subscriptionsBackend, List subscriptionsList) {
        super();

        this.subscriptionsBackend = subscriptionsBackend;
        this.subscriptionsList = subscriptionsList;
        // The same handler instances that onCleared unregisters.
        subscriptionsBackend.getSubscriptionsLoaded().registerOnChange(subscriptionsLoadedHandler);
        subscriptionsBackend.getPurchasesLoaded().registerOnChange(purchaseHandler);
        subscriptionsBackend.getAvailableSubscriptions().registerOnChange(availableSubscriptionsHandler);
    }

    @Override
    public void onCleared() {
        // Removing the callbacks stops the backend from holding and calling into this cleared
        // ViewModel.
        subscriptionsBackend.getSubscriptionsLoaded().unregisterOnChange(subscriptionsLoadedHandler);
        subscriptionsBackend.getPurchasesLoaded().unregisterOnChange(purchaseHandler);
        subscriptionsBackend.getAvailableSubscriptions().unregisterOnChange(availableSubscriptionsHandler);
    }

    /**
     * Field initializers run before the constructor body wherever they sit in the source, so these
     * handlers already exist when the constructor registers them.
     */
    public final Function1 subscriptionsLoadedHandler = new SubscriptionsLoadedHandler();
    public final Function1 purchaseHandler = new PurchaseHandler();

    public final Function1 availableSubscriptionsHandler = new AvailableSubscriptionsHandler();

    public final SingleLiveEvent<BillingSubscriber.PurchaseResult> getPurchaseResult() {
        return purchaseResult;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final MutableLiveData<SubscriptionData> getState() {
        return state;
    }

    private final class SubscriptionsLoadedHandler extends Lambda<Unit> implements Function1<Map<String, ? extends ProductInfo>, Unit> {

        SubscriptionsLoadedHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Map<String, ? extends ProductInfo> params) {
            updateSubscriptions(params);
            return Unit.INSTANCE;
        }

        private void updateSubscriptions(Map<String, ? extends ProductInfo> input) {
            MutableLiveData<SubscriptionData> state = SubscriptionViewModel.this.getState();
            // The current purchases are carried over; before any state exists they default to an
            // empty list.
            SubscriptionViewModel.SubscriptionData value = (SubscriptionViewModel.SubscriptionData) SubscriptionViewModel.this.getState().getValue();
            List<String> purchases = value != null ? value.getPurchases() : null;
            if (purchases == null) {
                purchases = CollectionsKt.emptyList();
            }
            // Builds one SubscriptionDetails per map entry, in the map's iteration order; an empty
            // map yields an empty list that replaces the previous one.
            List<SubscriptionDetails> subscriptions = new ArrayList<>(input.size());
            for (Map.Entry<String, ? extends ProductInfo> entry : input.entrySet()) {
                String sku = entry.getKey();
                ProductInfo skuDetails = entry.getValue();
                String userSkuId = skuDetails.getSku();
                // BillingUtils turns the price micros, description and title into price, period
                // and category respectively.
                BigDecimal price = BillingUtils.microsToDecimal(skuDetails.getPriceMicros());

                SubscriptionPeriod period = BillingUtils.parsePeriod(skuDetails.getDescription());
                TrialPeriod category = BillingUtils.parseCategory(skuDetails.getTitle());
                // Lifetime is decided by the map key, while the product's own getSku value is
                // stored separately as userSkuId.
                boolean isLifetime = BillingUtils.containsSku(subscriptionsList, sku);
                SubscriptionDetails subscription = new SubscriptionDetails(period, price, userSkuId, sku, category, isLifetime);
                subscriptions.add(subscription);
            }

            SubscriptionData subscriptionData = new SubscriptionData(purchases, subscriptions);
            state.setValue(subscriptionData);

        }
    }

    private final class PurchaseHandler extends Lambda<Unit> implements Function1<BillingSubscriber.PurchaseResult, Unit> {

        PurchaseHandler() {
            super(1);
        }

        @Override
        public Unit invoke(BillingSubscriber.PurchaseResult params) {
            // Each result is passed on as is, one event per callback.
            SubscriptionViewModel.this.getPurchaseResult().setValue(params);
            return Unit.INSTANCE;
        }
    }

    private final class AvailableSubscriptionsHandler extends Lambda<Unit> implements Function1<List<String>, Unit> {

        AvailableSubscriptionsHandler() {
            super(1);
        }

        @Override
        public Unit invoke(List<String> param) {
            updateAvailable(param);
            return Unit.INSTANCE;
        }

        private void updateAvailable(List<String> it) {
            MutableLiveData<SubscriptionData> state = SubscriptionViewModel.this.getState();
            SubscriptionViewModel.SubscriptionData value = (SubscriptionViewModel.SubscriptionData) SubscriptionViewModel.this.getState().getValue();
            List<SubscriptionDetails> availableSubscriptions = value != null ? value.getAvailableSubscriptions() : null;
            if (availableSubscriptions == null) {
                availableSubscriptions = CollectionsKt.emptyList();
            }
            // The incoming id list becomes the purchases field, and the product list from the
            // current state, or an empty one, is kept.
            SubscriptionData subscriptionData = new SubscriptionData(it, availableSubscriptions);
            state.setValue(subscriptionData);
        }
    }

    /**
     * Immutable pair of purchases and product details; every update builds a new instance rather
     * than changing an existing one.
     */
    public static final class SubscriptionData {

        public final List<String> purchases;

        public final List<SubscriptionDetails> availableSubscriptions;

        public SubscriptionData(List<String> purchases, List<SubscriptionDetails> availableSubscriptions) {
            this.purchases = (purchases);
            this.availableSubscriptions = (availableSubscriptions);
        }

        public final List<SubscriptionDetails> getAvailableSubscriptions() {
            return this.availableSubscriptions;
        }

        public final List<String> getPurchases() {
            return this.purchases;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof SubscriptionData)) {
                return false;
            }

            SubscriptionData other = (SubscriptionData) object;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
            // instances holding equal lists compare equal.
            if (!Intrinsics.areEqual(purchases, other.purchases)) {
                return false;
            }
            if (!Intrinsics.areEqual(availableSubscriptions, other.availableSubscriptions)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines both lists' hashes with the usual 31 multiplier, consistent with equals.
            int result = purchases.hashCode();
            result = 31 * result + availableSubscriptions.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "SubscriptionData(" +
                    "purchases=" + purchases + ", " +
                    "availableSubscriptions=" + availableSubscriptions + ")";
        }
    }
}
