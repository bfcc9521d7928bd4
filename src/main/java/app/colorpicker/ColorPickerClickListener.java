/*
 * Click listener that holds a picker view, a selection listener, a color list and a button, and on
 * each click forwards all four with the clicked view to the static ColorPickerView.onPickerClick.
 * The references are fixed at construction, so each button needs its own instance.
 */
package app.colorpicker;

import android.view.View;
import android.widget.Button;

import java.util.List;

import net.garvotec.android.commons.colors.views.ColorPickerView;

/**
 * A lambda replacement for the button click listener on ColorPicker.
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final ColorPickerView pickerView;
    public final ColorPickerView.SelectionListener selectionListener;
    /**
     * Raw list; its element type is not checked here and it is passed on as is.
     */
    public final List colorList;
    public final Button button;

    public ColorPickerClickListener(final ColorPickerView pickerView, final ColorPickerView.SelectionListener selectionListener, final List colorList, final Button button) {
        this.pickerView = pickerView;
        this.selectionListener = selectionListener;
        this.colorList = colorList;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerView.onPickerClick(this.pickerView, this.selectionListener, this.colorList, this.button, view);
    }
}
