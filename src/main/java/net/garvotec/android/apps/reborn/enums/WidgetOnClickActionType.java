/*
 * Lists the actions a widget click can trigger. Each action pairs a title string resource with an
 * IntentCreator that builds the Intent from the service, widget id and widget config. Callers show
 * the title from getTitleResourceId and call getIntentCreator().createIntent to get the Intent to
 * launch. Some creators put the widget id in the Intent action. TOP_BATTERY_CONSUMERS falls back
 * to SHOW_CONFIGURATION when no activity can handle its system action.
 */
package net.garvotec.android.apps.reborn.enums;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication;
import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.AddChartWidgetActivity;
import net.garvotec.android.apps.reborn.activities.AddWidgetActivity;
import net.garvotec.android.apps.reborn.activities.PopUpSettingsActivity;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.FlashLightHandler;
import net.garvotec.android.apps.reborn.service.WidgetConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum WidgetOnClickActionType {
	
	SHOW_CONFIGURATION(R.string.add_widget_on_click_action_show_configuration, new IntentCreator(){
		@Override
		public Intent createIntent(Service service, int widgetId, WidgetConfig widgetConfig) {
			Intent intent;
			// A null config or the plain WIDGET type opens AddWidgetActivity. Every other widget
			// type opens the chart configuration activity.
			if (widgetConfig != null && (widgetConfig.getWidgetType() != WidgetConfig.WidgetType.WIDGET)) {
				intent = new Intent(service, AddChartWidgetActivity.class);
			} else {
				intent = new Intent(service, AddWidgetActivity.class);
			}
			// Intents that differ only in extras compare equal under Intent.filterEquals. Putting
			// the id in the action keeps each widget's intent distinct.
			intent.setAction("config_" + widgetId);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			return intent;
		}}),
	POPUP_SETTINGS_WINDOW(R.string.add_widget_on_click_action_popup_settings_window, new IntentCreator(){
		@Override
		public Intent createIntent(Service service, int widgetId, WidgetConfig widgetConfig) {
			Intent intent = new Intent(service, PopUpSettingsActivity.class);
			// SINGLE_TOP with CLEAR_TOP brings an existing instance forward and removes activities
			// above it, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			return intent;
		}}),
	SHOW_BATTERY_INFO(R.string.add_widget_on_click_action_show_battery_info, new IntentCreator(){
		@Override
		public Intent createIntent(Service service, int widgetId, WidgetConfig widgetConfig) {
			// Assumes the application object is an AbstractRebornBatteryWidgetApplication, which
			// supplies the main activity class. Any other application class fails the cast. The
			// TabToShow extra selects the tab to open.
			Intent intent = new Intent(service, ((AbstractRebornBatteryWidgetApplication) service.getApplication()).getMainActivityClass());
			intent.setAction("action_" + widgetId);
			intent.putExtra("extra.TabToShow", "Battery Info");
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			return intent;
		}}),
	SHOW_DISCHARGING_CHART(R.string.add_widget_on_click_action_discharging_chart, new IntentCreator(){
		@Override
		public Intent createIntent(Service service, int widgetId, WidgetConfig widgetConfig) {
			Intent intent = new Intent(service, ((AbstractRebornBatteryWidgetApplication) service.getApplication()).getMainActivityClass());
			intent.setAction("action_" + widgetId);
			intent.putExtra("extra.TabToShow", "Chart Tab");
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			return intent;
		}}),
	TOP_BATTERY_CONSUMERS(R.string.add_widget_on_click_action_top_consumers, new IntentCreator(){
		@Override
		public Intent createIntent(Service service, int widgetId, WidgetConfig widgetConfig) {
			// An implicit intent that names only a system action. resolveActivity returns null
			// when no installed activity handles it.
			Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
			PackageManager pm = service.getPackageManager();
			ResolveInfo ri = pm.resolveActivity(intent, 0);
			if (ri == null) {
				// The user sees a toast explaining the substitution before the configuration
				// intent is returned.
				LOGGER.warn("Intent does not exist, showing Toast and returning Show Configuration intent...");
				Toast.makeText(service, "Internal Error: Can't find Power Usage Activity. Showing configuration activity instead.", Toast.LENGTH_LONG).show();
				// The fallback passes the widget config, so a chart widget opens its own
				// configuration activity.
				intent = SHOW_CONFIGURATION.getIntentCreator()
							.createIntent(service, widgetId, widgetConfig);
			}
			return intent;
		}}),
	START_TORCH(R.string.add_widget_on_click_action_torch, new IntentCreator(){
		@Override
		public Intent createIntent(Service service, int widgetId, WidgetConfig widgetConfig) {
			return FlashLightHandler.createIntent(service);
		}}),
	DO_NOTHING(R.string.add_widget_on_click_action_do_nothing, new IntentCreator(){
		@Override
		public Intent createIntent(Service service, int widgetId, WidgetConfig widgetConfig) {
			// An empty Intent with no action or component, so nothing is targeted.
			return new Intent();
		}})
	;
	
	/**
	 * Only TOP_BATTERY_CONSUMERS uses this logger, and only when its creator runs, after enum
	 * initialisation has finished.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(WidgetOnClickActionType.class);
	
	private final int titleResourceId;
	private final IntentCreator intentCreator;
	

	private WidgetOnClickActionType(int titleResourceId, IntentCreator intentCreator) {
		this.titleResourceId = titleResourceId;
		this.intentCreator = intentCreator;
	}
	
	public int getTitleResourceId() {
		return titleResourceId;
	}
	
	public IntentCreator getIntentCreator() {
		return intentCreator;
	}
	
	public static interface IntentCreator {
		public Intent createIntent(Service service, int widgetId, WidgetConfig widgetConfig);
	}
	
}
