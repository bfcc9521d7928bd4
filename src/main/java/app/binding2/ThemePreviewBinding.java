/*
 * Binds the ten child views of a theme preview: a background frame, an icon named proOnlyIcon, six
 * swatch views, a color preview view and a theme name text. bind looks them up one by one among
 * rootView's descendants and builds the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first absent id. inflate attaches the preview layout to a
 * non-null parent and binds that parent, so root is the parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.res.IdResources;
import ui.res.LayoutIds;

public final class ThemePreviewBinding implements ViewBinding {
  public final View root;

  public final View backgroundFrame;

  public final ImageView proOnlyIcon;

  public final View swatch1;

  public final View swatch2;

  public final View swatch3;

  public final View swatch4;

  public final View swatch5;

  public final View swatch6;

  public final View colorAcceptPreview;

  public final TextView themeName;

  public ThemePreviewBinding(final View root, final View backgroundFrame,
      final ImageView proOnlyIcon, final View swatch1, final View swatch2, final View swatch3,
      final View swatch4, final View swatch5, final View swatch6, final View colorAcceptPreview,
      final TextView themeName) {
    this.root = root;
    this.backgroundFrame = backgroundFrame;
    this.proOnlyIcon = proOnlyIcon;
    this.swatch1 = swatch1;
    this.swatch2 = swatch2;
    this.swatch3 = swatch3;
    this.swatch4 = swatch4;
    this.swatch5 = swatch5;
    this.swatch6 = swatch6;
    this.colorAcceptPreview = colorAcceptPreview;
    this.themeName = themeName;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ThemePreviewBinding bind(final View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, the throw below can report
    // which view was missing. For example, a layout lacking view4 passes the first five checks,
    // and the message names view4.
    missingId: {
      id = IdResources.backgroundFrame;
      final View backgroundFrame = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFrame == null) {
        break missingId;
      }

      id = IdResources.proOnlyIcon;
      final ImageView proOnlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (proOnlyIcon == null) {
        break missingId;
      }

      // The six swatches map in order to the ids view, then view2 through view6. The field numbers
      // match the id suffixes, except for the first, whose id has no suffix.
      id = IdResources.view;
      final View swatch1 = ViewBindings.findChildViewById(rootView, id);
      if (swatch1 == null) {
        break missingId;
      }

      id = IdResources.view2;
      final View swatch2 = ViewBindings.findChildViewById(rootView, id);
      if (swatch2 == null) {
        break missingId;
      }

      id = IdResources.view3;
      final View swatch3 = ViewBindings.findChildViewById(rootView, id);
      if (swatch3 == null) {
        break missingId;
      }

      id = IdResources.view4;
      final View swatch4 = ViewBindings.findChildViewById(rootView, id);
      if (swatch4 == null) {
        break missingId;
      }

      id = IdResources.view5;
      final View swatch5 = ViewBindings.findChildViewById(rootView, id);
      if (swatch5 == null) {
        break missingId;
      }

      id = IdResources.view6;
      final View swatch6 = ViewBindings.findChildViewById(rootView, id);
      if (swatch6 == null) {
        break missingId;
      }

      id = IdResources.vtpColorAcceptPreview;
      final View colorAcceptPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorAcceptPreview == null) {
        break missingId;
      }

      id = IdResources.vtpThemeName;
      final TextView themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups and the fields, so adding a
      // view means updating the lookup, the constructor parameter list and the field together.
      // Most parameters share the View type, so a swapped argument would still compile.
      return new ThemePreviewBinding(rootView, backgroundFrame, proOnlyIcon, swatch1, swatch2, swatch3, swatch4, swatch5, swatch6, colorAcceptPreview, themeName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ThemePreviewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached to parent, and bind then searches parent's descendants for
    // them.
    inflater.inflate(LayoutIds.view_theme_preview, parent);
    return bind(parent);
  }
}
