/*
 * Each constant pairs a store period code with a nominal day count and with title and description
 * resources, all read back through plain getters.
 */
package app.billing2;

import net.garvotec.android.apps.reborn.pro.R;

/**
 * Billing period of a subscription, read from the store's ISO 8601 period text (its value).
 */
public enum SubscriptionPeriod {
    WEEK("P1W", 7, R.string.subscription_period_week_title, R.string.subscription_period_week_description),
    /**
     * Day counts are fixed approximations: three months count 90 and a year 365, so four QUARTERs
     * (360) fall short of one YEAR.
     */
    MONTH("P1M", 30, R.string.subscription_period_month_title, R.string.subscription_period_month_description),
    QUARTER("P3M", 90, R.string.subscription_period_quarter_title, R.string.subscription_period_quarter_description),
    HALF_YEAR("P6M", 180, R.string.subscription_period_half_year_title, R.string.subscription_period_half_year_description),
    YEAR("P1Y", 365, R.string.subscription_period_year_title, R.string.subscription_period_year_description);

    /**
     * The period code exactly as the store writes it, e.g. "P3M" for three months.
     */
    private final String value;
    private final int days;
    private final int titleRes;
    private final int descriptionRes;

    SubscriptionPeriod(String value, int days, int titleRes, int descriptionRes) {
        this.value = value;
        this.days = days;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public String getValue() {
        return value;
    }

    public int getDays() {
        return days;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }
}
