/*
 * Sends all event and screen tracking through one static, replaceable provider. Until init
 * installs a real provider, the default one only logs an error and drops the call, so init must
 * run before any tracking.
 */
package analytics;

import android.app.Activity;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    public static AnalyticsProvider provider = UninitializedAnalyticsProvider.INSTANCE;

    public static void trackEvent(final String eventName, final Map<String, String> parameters) {
        Analytics.provider.trackEvent(eventName, parameters);
    }

    public static void trackEvent(final String eventName, final Pair<String, String>... parameters) {
        // Kotlin's mapOf builds the map from the pairs in order, so for a repeated key the last
        // pair's value wins.
        Map<String, String> params = MapsKt.mapOf(parameters);
        Analytics.provider.trackEvent(eventName, params);
    }

    public static void trackScreen(final Activity activity, final String screenName) {
        // Screen class is always passed as null here, so every provider must accept a missing
        // class.
        Analytics.provider.trackScreen(activity, screenName, null);
    }

    public final void init(AnalyticsProvider provider) {
        Analytics.provider = provider;
    }
}
