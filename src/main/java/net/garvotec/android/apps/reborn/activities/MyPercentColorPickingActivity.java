/*
 * Percent colour picker screen that logs its screen view and gives its base class
 * ColorPickerActivity as the result activity class and selected.color as the extra key, the key
 * DayDreamConfigurationActivity reads colours from.
 */
package net.garvotec.android.apps.reborn.activities;

import android.os.Bundle;

import analytics.Analytics;

import net.garvotec.android.commons.circularpercentcolorselector.PercentColorsPickingActivity;
import net.garvotec.android.commons.colors.ColorPickerActivity;

public class MyPercentColorPickingActivity extends PercentColorsPickingActivity {
    @Override
    public Class getResultActivityClass() {
        return ColorPickerActivity.class;
    }

    @Override
    public String getExtraKey() {
        return "selected.color";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Analytics.trackScreen(this, "Percent Color Picker Activity");
        super.onCreate(savedInstanceState);
    }
}
