/*
 * Binds a panel whose ConstraintLayout root holds a label, an editable hex text field and an
 * update button. It offers only bind, for a view inflated elsewhere; in this document
 * ColorPickerViewBinding.bind calls it on the view with id mode_panel_hex.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class HexPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hexLabel;

  @NonNull
  public final EditText hexValue;

  @NonNull
  public final Button hexValueUpdateButton;

  public HexPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hexLabel,
      @NonNull EditText hexValue, @NonNull Button hexValueUpdateButton) {
    this.rootView = rootView;
    this.hexLabel = hexLabel;
    this.hexValue = hexValue;
    this.hexValueUpdateButton = hexValueUpdateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HexPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run label, value, button. The first one not found breaks out with id set to it, and
    // the throw names that id.
    missingId: {
      id = R.id.hexLabel;
      TextView hexLabel = ViewBindings.findChildViewById(rootView, id);
      if (hexLabel == null) {
        break missingId;
      }

      id = R.id.hexValue;
      EditText hexValue = ViewBindings.findChildViewById(rootView, id);
      if (hexValue == null) {
        break missingId;
      }

      id = R.id.hexValueUpdateButton;
      Button hexValueUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (hexValueUpdateButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when all
      // three children exist.
      return new HexPanelBinding((ConstraintLayout) rootView, hexLabel, hexValue,
          hexValueUpdateButton);
    }
    // For example, a missing update button gives a message ending in id/hexValueUpdateButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
