package widgetui;

import app.widget2.WidgetConfigStore;

/**
 * Callbacks that accept or skip a given widget configuration.
 */
public interface WidgetActionHandler {
	void onAccept(WidgetConfigStore widget);

	void onSkip(WidgetConfigStore widget);
}
