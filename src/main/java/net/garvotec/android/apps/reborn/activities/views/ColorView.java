/*
 * Shows one color swatch under an overlay marker, which holds a gray ring when the view is
 * selected and a transparent drawable otherwise. init inflates the layout, draws the swatch
 * through setColor, prepares both marker drawables and starts unselected. setColor can be called
 * again later to replace the swatch.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.notification.settings.AppSettingsFragment;

import net.garvotec.android.apps.reborn.pro.R;

import shapes.ColorShapes;

/**
 * Displays single color.
 */
public class ColorView extends FrameLayout {

  public ImageView colorImage;

  public ImageView selectionMarker;

  public ShapeDrawable selectionRing;

  public ColorDrawable emptyDrawable;

  public ColorView(Context context) {
    super(context);

    // Constructors that take no colors start with red and green as the color pair.
    init(context, Color.RED, Color.GREEN);
  }

  public ColorView(Context context,
      int color, int darkColor) {
    super(context);

    init(context, color, darkColor);
  }

  public ColorView(Context context,
      AttributeSet attrs) {
    super(context, attrs);

    init(context, Color.RED, Color.GREEN);
  }

  public ColorView(Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, Color.RED, Color.GREEN);
  }

  public void init(Context context,
      int color, int darkColor) {
    LayoutInflater.from(context).inflate(R.layout.color_view, this);
    colorImage = (ImageView) findViewById(R.id.settings_fragment_colors_dialog_item_image);
    // colorImage must be found before this call, since setColor draws into it.
    setColor(color, darkColor);

    selectionMarker = (ImageView) findViewById(R.id.settings_fragment_colors_dialog_item_image_selection_marker);
    selectionRing = AppSettingsFragment.Companion
        .createColorCircle(getResources(), R.dimen.settings_fragment_colors_dialog_image_view_size, getResources().getColor(R.color.neutral_gray));
    emptyDrawable = new ColorDrawable(Color.TRANSPARENT);

    // The marker, ring and empty drawable must exist first, because the overridden setSelected
    // uses them.
    setSelected(false);
  }

  public void setColor(int color, int darkColor) {
    Drawable colorShape = ColorShapes
        .createColorShape(getResources(), R.dimen.settings_color_shape_size, color, darkColor);
    colorImage.setImageDrawable(colorShape);
  }

  @Override public void setSelected(boolean selected) {
    if (selected) {
      selectionMarker.setImageDrawable(selectionRing);
    } else {
      selectionMarker.setImageDrawable(emptyDrawable);
    }
    // The marker is swapped first and super is called after, so the drawn ring and the view's own
    // selected state stay in step.
    super.setSelected(selected);
  }
}
