/*
 * On each global layout pass, passes the captured activity and widget to
 * AbstractAddWidgetActivity.scheduleLayoutReady. The call repeats on every pass for as long as the
 * listener stays registered with the observer.
 */
package widgetui;

import android.view.ViewTreeObserver;

import net.garvotec.android.apps.reborn.service.WidgetConfigHolder;

import net.garvotec.android.apps.reborn.activities.helpers.AbstractAddWidgetActivity;

public final class WidgetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final AbstractAddWidgetActivity activity;
	public final WidgetConfigHolder widget;

	public WidgetLayoutListener(AbstractAddWidgetActivity activity, WidgetConfigHolder widget) {
		this.activity = activity;
		this.widget = widget;
	}

	@Override
	public void onGlobalLayout() {
		AbstractAddWidgetActivity.scheduleLayoutReady(this.activity, this.widget);
	}
}
