/*
 * Publishes battery status to DashClock. onInitialize registers this instance with the application
 * and onDestroy clears it again. Each data request rebuilds everything: fresh AppSettings pick the
 * formatters, icon style and click action, and the application's regular BatteryMonitor supplies
 * level, estimate and temperature. publishData bundles the results into one visible ExtensionData
 * update.
 */
package net.garvotec.android.apps.reborn.dashclock;

import android.content.Intent;

import com.google.android.apps.dashclock.api.ExtensionData;

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication;

import app.battery2.BatteryMonitor;

import app.battery3.AppSettings;

public class DashClockExtension extends com.google.android.apps.dashclock.api.DashClockExtension {


    public final AbstractRebornBatteryWidgetApplication getRebornApplication() {
        return (AbstractRebornBatteryWidgetApplication) getApplication();
    }

    @Override
    public void onInitialize(boolean initial) {
        super.onInitialize(initial);
        // Registering here gives the application a handle for pushing updates; it is set back to
        // null in onDestroy.
        getRebornApplication().setDashClockExtension(this);
        setUpdateWhenScreenOn(true);
    }

    @Override
    public void onUpdateData(int reason) {
        // The reason code is ignored, so every trigger rebuilds all fields.
        updateExtensionData();
    }

    public void updateExtensionData() {
        // Settings are read anew on each update, so a change made in the settings activity shows
        // at the next update.
        final AppSettings appSettings = AppSettings.create(getApplicationContext());
        final BatteryMonitor batteryMonitor = getRebornApplication().getRegularBattery();

        // One level reading feeds both the condensed text and the icon choice, so the two stay
        // consistent.
        final int percent = batteryMonitor.getLevel();
        final String text = appSettings.getDashClockExtensionCondensedText().getTextFormatter().formatInnerText(
                getApplicationContext(),
                percent,
                batteryMonitor.getEstimate(),
                batteryMonitor.getTemperature());

        // publish data
        publishData(
                text,
                appSettings.getDashClockExtensionIconsStyle().getIconIdForLevel(percent),
                appSettings.getDashClockExtensionTopText().formatPreview(getApplicationContext(), getResources(), batteryMonitor),
                appSettings.getDashClockExtensionBottomText().formatPreview(getApplicationContext(), getResources(), batteryMonitor),
                appSettings.getDashClockExtensionOnClickAction().getAction().createIntent(this, 0,
                        null));
    }

    /**
     * The update is always marked visible. title and body are turned into Strings, so a null from
     * a formatter would throw here.
     */
    public final void publishData(final String text, final int iconResId, final CharSequence title, final CharSequence body, final Intent onClickIntent) {
        // Publish the extension data update.
        ExtensionData ed = new ExtensionData();
        publishUpdate(ed
                        .visible(true)
                        .icon(iconResId)
                        .status(text)
                        .expandedTitle(title.toString())
                        .expandedBody(body.toString())
                        .clickIntent(onClickIntent)
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getRebornApplication().setDashClockExtension(null);
    }
}
