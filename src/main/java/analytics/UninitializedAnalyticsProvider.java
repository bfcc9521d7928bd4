/*
 * Default provider in place before Analytics.init: it has no context, and each event or screen
 * call is dropped after an error is written to the log.
 */
package analytics;

import android.app.Activity;

import java.util.Map;

import app.log.Logger2;

public final class UninitializedAnalyticsProvider extends AnalyticsProvider {

    public static final UninitializedAnalyticsProvider INSTANCE = new UninitializedAnalyticsProvider();

    public UninitializedAnalyticsProvider() {
        // The inherited context field is null for this provider.
        super(null);
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> parameters) {
        reportUninitialized();
    }

    @Override
    public void trackScreen(Activity activity, String screenName, String screenClass) {
        reportUninitialized();
    }

    public final void reportUninitialized() {
        Logger2.e("You forgot to init AnalyticsSupport.");

    }
}
