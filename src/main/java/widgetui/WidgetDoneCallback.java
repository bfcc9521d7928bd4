/*
 * When the action-finished callback fires, passes the activity and widget captured at construction
 * to AbstractAddWidgetActivity.scheduleSaveConfig. Each instance binds exactly one widget, and
 * every firing repeats the call.
 */
package widgetui;

import app.battery3.ActionCallbacks;

import net.garvotec.android.apps.reborn.service.WidgetConfigHolder;

import net.garvotec.android.apps.reborn.activities.helpers.AbstractAddWidgetActivity;

public final class WidgetDoneCallback implements ActionCallbacks.ActionFinishedListener {
	public final AbstractAddWidgetActivity activity;
	public final WidgetConfigHolder widget;

	public WidgetDoneCallback(AbstractAddWidgetActivity activity, WidgetConfigHolder widget) {
		this.activity = activity;
		this.widget = widget;
	}

	@Override
	public void onActionFinished() {
		AbstractAddWidgetActivity.scheduleSaveConfig(activity, widget);
	}
}
