/*
 * Click listener that passes its fixed picker view and the clicked view to the static
 * ColorPickerView.onResetClick, keeping no other state.
 */
package app.colorpicker;

import android.view.View;

import net.garvotec.android.commons.colors.views.ColorPickerView;

public final class ColorPickerResetListener implements View.OnClickListener {
    public final ColorPickerView pickerView;

    public ColorPickerResetListener(final ColorPickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerView.onResetClick(this.pickerView, view);
    }
}
