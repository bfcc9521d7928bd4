// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): nothing
// leaves the device; each logged event is kept in memory, with its parameters, for the process.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";

        private Param() {
        }
    }

    private static FirebaseAnalytics instance;

    /** The events logged so far, oldest first: each is its name and its parameters. */
    public final List<Bundle> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Bundle event = new Bundle(params == null ? Bundle.EMPTY : params);
        event.putString("event_name", name);
        events.add(event);
    }
}
