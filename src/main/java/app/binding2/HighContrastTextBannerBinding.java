/*
 * Binds the icon and info text of a high-contrast text banner layout. inflate adds the layout to a
 * non-null parent and binds that parent, so the parent serves as root.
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

public final class HighContrastTextBannerBinding implements ViewBinding {
  public final View root;

  public final ImageView icon;

  public final TextView infoText;

  public HighContrastTextBannerBinding(final View root, final ImageView icon,
      final TextView infoText) {
    this.root = root;
    this.icon = icon;
    this.infoText = infoText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static HighContrastTextBannerBinding bind(final View rootView) {
    int id;
    // There are only two lookups. The icon uses the id iv_icon, not ivIcon as in FeatureBinding,
    // so the layout must declare that exact id. Whichever of the two views is missing first is
    // named in the exception.
    missingId: {
      id = IdResources.iv_icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = IdResources.tvInfoText;
      final TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new HighContrastTextBannerBinding(rootView, icon, infoText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static HighContrastTextBannerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, so bind(parent) finds them among parent's
    // descendants.
    inflater.inflate(LayoutIds.view_high_contrast_text_enabled_banner, parent);
    return bind(parent);
  }
}
