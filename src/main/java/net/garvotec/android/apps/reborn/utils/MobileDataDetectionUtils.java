/*
 * Reports whether the device has a mobile data network. The answer is computed on the first call
 * and cached in a static field for the rest of the process.
 */
package net.garvotec.android.apps.reborn.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class MobileDataDetectionUtils {

    /**
     * Null means not yet computed. After the first call it holds the cached answer, and later
     * calls ignore their context.
     */
    private static Boolean isMobileNetworkSupported;

    public static synchronized boolean isMobileDataSupported(Context context) {
        if (isMobileNetworkSupported == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // always reported as unsupported from Lollipop on
                isMobileNetworkSupported = false;
            } else {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                // Below Lollipop, any network entry of TYPE_MOBILE is enough, and the scan stops
                // at the first one.
                for (NetworkInfo networkInfo : cm.getAllNetworkInfo()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        isMobileNetworkSupported = true;
                        break;
                    }
                }

                // No mobile entry was found, so the cache is set to false.
                if (isMobileNetworkSupported == null) {
                    isMobileNetworkSupported = false;
                }
            }
        }

        return isMobileNetworkSupported;
    }
}
