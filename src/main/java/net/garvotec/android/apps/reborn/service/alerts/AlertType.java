/*
 * Battery states an alert can be tied to.
 */
package net.garvotec.android.apps.reborn.service.alerts;

public enum AlertType {
    DISCHARGING, CHARGING, FULL
}
