/*
 * A serializable value object for one subscription offer: its period, price and currency, product
 * id, optional trial, and whether it is the default offer. The display price is not stored.
 * getFormattedPrice builds it from price and currency through PriceFormatter on every call. equals
 * and hashCode both cover all six fields, so equal objects hash alike.
 */
package app.billing2;

import java.io.Serializable;
import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionDetails implements Serializable {

    public final SubscriptionPeriod period;
    public final BigDecimal price;
    public final String currency;
    public final String sku;
    public final TrialPeriod trial;

    /**
     * Carries whether this offer is the default one. toString prints it under the label default.
     */
    public final boolean isDefault;

    public SubscriptionDetails(
            SubscriptionPeriod period,
            BigDecimal price,
            String currency,
            String sku,
            TrialPeriod trial,
            boolean isDefault
    ) {
        this.period = period;
        this.price = price;
        this.currency = currency;
        this.sku = sku;
        this.trial = trial;
        this.isDefault = isDefault;
    }

    public final String getCurrency() {
        return currency;
    }

    public final boolean isDefault() {
        return isDefault;
    }

    /**
     * Formats again on each call. The currency must be a valid ISO code, or Currency.getInstance
     * throws.
     */
    public final String getFormattedPrice() {
        return PriceFormatter.formatPrice(price, currency);
    }

    public final SubscriptionPeriod getPeriod() {
        return period;
    }

    public final BigDecimal getPrice() {
        return price;
    }

    public final String getSku() {
        return sku;
    }

    public final TrialPeriod getTrial() {
        return trial;
    }

    @Override
    public boolean equals(Object container) {
        if (this == container) return true;
        if (!(container instanceof SubscriptionDetails)) return false;
        SubscriptionDetails other = (SubscriptionDetails) container;
        // Period and trial are compared by reference; price, currency and sku go through Intrinsics.areEqual.
        if (period != other.period) return false;
        // Price uses BigDecimal.equals, which compares scale, so 1.0 and 1.00 make two offers
        // unequal.
        if (!Intrinsics.areEqual(price, other.price)) return false;
        if (!Intrinsics.areEqual(currency, other.currency)) return false;
        if (!Intrinsics.areEqual(sku, other.sku)) return false;
        if (trial != other.trial) return false;
        if (isDefault != other.isDefault) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode dereferences period, price, currency and sku without null checks, so these four
        // must be non-null. Only trial is checked.
        int result = (((this.period.hashCode() * 31 + this.price.hashCode()) * 31 + this.currency.hashCode()) * 31 + this.sku.hashCode()) * 31;
        int trialHash;
        if (this.trial == null) {
            // A null trial contributes 0 to the hash.
            trialHash = 0;
        } else {
            trialHash = this.trial.hashCode();
        }

        result = (result + trialHash) * 31;
        // The flag enters the hash as 1 or 0, as its last term.
        int defaultHash = this.isDefault ? 1 : 0;

        return result + defaultHash;
    }

    @Override
    public String toString() {
        return "SubscriptionDetails(period=" + this.period + ", price=" + this.price + ", currency=" + this.currency + ", sku=" + this.sku + ", trial=" + this.trial + ", default=" + this.isDefault + ')';
    }
}
