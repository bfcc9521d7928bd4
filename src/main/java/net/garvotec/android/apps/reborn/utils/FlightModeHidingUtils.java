/*
 * Hides views tied to flight mode when isFlightModeAvailable is false, that is, from API level
 * JELLY_BEAN_MR1 on.
 */
package net.garvotec.android.apps.reborn.utils;

import android.os.Build;
import android.view.View;

public class FlightModeHidingUtils {
    public static void hideFlightModeRelatedStuff(View rootView, int... resIds) {
        if (!isFlightModeAvailable()) {
            for (int resId : resIds) {
                // Each id must resolve to a view under rootView.
                rootView.findViewById(resId).setVisibility(View.GONE);
            }
        }
    }

    public static boolean isFlightModeAvailable() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
