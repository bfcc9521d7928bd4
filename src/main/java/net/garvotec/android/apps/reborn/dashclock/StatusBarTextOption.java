/*
 * Lists the status bar text choices. Each constant pairs a string resource, shown as its spinner
 * title, with the preview render type of the matching BatteryRemainingFormat constant. As a
 * SpinnerItem, it is read by IconSpinnerAdapter through getTitle and getIconResId.
 */
package net.garvotec.android.apps.reborn.dashclock;

import app.battery2.BatteryRemainingFormat;

import net.garvotec.android.apps.reborn.pro.R;

import app.battery.ui.IconSpinnerAdapter;

import preview.PreviewRenderer;

public enum StatusBarTextOption implements IconSpinnerAdapter.SpinnerItem {
    REMAINING_TIME(R.string.status_bar_fragment_text_list_remaining_time, BatteryRemainingFormat.TIME_REMAINING.getRenderType()),
    TIME_WHEN_COMPLETED(R.string.status_bar_fragment_text_list_when_discharged, BatteryRemainingFormat.TIME_WHEN_COMPLETED.getRenderType()),
    TEMPERATURE(R.string.status_bar_fragment_text_list_temperature, BatteryRemainingFormat.TEMPERATURE.getRenderType());

    public final int textResId;

    public final PreviewRenderer.RenderType renderType;

    private StatusBarTextOption(int textResId, PreviewRenderer.RenderType renderType) {
        this.textResId = textResId;
        this.renderType = renderType;
    }

    @Override
    public int getTitle() {
        return textResId;
    }

    @Override
    public int getIconResId() {
        // Returns -1 for every option, in place of a drawable resource id.
        return -1;
    }

    public PreviewRenderer.RenderType getRenderType() {
        return renderType;
    }
}
