/*
 * Flow layout of one ColorView per PresetColor that tracks a single selected color. A click
 * reaches selectColor through ColorClickListener and handleColorClick, and setSelectedColor marks
 * the matching view and stores the color.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wefika.flowlayout.FlowLayout;

import net.garvotec.android.apps.reborn.pro.R;

/**
 * View displaying simple set of predefined (rgb) colors from which user can select color.
 */
public class RgbColorsPicker extends FlowLayout {

  /**
   * Holds a 24-bit value with no alpha byte, in the same form as PresetColor.color.
   */
  public int selectedColor = PresetColor.RED.getColor();

  public RgbColorsPicker(Context context) {
    super(context);

    addColorViews();
  }

  public RgbColorsPicker(Context context,
      AttributeSet attrs) {
    super(context, attrs);

    addColorViews();
  }

  public static void handleColorClick(RgbColorsPicker picker,
      PresetColor presetColor, View view) {
    picker.selectColor(presetColor, view);
  }

  public final void addColorViews() {
    int spacing = getContext().getResources().getDimensionPixelSize(R.dimen.settings_color_shape_padding);
    for (PresetColor presetColor : PresetColor.values()) {
      // Preset values carry no alpha, so OR-ing 0xFF000000 makes the swatch opaque; the tag lets
      // setSelectedColor map each view back to its preset.
      ColorView colorView = new ColorView(getContext(), presetColor.getDarkColor() | 0xFF000000, presetColor.getDarkColor() | 0xFF000000);
      colorView.setTag(presetColor);
      colorView.setOnClickListener(new ColorClickListener(this, presetColor));
      LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      colorView.setLayoutParams(layoutParams);
      addView(colorView);
    }
  }

  public final void selectColor(PresetColor presetColor,
      View view) {
    setSelectedColor(presetColor.getColor());
  }

  public int getSelectedColor() {
    return selectedColor;
  }

  /**
   * Every child must be a ColorView tagged with a PresetColor; a color that matches no preset,
   * such as one with alpha bits set, leaves all views unselected but is still stored.
   */
  public void setSelectedColor(int color) {
    for (int i = 0; i < getChildCount(); i++) {
      ColorView colorView = (ColorView) getChildAt(i);
      PresetColor presetColor = (PresetColor) colorView.getTag();
      colorView.setSelected(presetColor.getColor() == color);
    }
    selectedColor = color;
  }

  public enum PresetColor {
    /**
     * The first value is the selection color and the second the swatch color.
     */
    RED(0xFF0000, 0xD32F2F),
    GREEN(0x00FF00, 0x40AF50),
    BLUE(0x0000FF, 0x303F9F),
    YELLOW(0xFFFF00, 0xFFEB3B),
    ORANGE(0xFF9000, 0xF57C00),
    PURPLE(0xE040FB, 0xE040FB);

    public final int color;

    public final int darkColor;

    PresetColor(int color,
        int darkColor) {
      this.color = color;
      this.darkColor = darkColor;
    }

    public int getColor() {
      return color;
    }

    public int getDarkColor() {
      return darkColor;
    }
  }
}
