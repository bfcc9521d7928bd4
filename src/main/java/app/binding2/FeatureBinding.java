/*
 * Binds the icon, description and title views of a feature layout. inflate attaches that layout to
 * a required parent and binds the parent, so root is the parent itself. bind can also wrap a view
 * created elsewhere.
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

public final class FeatureBinding implements ViewBinding {
  public final View root;

  public final ImageView icon;

  public final TextView description;

  public final TextView title;

  public FeatureBinding(final View root, final ImageView icon, final TextView description,
      final TextView title) {
    this.root = root;
    this.icon = icon;
    this.description = description;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FeatureBinding bind(final View rootView) {
    int id;
    // If icon, description or title is missing, the break skips the constructor and the throw
    // reports the id left in id. For example, if the icon exists but tvDescription does not, the
    // message names tvDescription and tvTitle is never looked up.
    missingId: {
      id = IdResources.ivIcon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = IdResources.tvDescription;
      final TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = IdResources.tvTitle;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FeatureBinding(rootView, icon, description, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static FeatureBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_feature, parent);
    return bind(parent);
  }
}
