/*
 * Returns fixed analytics strings: two event names, one parameter key and two values for that key.
 * Each getter returns the same literal on every call, so every caller that reports these events
 * uses identical names.
 */
package core;

import analytics.Analytics;

/**
 * Names of the analytics events and parameters sent by the update service.
 */
public final class AnalyticsEvents {

    private AnalyticsEvents() {
    }

    public static String startFailedEvent(Analytics analytics) {
        return "foreground_service_start_failed";
    }

    public static String notificationEvent(Analytics analytics) {
        return "foreground_service_notification";
    }

    public static String reasonKey(Analytics analytics) {
        return "reason";
    }

    public static String disabledValue(Analytics analytics) {
        return "notifications_disabled";
    }

    public static String deniedValue(Analytics analytics) {
        return "permission_denied";
    }
}
