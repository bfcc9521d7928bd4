/*
 * Shows at most one promotional dialog per call, driven by a run counter in AppSettings: a rating
 * request once the count passes 7, otherwise an offer to search the store for other apps once it
 * passes 14. Each dialog's buttons either turn that dialog off for good, push the counter back so
 * it returns later, or open a store page and turn it off; every click is also sent to Analytics.
 * openUri tries a market: link first and falls back to a web link.
 */
package app.battery3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Collections;

import analytics.Analytics;
import androidx.appcompat.app.AlertDialog;
import net.garvotec.android.apps.reborn.activities.MainActivity;
import net.garvotec.android.apps.reborn.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PromoDialogs {
    public static final PromoDialogs INSTANCE = new PromoDialogs();
    public static final Logger LOG = LoggerFactory.getLogger(PromoDialogs.class);

    /**
     * Mutable flag shared between showPromoDialogs and the Later handlers' lambdas, which can only
     * capture effectively final variables.
     */
    public static final class BooleanHolder {
        private boolean value;

        public final boolean getValue() {
            return value;
        }

        public final void setValue(boolean value) {
            this.value = value;
        }
    }

    /**
     * Run-count thresholds: a dialog needs a count strictly greater than its constant.
     */
    public static final int RATE_DIALOG_MIN_RUNS = 7;

    public static final int OTHER_APPS_DIALOG_MIN_RUNS = 14;

    public static void onRateNeverClicked(AppSettings appSettings, DialogInterface dialogInterface, int which) {
        Analytics.trackEvent(PromoEvents.rateNever(Analytics.INSTANCE), Collections.<String, String>emptyMap());
        appSettings.setNeverAskForRating(true);
    }

    public static void onRateLaterClicked(AppSettings appSettings, int numberOfRuns, BooleanHolder booleanHolder, DialogInterface dialogInterface, int which) {
        // Subtracts the threshold from the count this dialog was shown with: shown at 9, it stores
        // 2, so the count must climb past 7 again before the dialog reappears.
        appSettings.setNumberOfRuns(numberOfRuns - RATE_DIALOG_MIN_RUNS);
        booleanHolder.setValue(false);
        Analytics.trackEvent(PromoEvents.rateLater(Analytics.INSTANCE), Collections.<String, String>emptyMap());
    }

    public static void onRateOkClicked(MainActivity mainActivity, AppSettings appSettings, DialogInterface dialogInterface, int which) {
        Analytics.trackEvent(PromoEvents.rateOk(Analytics.INSTANCE), Collections.<String, String>emptyMap());
        String name = mainActivity.getPackageName();
        PromoDialogs promoDialogs = INSTANCE;
        // The package's own store page is opened, with its web page as the fallback.
        promoDialogs.openUri(mainActivity, promoDialogs.getMarketDetailsUri(name), promoDialogs.getWebDetailsUri(name));
        appSettings.setNeverAskForRating(true);
    }


    public static void onOtherAppsNeverClicked(AppSettings appSettings, DialogInterface dialogInterface, final int which) {
        appSettings.setNeverAskForCheckingOtherApps(true);
        Analytics.trackEvent(PromoEvents.otherAppsNever(Analytics.INSTANCE), Collections.<String, String>emptyMap());
    }


    public static void onOtherAppsLaterClicked(AppSettings appSettings, int numberOfRuns, BooleanHolder booleanHolder, DialogInterface dialogInterface, int which) {
        // Moves the count just past the rating threshold: shown at 15, it stores 15 - 14 + 7 + 1 =
        // 9, so the next run can show the rating dialog unless it was turned off, and this one
        // waits until the count passes 14 again.
        appSettings.setNumberOfRuns((numberOfRuns - OTHER_APPS_DIALOG_MIN_RUNS) + RATE_DIALOG_MIN_RUNS + 1);
        booleanHolder.setValue(false);
        Analytics.trackEvent(PromoEvents.otherAppsLater(Analytics.INSTANCE), Collections.<String, String>emptyMap());
    }


    public static void onOtherAppsOkClicked(MainActivity mainActivity, AppSettings appSettings, DialogInterface dialogInterface, int which) {
        Analytics.trackEvent(PromoEvents.otherAppsOk(Analytics.INSTANCE), Collections.<String, String>emptyMap());
        PromoDialogs promoDialogs = INSTANCE;
        promoDialogs.openUri(mainActivity, promoDialogs.getMarketSearchUri(), promoDialogs.getWebSearchUri());
        appSettings.setNeverAskForCheckingOtherApps(true);
    }


    public final boolean showPromoDialogs(MainActivity mainActivity, AppSettings appSettings) {
        boolean dialogShown = false;
        try {
            // numberOfRuns is read once and captured by the Later lambdas, so their writes are
            // based on the count the dialog was shown with.
            int numberOfRuns = appSettings.getNumberOfRuns();
            BooleanHolder booleanHolder = new BooleanHolder();
            booleanHolder.setValue(true);
            if (numberOfRuns > RATE_DIALOG_MIN_RUNS && !appSettings.isNeverAskForRating()) {
                new AlertDialog.Builder(mainActivity).setTitle(R.string.please_rate_title).setMessage(R.string.please_rate_body)
                        .setNeutralButton(R.string.marketing_dialog_dont_show_again, (dialog, which) -> onRateNeverClicked(appSettings, dialog, which))
                        .setNegativeButton(R.string.marketing_dialog_later, (dialog, which) -> onRateLaterClicked(appSettings, numberOfRuns, booleanHolder, dialog, which))
                        .setPositiveButton(R.string.marketing_dialog_ok, (dialog, which) -> onRateOkClicked(mainActivity, appSettings, dialog, which))
                        .show();
                dialogShown = true;
            }
            // The !dialogShown check keeps the two dialogs from stacking in one run.
            if (numberOfRuns > OTHER_APPS_DIALOG_MIN_RUNS && !dialogShown && !appSettings.isNeverAskForCheckingOtherApps()) {
                new AlertDialog.Builder(mainActivity).setTitle(R.string.would_you_like_to_check_my_other_apps_title)
                        .setMessage(R.string.would_you_like_to_check_my_other_apps_body)
                        .setNeutralButton(R.string.marketing_dialog_dont_show_again, (dialog, which) -> onOtherAppsNeverClicked(appSettings, dialog, which))
                        .setNegativeButton(R.string.marketing_dialog_later, (dialog, which) -> onOtherAppsLaterClicked(appSettings, numberOfRuns, booleanHolder, dialog, which))
                        .setPositiveButton(R.string.marketing_dialog_ok, (dialog, which) -> onOtherAppsOkClicked(mainActivity, appSettings, dialog, which))
                        .show();
                dialogShown = true;
            }
            // the run counter only advances when no "later" button has reset it
            if (booleanHolder.getValue()) {
                appSettings.setNumberOfRuns(numberOfRuns + 1);
            }
        } catch (Exception e) {
            LOG.warn("Error showing promo dialogs", e);
        }
        return dialogShown;
    }

    public final String getMarketDetailsUri(String packageName) {
        return "market://details?id=" + packageName;
    }

    public final String getMarketSearchUri() {
        return "market://search?q=pub:\"Sample Publisher\"";
    }

    public final String getWebDetailsUri(String packageName) {
        return "http://play.google.com/store/apps/details?id=" + packageName;
    }

    public final String getWebSearchUri() {
        return "http://play.google.com/store/search?q=pub:\"Sample Publisher\"";
    }

    public final void openMarketSearch(Context context) {
        openUri(context, getMarketSearchUri(), getWebSearchUri());
    }

    /**
     * ActivityNotFoundException from the first start, meaning nothing handles that scheme, leads
     * to the fallback URI; a failure there propagates to the caller.
     */
    public final void openUri(Context context, String uri, String fallbackUri) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fallbackUri)));
        }
    }
}
