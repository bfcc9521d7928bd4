package app.billing2;

import net.garvotec.android.apps.reborn.pro.R;

/**
 * Free trial of a subscription, read from the store's ISO 8601 period text (its name).
 */
public enum TrialPeriod {
    THREE_DAYS("P3D", R.string.subscription_trial_3_days),
    WEEK("P1W", R.string.subscription_trial_week),
    TWO_WEEKS("P2W", R.string.subscription_trial_2_weeks),
    MONTH("P1M", R.string.subscription_trial_month);

    private final String name;
    private final int textRes;

    TrialPeriod(String name, int textRes) {
        this.name = name;
        this.textRes = textRes;
    }

    public String getName() {
        return name;
    }

    public int getTextRes() {
        return textRes;
    }
}
