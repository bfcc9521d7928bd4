/*
 * Binds the send-log screen: two buttons, an image and two text views under a ConstraintLayout
 * root. Inflation never attaches through the inflater itself; the root is added to the parent only
 * when asked, and bind then resolves every child or throws, so a returned instance has all five
 * child references set.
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

import ui.res.IdResources;
import ui.res.LayoutIds;

public final class SendLogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id btnSendCrashlyticsId, so the field name and the id differ.
   */
  @NonNull
  public final Button btnSendCrashlytics;

  @NonNull
  public final Button btnSendLog;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled from the view with id tvSendCrashlyticsId.
   */
  @NonNull
  public final TextView tvSendCrashlytics;

  @NonNull
  public final TextView tvSendLog;

  /**
   * Stores the references without checking them; bind only calls this after all five lookups
   * returned non-null views.
   */
  public SendLogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendCrashlytics,
      @NonNull Button btnSendLog, @NonNull ImageView imageView,
      @NonNull TextView tvSendCrashlytics, @NonNull TextView tvSendLog) {
    this.rootView = rootView;
    this.btnSendCrashlytics = btnSendCrashlytics;
    this.btnSendLog = btnSendLog;
    this.imageView = imageView;
    this.tvSendCrashlytics = tvSendCrashlytics;
    this.tvSendLog = tvSendLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_send_log, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow a fixed order, and the first null breaks out with id still set to that view's
    // id, which becomes a resource name in the message. For example, if imageView is missing, both
    // buttons were found and the two text views are never searched.
    missingId: {
      id = IdResources.btnSendCrashlyticsId;
      Button btnSendCrashlytics = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCrashlytics == null) {
        break missingId;
      }

      id = IdResources.btnSendLog;
      Button btnSendLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLog == null) {
        break missingId;
      }

      id = IdResources.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdResources.tvSendCrashlyticsId;
      TextView tvSendCrashlytics = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCrashlytics == null) {
        break missingId;
      }

      id = IdResources.tvSendLog;
      TextView tvSendLog = ViewBindings.findChildViewById(rootView, id);
      if (tvSendLog == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new SendLogBinding((ConstraintLayout) rootView, btnSendCrashlytics, btnSendLog,
          imageView, tvSendCrashlytics, tvSendLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
