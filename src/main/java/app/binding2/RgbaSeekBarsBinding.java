/*
 * Wraps a LinearLayout holding four EnhancedSeekBarView children named for alpha, blue, green and
 * red, exposed as public final fields. There is no inflate method, so callers must pass a view
 * inflated elsewhere. bind checks all four children first and only then casts the root.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.garvotec.android.commons.colors.views.EnhancedSeekBarView;
import ui.res.IdResources;

public final class RgbaSeekBarsBinding implements ViewBinding {
  public final LinearLayout root;

  public final EnhancedSeekBarView alphaSeekBar;

  public final EnhancedSeekBarView blueSeekBar;

  public final EnhancedSeekBarView greenSeekBar;

  public final EnhancedSeekBarView redSeekBar;

  public RgbaSeekBarsBinding(final LinearLayout root,
      final EnhancedSeekBarView alphaSeekBar, final EnhancedSeekBarView blueSeekBar,
      final EnhancedSeekBarView greenSeekBar, final EnhancedSeekBarView redSeekBar) {
    this.root = root;
    this.alphaSeekBar = alphaSeekBar;
    this.blueSeekBar = blueSeekBar;
    this.greenSeekBar = greenSeekBar;
    this.redSeekBar = redSeekBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RgbaSeekBarsBinding bind(final View rootView) {
    int id;
    // Lookups run alpha, blue, green, red. The first missing id stays in id when the block is
    // left, so the exception names that one view and the later ones are not checked.
    missingId: {
      // The alpha field comes from the id seekBarAlpha2; because the field name and the id differ,
      // renaming either side needs care.
      id = IdResources.seekBarAlpha2;
      final EnhancedSeekBarView alphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekBar == null) {
        break missingId;
      }
      id = IdResources.seekBarBlue;
      final EnhancedSeekBarView blueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blueSeekBar == null) {
        break missingId;
      }
      id = IdResources.seekBarGreen;
      final EnhancedSeekBarView greenSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (greenSeekBar == null) {
        break missingId;
      }
      id = IdResources.seekBarRed;
      final EnhancedSeekBarView redSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (redSeekBar == null) {
        break missingId;
      }
      // The LinearLayout cast runs after all four views are found, so a root of another type
      // throws ClassCastException rather than the missing-view message.
      return new RgbaSeekBarsBinding((LinearLayout) rootView, alphaSeekBar, blueSeekBar, greenSeekBar, redSeekBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
