/*
 * Click listener that forwards a fixed text view and picker view, in that argument order, together
 * with the clicked view to the static ColorPickerView.onPreviewClick; both references are set
 * once.
 */
package app.colorpicker;

import android.view.View;
import android.widget.TextView;

import net.garvotec.android.commons.colors.views.ColorPickerView;

public final class ColorPreviewClickListener implements View.OnClickListener {
    public final TextView textView;
    public final ColorPickerView pickerView;

    public ColorPreviewClickListener(final TextView textView, final ColorPickerView pickerView) {
        this.textView = textView;
        this.pickerView = pickerView;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerView.onPreviewClick(this.textView, this.pickerView, view);
    }
}
