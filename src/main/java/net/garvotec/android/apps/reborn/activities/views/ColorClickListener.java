/*
 * Click listener bound to one picker and one preset color; each click passes both, with the
 * clicked view, to RgbColorsPicker.handleColorClick to select that color.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {

  public final RgbColorsPicker picker;

  public final RgbColorsPicker.PresetColor color;

  public ColorClickListener(RgbColorsPicker picker,
      RgbColorsPicker.PresetColor color) {
    this.picker = picker;
    this.color = color;
  }

  @Override public final void onClick(View v) {
    RgbColorsPicker.handleColorClick(picker, color, v);
  }
}
