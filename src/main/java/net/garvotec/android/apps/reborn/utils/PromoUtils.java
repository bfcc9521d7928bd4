package net.garvotec.android.apps.reborn.utils;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.MainActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Marketing launcher.
 */
public class PromoUtils {

    /**
     * Package ids of the paid edition, read by the pro-version URL builders; the Amazon id is used
     * when isAmazon is true, the Play id otherwise.
     */
    public static final String PLAY_STORE_PRO_APP_ID = "net.garvotec.android.apps.reborn.pro";
    public static final String AMAZON_PRO_VERSION_APP_ID = "net.garvotec.android.apps.reborn.amazon.pro";

    /**
     * Publisher names put into the developer-page URLs: the Play name is quoted inside pub:"...",
     * while the Amazon name is passed as the s parameter without quotes.
     */
    public static final String PLAY_STORE_DEVELOPER_NAME = "Example Developer";
    private static final String AMAZON_STORE_DEVELOPER_NAME = "Example Developer";
    private static final Logger LOGGER = LoggerFactory.getLogger(PromoUtils.class);
    /**
     * The count must exceed this value, so the rating prompt can first appear when the stored
     * count is 8.
     */
    private static final int ASK_FOR_RATING_THRESHOLD = 7;
    /**
     * Appended only to the pro-version URLs; it begins with & so it must follow a URL that already
     * has a query parameter.
     */
    private static final String ANALYTICS_SUFFIX = "&referrer=utm_source%3Dbwrbeta%26utm_medium%3Dreferral%26utm_campaign%3Dplease_support%26utm_content%3Dwelcomebeta";
    /**
     * Because this is above ASK_FOR_RATING_THRESHOLD and the rating check runs first, the
     * other-apps prompt can only appear once the rating prompt has been switched off with the
     * never-ask flag.
     */
    private static final int CHECK_MY_OTHER_APPS_THRESHOLD = 14;
    /**
     * When true, the thresholds, the never-ask flags and somethingShown are bypassed, so both
     * dialogs appear on every call.
     */
    private static final boolean DEBUG_PROMO = false;

    /**
     * Mutable holder so the anonymous neutral-button listeners can write the flag; anonymous
     * classes can only capture effectively final locals.
     */
    private static class BooleanHolder {
        public boolean increaseNumberOfRuns;
    }

