/*
 * Receives the color a picker selected, as a packed ARGB int.
 */
package net.garvotec.android.commons.circularpercentcolorselector.view;

import androidx.annotation.ColorInt;

public interface ColorPickerCallback {

    void invokeColorPick(@ColorInt int color);

}
