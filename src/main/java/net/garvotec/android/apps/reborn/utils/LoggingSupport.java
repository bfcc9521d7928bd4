/*
 * Holds a single shared constant, the log tag string.
 */
package net.garvotec.android.apps.reborn.utils;

public class LoggingSupport {
    public final static String TAG = "BatteryWidgetReborn";
}
