/*
 * Two callbacks, each receiving the WidgetConfigHolder being accepted or skipped.
 */
package widgetui;

import net.garvotec.android.apps.reborn.service.WidgetConfigHolder;

public interface WidgetActionHandler {
	void onAccept(WidgetConfigHolder widget);

	void onSkip(WidgetConfigHolder widget);
}