    /**
     * Performs promotional events main screen
     *
     * @return whether a promo message has been shown or not
     */
    public static boolean promoTasks(final MainActivity context, final ConfigHelper configHelper) {

        boolean somethingShown = false;
        final boolean isAmazon = context.isAmazon();
        try {
            // Read once; the final increment and the listeners' rewinds are all computed from this
            // snapshot.
            final int numberOfRuns = configHelper.getNumberOfRuns();
            final BooleanHolder booleanHolder = new BooleanHolder();
            booleanHolder.increaseNumberOfRuns = true;
            if ((numberOfRuns > ASK_FOR_RATING_THRESHOLD && !somethingShown &&
                    !configHelper.getNeverAskForRating()) || DEBUG_PROMO) {
                new AlertDialog.Builder(context).setTitle(R.string.please_rate_title)
                        .setMessage(R.string.please_rate_body)
                        .setNegativeButton(R.string.marketing_dialog_dont_show_again, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AnalyticsSupport.trackPromoEvent(context, "never_ask_for_rating");
                                // Switches the rating prompt off for good and leaves the run
                                // counter untouched.
                                configHelper.setNeverAskForRating(true);
                            }
                        }).setNeutralButton(R.string.marketing_dialog_later, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Rewinds by the threshold, so a count of 9 is stored as 2 and
                                // must climb past 7 again before the prompt returns.
                                configHelper.setNumberOfRuns(numberOfRuns - ASK_FOR_RATING_THRESHOLD);
                                booleanHolder.increaseNumberOfRuns = false;
                                AnalyticsSupport.trackPromoEvent(context, "rating_page_later");
                            }
                        }).setPositiveButton(R.string.marketing_dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AnalyticsSupport.trackPromoEvent(context, "rating_page_shown");
                                // The id comes from the running package, so the user is sent to
                                // rate this installed app.
                                final String appId = context.getPackageName();
                                try {
                                    // Tries the store app's own URL scheme first; if no activity
                                    // handles it, ActivityNotFoundException leads to the web URL
                                    // instead.
                                    context.startActivity(new Intent("android.intent.action.VIEW",
                                            Uri.parse(ratingUrlAndroidMarketClient(appId, isAmazon))));
                                } catch (ActivityNotFoundException a) {
                                    context.startActivity(new Intent("android.intent.action.VIEW",
                                            Uri.parse(ratingUrlWeb(appId, isAmazon))));
                                }
                                // Set after opening the store so this prompt does not come back.
                                configHelper.setNeverAskForRating(true);
                            }
                        }).show();
                // Stops the other-apps dialog below from also showing in this call.
                somethingShown = true;
            }

            {
                //ask for checking of other apps
                if ((numberOfRuns > CHECK_MY_OTHER_APPS_THRESHOLD && !somethingShown &&
                        !configHelper.getNeverAskCheckingOfOtherApps()) || DEBUG_PROMO) {

                    // Reached after more than 14 runs when no rating dialog was shown in this call
                    // and the never-ask flag is off, or whenever DEBUG_PROMO is true.
                    new AlertDialog.Builder(context).setTitle(
                            R.string.would_you_like_to_check_my_other_apps_title)
                            .setMessage(R.string.would_you_like_to_check_my_other_apps_body)
                            .setNegativeButton(R.string.marketing_dialog_dont_show_again, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    configHelper.setNeverAskCheckingOfOtherApps(true);
                                    AnalyticsSupport.trackPromoEvent(context, "never_show_other_apps");
                                }
                            })
                            .setNeutralButton(R.string.marketing_dialog_later, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Rewinds to just above the rating threshold: a count of 15
                                    // becomes 15 - 14 + 7 + 1 = 9.
                                    configHelper.setNumberOfRuns(numberOfRuns
                                            - CHECK_MY_OTHER_APPS_THRESHOLD
                                            + ASK_FOR_RATING_THRESHOLD
                                            + 1);
                                    booleanHolder.increaseNumberOfRuns = false;
                                    AnalyticsSupport.trackPromoEvent(context, "other_apps_later");
                                }
                            })
                            .setPositiveButton(R.string.marketing_dialog_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AnalyticsSupport.trackPromoEvent(context, "other_apps_shown");
                                    try {
                                        // Same store-app-then-web fallback as the rating prompt,
                                        // but for the publisher's list of apps.
                                        context.startActivity(new Intent("android.intent.action.VIEW",
                                                Uri.parse(developerPageAndroidMarketClient(isAmazon))));
                                    } catch (ActivityNotFoundException a) {
                                        context.startActivity(new Intent("android.intent.action.VIEW",
                                                Uri.parse(developerPageWeb(isAmazon))));
                                    }
                                    // Set after opening the listing so this prompt does not come
                                    // back.
                                    configHelper.setNeverAskCheckingOfOtherApps(true);
                                }
                            }).show();

                    somethingShown = true;
                }
            }

            // Stores the snapshot plus one unless a neutral listener has already cleared the flag;
            // a count of 8 is saved as 9.
            if (booleanHolder.increaseNumberOfRuns) {
                configHelper.setNumberOfRuns(numberOfRuns + 1);
            }
        } catch (Exception e) {
            // Any failure while reading the config or building a dialog is logged and swallowed,
            // and the method returns whether a dialog had been shown before it.
            LOGGER.warn("Error showing promo dialogs", e);
        }
        return somethingShown;
    }

    public static String proVersionUrlAndroidMarketClient(final boolean isAmazon) {
        return isAmazon ? "amzn://apps/android?p=" + AMAZON_PRO_VERSION_APP_ID + ANALYTICS_SUFFIX :
                "market://details?id=" + PLAY_STORE_PRO_APP_ID + ANALYTICS_SUFFIX;
    }

    /**
     * Web counterpart of proVersionUrlAndroidMarketClient, using the same ids and suffix.
     */
    public static String proVersionUrlWeb(final boolean isAmazon) {
        return isAmazon ? "http://www.amazon.com/gp/mas/dl/android?p=" + AMAZON_PRO_VERSION_APP_ID + ANALYTICS_SUFFIX :
                "http://play.google.com/store/apps/details?id=" + PLAY_STORE_PRO_APP_ID + ANALYTICS_SUFFIX;
    }

    public static String ratingUrlAndroidMarketClient(final String appId, final boolean isAmazon) {
        return isAmazon ? "amzn://apps/android?p=" + appId : "market://details?id=" + appId;

    }

    /**
     * Web counterpart for rating; both branches yield the Play details page for appId.
     */
    public static String ratingUrlWeb(final String appId, final boolean isAmazon) {
        return isAmazon ?
                "http://play.google.com/store/apps/details?id=" + appId : "http://play.google.com/store/apps/details?id=" + appId;

    }

    /**
     * Links to the publisher's app list: Amazon by the s parameter, Play by a pub: search with the
     * name in double quotes.
     */
    public static String developerPageAndroidMarketClient(final boolean isAmazon) {
        return isAmazon ? "amzn://apps/android?s=" + AMAZON_STORE_DEVELOPER_NAME :
                "market://search?q=pub:\"" + PLAY_STORE_DEVELOPER_NAME + "\"";
    }

    /**
     * Web counterpart of developerPageAndroidMarketClient, with the same handling of the name.
     */
    public static String developerPageWeb(final boolean isAmazon) {
        return isAmazon ? "http://www.amazon.com/gp/mas/dl/android?s=" + AMAZON_STORE_DEVELOPER_NAME :
                "http://play.google.com/store/search?q=pub:\"" + PLAY_STORE_DEVELOPER_NAME + "\"";
    }
}
