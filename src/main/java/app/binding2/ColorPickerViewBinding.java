/*
 * Binds layout view_color_picker, a tree with seven buttons, a preview text view and four mode
 * panels, into one holder that also nests the bindings of those panels. bind resolves the required
 * views in order and stops at the first missing one with a NullPointerException naming its id.
 * Four container views are looked up without checks and may be null. Each mode panel is found as a
 * plain View and passed to its own binding's bind, so a panel missing one of its own children
 * fails there, with that inner id in the message.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ColorPickerViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, and bind stores the root without any cast, so any
   * root view type is accepted.
   */
  @NonNull
  public final View rootView;

  @Nullable
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonHex;

  @NonNull
  public final Button buttonHsv;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonPalette;

  @NonNull
  public final Button buttonRgb;

  @NonNull
  public final Button buttonTransparent;

  @NonNull
  public final TextView colorPreview;

  @Nullable
  public final ScrollView controlsContainer;

  /**
   * A nested binding over the mode_panel_hex subtree rather than a raw view; its fields reach the
   * panel's own children.
   */
  @NonNull
  public final HexPanelBinding modePanelHex;

  @NonNull
  public final HsvPanelBinding modePanelHsv;

  @NonNull
  public final ColorTableViewBinding modePanelPalette;

  @NonNull
  public final RgbaSeekBarsBinding modePanelRgb;

  @Nullable
  public final FrameLayout previewContainer;

  @Nullable
  public final LinearLayout topButtons;

  public ColorPickerViewBinding(@NonNull View rootView,
      @Nullable LinearLayout bottomButtonsContainer, @NonNull Button buttonCancel,
      @NonNull Button buttonHex, @NonNull Button buttonHsv, @NonNull Button buttonOk,
      @NonNull Button buttonPalette, @NonNull Button buttonRgb, @NonNull Button buttonTransparent,
      @NonNull TextView colorPreview, @Nullable ScrollView controlsContainer,
      @NonNull HexPanelBinding modePanelHex, @NonNull HsvPanelBinding modePanelHsv,
      @NonNull ColorTableViewBinding modePanelPalette, @NonNull RgbaSeekBarsBinding modePanelRgb,
      @Nullable FrameLayout previewContainer, @Nullable LinearLayout topButtons) {
    this.rootView = rootView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.buttonCancel = buttonCancel;
    this.buttonHex = buttonHex;
    this.buttonHsv = buttonHsv;
    this.buttonOk = buttonOk;
    this.buttonPalette = buttonPalette;
    this.buttonRgb = buttonRgb;
    this.buttonTransparent = buttonTransparent;
    this.colorPreview = colorPreview;
    this.controlsContainer = controlsContainer;
    this.modePanelHex = modePanelHex;
    this.modePanelHsv = modePanelHsv;
    this.modePanelPalette = modePanelPalette;
    this.modePanelRgb = modePanelRgb;
    this.previewContainer = previewContainer;
    this.topButtons = topButtons;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.view_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerViewBinding bind(@NonNull View rootView) {
    // Optional view, may be null
    LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView,
        R.id.bottomButtonsContainer);

    // Only required lookups assign id, while optional ones pass their id directly. So when the
    // throw below is reached, id names a required view.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonHex;
      Button buttonHex = ViewBindings.findChildViewById(rootView, id);
      if (buttonHex == null) {
        break missingId;
      }

      id = R.id.buttonHsv;
      Button buttonHsv = ViewBindings.findChildViewById(rootView, id);
      if (buttonHsv == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonPalette;
      Button buttonPalette = ViewBindings.findChildViewById(rootView, id);
      if (buttonPalette == null) {
        break missingId;
      }

      id = R.id.buttonRgb;
      Button buttonRgb = ViewBindings.findChildViewById(rootView, id);
      if (buttonRgb == null) {
        break missingId;
      }

      id = R.id.buttonTransparent;
      Button buttonTransparent = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransparent == null) {
        break missingId;
      }

      id = R.id.colorPreview;
      TextView colorPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorPreview == null) {
        break missingId;
      }

      // Optional view, may be null
      ScrollView controlsContainer = ViewBindings.findChildViewById(rootView,
          R.id.controlsContainer);

      // Found as a plain View; the type check is left to HexPanelBinding.bind, which casts it to
      // ConstraintLayout after finding its three children.
      id = R.id.mode_panel_hex;
      View modePanelHex = ViewBindings.findChildViewById(rootView, id);
      if (modePanelHex == null) {
        break missingId;
      }
      // Can throw its own NullPointerException naming a child inside the hex panel, such as
      // hexValue, before the hsv, palette and rgb panels are even checked.
      HexPanelBinding binding_modePanelHex = HexPanelBinding.bind(modePanelHex);

      id = R.id.mode_panel_hsv;
      View modePanelHsv = ViewBindings.findChildViewById(rootView, id);
      if (modePanelHsv == null) {
        break missingId;
      }
      // HsvPanelBinding.bind casts this panel to LinearLayout, so the view at mode_panel_hsv must
      // be one.
      HsvPanelBinding binding_modePanelHsv = HsvPanelBinding.bind(modePanelHsv);

      id = R.id.mode_panel_palette;
      View modePanelPalette = ViewBindings.findChildViewById(rootView, id);
      if (modePanelPalette == null) {
        break missingId;
      }
      ColorTableViewBinding binding_modePanelPalette = ColorTableViewBinding.bind(modePanelPalette);

      id = R.id.mode_panel_rgb;
      View modePanelRgb = ViewBindings.findChildViewById(rootView, id);
      if (modePanelRgb == null) {
        break missingId;
      }
      RgbaSeekBarsBinding binding_modePanelRgb = RgbaSeekBarsBinding.bind(modePanelRgb);

      // Optional views, may be null
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView,
          R.id.previewContainer);

      // As with previewContainer, a missing topButtons gives null rather than an error.
      LinearLayout topButtons = ViewBindings.findChildViewById(rootView, R.id.topButtons);

      // Reached only when every required view and nested binding resolved. The four optional
      // containers are passed through whether or not they were found.
      return new ColorPickerViewBinding(rootView, bottomButtonsContainer, buttonCancel, buttonHex,
          buttonHsv, buttonOk, buttonPalette, buttonRgb, buttonTransparent, colorPreview,
          controlsContainer, binding_modePanelHex, binding_modePanelHsv, binding_modePanelPalette,
          binding_modePanelRgb, previewContainer, topButtons);
    }
    // For example, a missing buttonOk gives a message ending in id/buttonOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
