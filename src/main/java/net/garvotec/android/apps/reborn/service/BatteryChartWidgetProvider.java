/*
 * Distinct widget provider type that inherits all of BatteryWidgetProvider's behaviour without
 * overriding anything.
 */
package net.garvotec.android.apps.reborn.service;

public class BatteryChartWidgetProvider extends BatteryWidgetProvider {

}
