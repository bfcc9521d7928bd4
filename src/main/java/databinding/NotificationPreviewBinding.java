/*
 * Connects the notification_preview layout to typed fields for its icon, two text lines and chart
 * image. inflate creates the tree unattached, attaches it only on request and delegates to bind.
 * bind resolves four children by id and either returns a complete binding or throws a
 * NullPointerException that names the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garvotec.android.apps.reborn.pro.R;

/**
 * Binds the notification look-alike of layout notification_preview: icon, two text lines and the
 * chart image.
 */
public final class NotificationPreviewBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView bottomText;

  public final ImageView chartPreview;

  public final ImageView icon;

  public final TextView topText;

  public NotificationPreviewBinding(final LinearLayout root, final TextView bottomText,
      final ImageView chartPreview, final ImageView icon, final TextView topText) {
    this.root = root;
    this.bottomText = bottomText;
    this.chartPreview = chartPreview;
    this.icon = icon;
    this.topText = topText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static NotificationPreviewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // With attachToParent true, parent must not be null. With it false, parent may still be given
    // so that layout parameters are built from it.
    final View root = inflater.inflate(R.layout.notification_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order bottomText, chartPreview, icon, topText. That order decides
   * which id is named when more than one is absent.
   */
  public static NotificationPreviewBinding bind(final View rootView) {
    int id;
    // Each break leaves id at the view just looked up, so the exception names the first one
    // missing.
    missingId: {
      id = R.id.bottomText;
      final TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.chartPreview;
      final ImageView chartPreview = ViewBindings.findChildViewById(rootView, id);
      if (chartPreview == null) {
        break missingId;
      }

      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.topText;
      final TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with a ClassCastException.
      return new NotificationPreviewBinding((LinearLayout) rootView, bottomText, chartPreview,
          icon, topText);
    }
    // Reached only through a break, with id still holding the view that was just looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
