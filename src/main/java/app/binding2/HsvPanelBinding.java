/*
 * Binds a panel whose LinearLayout root holds four EnhancedSeekBarView sliders: seekBarAlpha1,
 * seekBarHue, seekBarLightness and seekBarSaturation. Only bind is offered. In this document
 * ColorPickerViewBinding.bind calls it on the view with id mode_panel_hsv and keeps the result as
 * modePanelHsv.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garvotec.android.commons.colors.views.EnhancedSeekBarView;

import app.R;

public final class HsvPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EnhancedSeekBarView seekBarAlpha1;

  @NonNull
  public final EnhancedSeekBarView seekBarHue;

  @NonNull
  public final EnhancedSeekBarView seekBarLightness;

  @NonNull
  public final EnhancedSeekBarView seekBarSaturation;

  public HsvPanelBinding(@NonNull LinearLayout rootView,
      @NonNull EnhancedSeekBarView seekBarAlpha1, @NonNull EnhancedSeekBarView seekBarHue,
      @NonNull EnhancedSeekBarView seekBarLightness,
      @NonNull EnhancedSeekBarView seekBarSaturation) {
    this.rootView = rootView;
    this.seekBarAlpha1 = seekBarAlpha1;
    this.seekBarHue = seekBarHue;
    this.seekBarLightness = seekBarLightness;
    this.seekBarSaturation = seekBarSaturation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsvPanelBinding bind(@NonNull View rootView) {
    int id;
    // Every slider is required. Lookups run alpha, hue, lightness, saturation, and the first null
    // breaks out with id still holding that slider's id.
    missingId: {
      id = R.id.seekBarAlpha1;
      EnhancedSeekBarView seekBarAlpha1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAlpha1 == null) {
        break missingId;
      }

      id = R.id.seekBarHue;
      EnhancedSeekBarView seekBarHue = ViewBindings.findChildViewById(rootView, id);
      if (seekBarHue == null) {
        break missingId;
      }

      id = R.id.seekBarLightness;
      EnhancedSeekBarView seekBarLightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLightness == null) {
        break missingId;
      }

      id = R.id.seekBarSaturation;
      EnhancedSeekBarView seekBarSaturation = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSaturation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all sliders are found; a root of another type
      // throws ClassCastException.
      return new HsvPanelBinding((LinearLayout) rootView, seekBarAlpha1, seekBarHue, seekBarLightness,
          seekBarSaturation);
    }
    // For example, with seekBarHue absent the message ends in id/seekBarHue, and the later two
    // sliders are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
