/*
 * Holds the five child views of an enhanced seek bar: two buttons, a label, a seek bar and a value
 * text. inflate adds the seek bar layout to a parent and then calls bind on that same parent, so
 * the binding's root is the parent. bind can also be called on its own to wrap a view inflated
 * elsewhere. On either path, a NullPointerException is thrown if any of the five views is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.res.IdResources;
import ui.res.LayoutIds;

public final class EnhancedSeekBarBinding implements ViewBinding {
  public final View root;

  public final Button minusButton;

  public final Button plusButton;

  public final TextView label;

  public final SeekBar seekBar;

  public final TextView value;

  public EnhancedSeekBarBinding(final View root, final Button minusButton,
      final Button plusButton, final TextView label, final SeekBar seekBar,
      final TextView value) {
    this.root = root;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.label = label;
    this.seekBar = seekBar;
    this.value = value;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static EnhancedSeekBarBinding bind(final View rootView) {
    int id;
    // Each lookup writes its id to id before the null check, so breaking out of this labeled block
    // leaves the first missing view's id behind for the throw below. Lookups run in the order
    // listed, so only the first missing view is reported and later ones are not checked.
    missingId: {
      id = IdResources.buttonMinus;
      final Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = IdResources.buttonPlus;
      final Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = IdResources.esbLabel;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = IdResources.esbSeekBar;
      final SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = IdResources.esbValue;
      final TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new EnhancedSeekBarBinding(rootView, minusButton, plusButton, label, seekBar,
          value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static EnhancedSeekBarBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout is attached to parent and
    // parent then becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to parent, which is
    // why bind is given parent rather than a separate view.
    inflater.inflate(LayoutIds.view_enhanced_seek_bar, parent);
    return bind(parent);
  }
}
