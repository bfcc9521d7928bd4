/*
 * Base for analytics back ends: each one keeps the context it was built with and implements event
 * and screen tracking, the two calls Analytics forwards to the installed provider.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public abstract class AnalyticsProvider {

    public final Context context;

    public AnalyticsProvider(Context context) {
        this.context = context;
    }

    public abstract void trackEvent(String eventName, Map<String, String> parameters);

    public abstract void trackScreen(Activity activity, String screenName, String screenClass);
}
