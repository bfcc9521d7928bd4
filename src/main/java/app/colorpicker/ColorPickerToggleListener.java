/*
 * Click listener that passes its fixed picker view and the clicked view to the static
 * ColorPickerView.onToggleClick, keeping no other state.
 */
package app.colorpicker;

import android.view.View;

import net.garvotec.android.commons.colors.views.ColorPickerView;

public final class ColorPickerToggleListener implements View.OnClickListener {
    public final ColorPickerView pickerView;

    public ColorPickerToggleListener(final ColorPickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerView.onToggleClick(this.pickerView, view);
    }
}
