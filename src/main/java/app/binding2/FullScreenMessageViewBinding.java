/*
 * Binds layout uilib_full_screen_message_view, a ConstraintLayout root with an image, a title text
 * and an action button, to typed references. inflate creates the tree and passes its root to bind.
 * bind requires all three children and throws a NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class FullScreenMessageViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button fullScreenMessageViewActionButton;

  @NonNull
  public final ImageView fullScreenMessageViewImage;

  @NonNull
  public final TextView fullScreenMessageViewTitle;

  public FullScreenMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fullScreenMessageViewActionButton,
      @NonNull ImageView fullScreenMessageViewImage, @NonNull TextView fullScreenMessageViewTitle) {
    this.rootView = rootView;
    this.fullScreenMessageViewActionButton = fullScreenMessageViewActionButton;
    this.fullScreenMessageViewImage = fullScreenMessageViewImage;
    this.fullScreenMessageViewTitle = fullScreenMessageViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.uilib_full_screen_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenMessageViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run action button, image, title. A break skips the return and leaves id on the child
    // that failed.
    missingId: {
      id = R.id.full_screen_message_view_action_button;
      Button fullScreenMessageViewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenMessageViewActionButton == null) {
        break missingId;
      }

      id = R.id.full_screen_message_view_image;
      ImageView fullScreenMessageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenMessageViewImage == null) {
        break missingId;
      }

      id = R.id.full_screen_message_view_title;
      TextView fullScreenMessageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenMessageViewTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all three children are found, so a wrong root
      // type shows up as ClassCastException only when the layout is otherwise complete.
      return new FullScreenMessageViewBinding((ConstraintLayout) rootView,
          fullScreenMessageViewActionButton, fullScreenMessageViewImage,
          fullScreenMessageViewTitle);
    }
    // For example, a missing title gives a message ending in id/full_screen_message_view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
