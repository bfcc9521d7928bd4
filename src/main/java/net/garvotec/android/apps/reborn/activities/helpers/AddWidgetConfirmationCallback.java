package net.garvotec.android.apps.reborn.activities.helpers;

import net.garvotec.android.apps.reborn.service.WidgetConfigHolder;

/**
 * Implement this class to be called on Save or Cancel action.
 */
public interface AddWidgetConfirmationCallback {
    void actionSaveConfiguration(WidgetConfigHolder widgetConfigHolder);
    /**
     * Called on the cancel path with the same holder type the save path receives.
     */
    void actionCanceled(final WidgetConfigHolder widgetConfigHolder);
}
