/*
 * Reads and writes the network-communication setting in ConfigHelper; setting it also calls
 * updateInstancesStates, whose body is empty.
 */
package net.garvotec.android.apps.reborn.utils;

import android.content.Context;

public class OptOutUtils {

    public static boolean isNetworkCommunicationEnabled(ConfigHelper configHelper) {
        return configHelper.isNetworkCommunicationEnabled();
    }

    public static void setNetworkCommunicationEnabled(Context context, ConfigHelper configHelper, boolean enabled) {
        configHelper.setNetworkCommunicationEnabled(enabled);
        updateInstancesStates(context, enabled);
    }

    public static void updateInstancesStates(Context context, boolean enabled) {
        // nothing to update
    }

}
