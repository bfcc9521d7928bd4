/*
 * Connects the fragment_notification_preview layout to typed fields. inflate creates the view tree
 * without attaching it, adds it to the parent only if asked, and then hands it to bind. bind looks
 * up seven children by id and builds the binding only when every one is found. The fields are
 * final, so a binding stays tied to the one view tree it was built from. A missing child stops
 * bind with a NullPointerException that names the resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garvotec.android.apps.reborn.activities.views.NotificationPreviewView;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.settings.SettingsItem;

/**
 * Binds the notification settings screen of layout fragment_notification_preview: the setting
 * rows, the live preview and the card shown while notifications are not allowed.
 */
public final class FragmentNotificationPreviewBinding implements ViewBinding {
  /**
   * bind casts the root view to ScrollView, so the layout's root must be a ScrollView.
   */
  public final ScrollView root;

  public final SettingsItem bottomText;

  public final CardView cardViewNotificationPermissionProblem;

  public final SettingsItem icon;

  public final SettingsItem onClickAction;

  public final NotificationPreviewView preview;

  public final SettingsItem showChartToggle;

  public final SettingsItem topText;

  public FragmentNotificationPreviewBinding(final ScrollView root, final SettingsItem bottomText,
      final CardView cardViewNotificationPermissionProblem, final SettingsItem icon,
      final SettingsItem onClickAction, final NotificationPreviewView preview,
      final SettingsItem showChartToggle, final SettingsItem topText) {
    this.root = root;
    this.bottomText = bottomText;
    this.cardViewNotificationPermissionProblem = cardViewNotificationPermissionProblem;
    this.icon = icon;
    this.onClickAction = onClickAction;
    this.preview = preview;
    this.showChartToggle = showChartToggle;
    this.topText = topText;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  public static FragmentNotificationPreviewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent, while the caller decides whether to attach. When attachToParent is true, parent must
    // not be null.
    final View root = inflater.inflate(R.layout.fragment_notification_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fixed lookup order decides which id the exception reports when several are missing. For
   * example, with both icon and topText absent, it names icon, because icon is looked up first.
   */
  public static FragmentNotificationPreviewBinding bind(final View rootView) {
    int id;
    // Each break leaves id at the view just looked up, so the exception names the first one
    // missing.
    missingId: {
      id = R.id.bottomText;
      final SettingsItem bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.cardViewNotificationPermissionProblem;
      final CardView cardViewNotificationPermissionProblem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNotificationPermissionProblem == null) {
        break missingId;
      }

      id = R.id.icon;
      final SettingsItem icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.onClickAction;
      final SettingsItem onClickAction = ViewBindings.findChildViewById(rootView, id);
      if (onClickAction == null) {
        break missingId;
      }

      id = R.id.preview;
      final NotificationPreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.showChartToggle;
      final SettingsItem showChartToggle = ViewBindings.findChildViewById(rootView, id);
      if (showChartToggle == null) {
        break missingId;
      }

      id = R.id.topText;
      final SettingsItem topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with a ClassCastException, not with the
      // NullPointerException below.
      return new FragmentNotificationPreviewBinding((ScrollView) rootView, bottomText,
          cardViewNotificationPermissionProblem, icon, onClickAction, preview, showChartToggle,
          topText);
    }
    // Only a break reaches this line. getResourceName turns the int id into its package:type/name
    // string for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
