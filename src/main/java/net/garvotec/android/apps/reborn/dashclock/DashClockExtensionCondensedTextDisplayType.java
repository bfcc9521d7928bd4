/*
 * Lists the condensed text choices, pairing a title string resource with the circle text formatter
 * taken from the WidgetInnerTextType constant of the same meaning. It implements the spinner
 * adapter's image-and-text contract so the choices can be listed by that adapter.
 */
package net.garvotec.android.apps.reborn.dashclock;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.enums.WidgetInnerTextType;
import net.garvotec.android.apps.reborn.renderers.AbstractRenderer;
import net.garvotec.android.apps.reborn.utils.EnumBasedSpinnerAdapter;

/**
 * Formatters are fetched from WidgetInnerTextType while these constants initialise, so both
 * constants share one formatter object for each kind of text.
 */
public enum DashClockExtensionCondensedTextDisplayType implements EnumBasedSpinnerAdapter.ImageTextProvider {

    REMAINING_TIME(R.string.status_bar_fragment_text_list_remaining_time, WidgetInnerTextType.TIME_REMAINING.getInnerTextFormatter()),
    TIME_WHEN_COMPLETED(R.string.status_bar_fragment_text_list_when_discharged, WidgetInnerTextType.TIME_WHEN_COMPLETED.getInnerTextFormatter()),
    TEMPERATURE(R.string.status_bar_fragment_text_list_temperature, WidgetInnerTextType.TEMPERATURE.getInnerTextFormatter()),;
    private final int titleResourceId;
    private final AbstractRenderer.CircleTextFormatter textFormatter;

    DashClockExtensionCondensedTextDisplayType(final int titleResourceId,
                                               final AbstractRenderer.CircleTextFormatter textFormatter) {
        this.titleResourceId = titleResourceId;
        this.textFormatter = textFormatter;
    }

    @Override
    public int getTextResId() {
        return titleResourceId;
    }

    @Override
    public int getIconResId() {
        // Every constant returns -1 here because none carries an icon resource.
        return -1;
    }

    public AbstractRenderer.CircleTextFormatter getTextFormatter(){
        return textFormatter;
    }

}
