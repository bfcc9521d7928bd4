/*
 * Static helpers that report screens, events and custom dimensions to a Google Analytics Tracker;
 * screen views also go to Firebase Analytics. The Tracker and GoogleAnalytics objects come from
 * the Activity's Application, cast to AbstractRebornBatteryWidgetApplication. Every method
 * therefore needs an activity whose application is of that type. The screen, promo, usage and
 * configuration methods catch exceptions and log a warning. The dimension, trial, side-menu and
 * start/stop methods let exceptions reach the caller.
 */
package net.garvotec.android.apps.reborn.utils;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalyticsSupport {

    private static final Logger LOGGER = LoggerFactory.getLogger(AnalyticsSupport.class);

    // Event categories
    public static final String CATEGORY_MONETIZATION = "Monetization";

    // Rating events
    public static final String EVENT_ASK_FOR_RATING_LATER = "rating_page_later";
    public static final String EVENT_NEVER_ASK_FOR_RATING = "never_ask_for_rating";
    public static final String EVENT_RATING_PAGE_SHOWN = "rating_page_shown";

    // Beta upgrade events
    public static final String EVENT_BETA_UPGRADE_LATER = "beta_upgrade_later";
    public static final String EVENT_NEVER_ASK_BETA_UPGRADE = "beta_upgrade_never_ask";
    public static final String EVENT_BETA_UPGRADE_REQUEST_SHOWN = "beta_upgrade_play_store_visited";
    public static final String EVENT_ASK_SUPPORT_BETA = "beta_ask_for_support";

    // Other apps promotion events
    public static final String EVENT_SHOW_OTHER_APPS_LATER = "other_apps_later";
    public static final String EVENT_NEVER_SHOW_OTHER_APPS = "never_show_other_apps";
    public static final String EVENT_OTHER_APPS_SHOWN = "other_apps_shown";
    public static final String EVENT_TOGGLE = "toggle";

    /**
     * The Google Analytics part is inside the try, but the Firebase call is not. Firebase still
     * records the screen if the Tracker fails, and a Firebase exception reaches the caller.
     */
    public static void trackScreenDisplayed(Activity activity, String screenName) {
        try {
            Tracker easyTracker = getTracker(activity);
            // The screen name is set on the Tracker itself, because the screen-view hit built
            // below carries no name of its own.
            easyTracker.setScreenName(screenName);
            easyTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            // Only this fixed message is logged; the caught exception is not passed to the logger.
            LOGGER.warn("Error calling easy tracker");
        }
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, null);
    }

    private static Tracker getTracker(Activity activity) {
        // A ClassCastException is thrown if the application is some other type. It is caught only
        // in the callers that wrap this call in try.
        return ((AbstractRebornBatteryWidgetApplication) activity.getApplication()).getTracker();
    }

    private static GoogleAnalytics getAnalytics(Activity activity) {
        return ((AbstractRebornBatteryWidgetApplication) activity.getApplication()).getGoogleAnalytics();
    }

    public static void trackPromoEvent(Activity activity, String action) {
        try {
            Tracker easyTracker = getTracker(activity);
            // Promo actions always go under the fixed category "PromoUtils".
            easyTracker.send(new HitBuilders.EventBuilder().setCategory("PromoUtils").setAction(action).build());
        } catch (Exception e) {
            LOGGER.warn("Error calling easy tracker");
        }
    }

    public static void trackUsageEvent(Activity activity, String action, String label) {
        try {
            Tracker easyTracker = getTracker(activity);
            easyTracker.send(new HitBuilders.EventBuilder().setCategory("Usage").setAction(action).setLabel(label).build());
        } catch (Exception e) {
            LOGGER.warn("Error calling easy tracker");
        }
    }

    public static void trackConfigurationEvent(Activity activity, String action, long value) {
        try {
            Tracker easyTracker = getTracker(activity);
            easyTracker.send(new HitBuilders.EventBuilder().setCategory("Configuration").setAction(action).setValue(value).build());
        } catch (Exception e) {
            LOGGER.warn("Error calling easy tracker");
        }
    }

    /**
     * GoogleAnalytics expects reportActivityStart and reportActivityStop to come in matching
     * pairs, from the activity's onStart and onStop.
     */
    public static void onActivityStart(Activity activity) {
        getAnalytics(activity).reportActivityStart(activity);
    }

    public static void onActivityStop(Activity activity) {
        getAnalytics(activity).reportActivityStop(activity);
    }

    public static void trackThemeUsage(Activity activity, String themeName) {
        // Custom dimension slots 1, 2 and 3 carry the theme, marketing segment and monetization
        // phase. Each index must match a dimension defined for the Analytics property.
        HitBuilders.AppViewBuilder event = new HitBuilders.AppViewBuilder().setCustomDimension(1, themeName);
        Tracker themeTracker = getTracker(activity);
        themeTracker.send(event.build());
    }

    public static void trackMarketingSegment(Activity applicationContext, String marketingSegmentString) {
        HitBuilders.AppViewBuilder event = new HitBuilders.AppViewBuilder().setCustomDimension(2, marketingSegmentString);
        Tracker tracker = getTracker(applicationContext);
        tracker.send(event.build());
    }

    public static void trackMonetizationPhase(Activity applicationContext, String monetizationPhase) {
        HitBuilders.AppViewBuilder event = new HitBuilders.AppViewBuilder().setCustomDimension(3, monetizationPhase);
        Tracker tracker = getTracker(applicationContext);
        tracker.send(event.build());
    }

    public static void trackTrialExpiredAction(Activity activity, String action) {
        // There is no try here, so a cast or send failure reaches the caller.
        final Tracker tracker = getTracker(activity);
        final HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_MONETIZATION)
                .setAction(action);
        tracker.send(eventBuilder.build());
    }

    public static void trackSideMenuPromoClick(Activity activity, String packageId) {
        final Tracker tracker = getTracker(activity);
        // Sent under the same monetization category, with the package id as the label.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(CATEGORY_MONETIZATION)
                .setAction("SideMenuPromoClick")
                .setLabel(packageId)
                .build());
    }
}
