/*
 * Power sources that key the average-speed storages; UNKNOWN is the initial source.
 */
package net.garvotec.android.reborn.service;

/**
 * Charging sources.
 */
public enum ChargingSource {
    USB,
    AC,
    WIRELESS,
    QUICK_CHARGE,
    UNKNOWN
}
