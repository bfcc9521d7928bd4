/*
 * Forwards tracking to Firebase Analytics. Event names are cut to at most 40 characters, and
 * parameters are copied into a Bundle as string values before logging. Screen views are logged as
 * the SCREEN_VIEW event with the screen name, plus the screen class only when one is given.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import app.log.Logger2;

public final class FirebaseAnalyticsProvider extends AnalyticsProvider {

    public FirebaseAnalyticsProvider(final Context context) {
        super(context.getApplicationContext());
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void trackEvent(
            String eventName,
            Map<String, String> parameters
    ) {
        // Example: a 45-character name is logged as its first 40 characters, and a wtf message
        // records the cut; a name of 40 or fewer characters passes unchanged.
        String safeName = Companion.truncateAction(eventName, 40);

        Bundle bundle = new Bundle();
        // The map is iterated directly, so parameters must not be null; an empty map logs the
        // event with an empty Bundle.
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        firebaseAnalytics.logEvent(safeName, bundle);
    }

    @Override
    public void trackScreen(
            Activity activity,
            String screenName,
            String screenClass
    ) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // Analytics.trackScreen always passes null, so its screen views carry only the name.
        if (screenClass != null) {
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Companion() {
        }

        /**
         * Cuts only when the length is strictly greater than maxLength, so a name exactly
         * maxLength long is returned as is.
         */
        public String truncateAction(String action, int maxLength) {
            if (action.length() > maxLength) {
                String newAction = action.substring(0, maxLength);
                Logger2.wtf("Action `%s` is longer than %d characters. It was truncated to `%s`", action, maxLength, newAction);
                return newAction;
            } else {
                return action;
            }
        }

    }

    public final FirebaseAnalytics firebaseAnalytics;
}
