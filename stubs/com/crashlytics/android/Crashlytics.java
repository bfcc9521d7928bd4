// Stand-in for the Crashlytics SDK's static facade: forwards to the local crash-report stand-in
// app.crashlytics.CrashlyticsHandle, which keeps reports on the device.
package com.crashlytics.android;

import app.crashlytics.CrashlyticsHandle;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        CrashlyticsHandle.getInstance().recordException(throwable);
    }
}
