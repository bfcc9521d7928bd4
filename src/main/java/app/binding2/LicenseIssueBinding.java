/*
 * Binds the license-issue screen: a copy button, an exit button, a header and three text lines
 * under a ConstraintLayout root. Both inflate overloads create the view tree and pass it to bind,
 * which looks up all six children by their activity_license_issue ids and throws on the first one
 * it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.res.IdResources;
import ui.res.LayoutIds;

public final class LicenseIssueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCopyCrashlytics;

  @NonNull
  public final Button btnExitApp;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  /**
   * The parameter order is header, tvLine1, tvLine2, tvId, which differs from the field order. The
   * last four are all TextView, so swapping arguments would still compile and assign the wrong
   * views.
   */
  public LicenseIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCopyCrashlytics, @NonNull Button btnExitApp,
      @NonNull TextView header, @NonNull TextView tvLine1, @NonNull TextView tvLine2,
      @NonNull TextView tvId) {
    this.rootView = rootView;
    this.btnCopyCrashlytics = btnCopyCrashlytics;
    this.btnExitApp = btnExitApp;
    this.header = header;
    this.tvId = tvId;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is activity_live; bind throws unless that layout contains every
    // activity_license_issue id looked up below.
    View root = inflater.inflate(LayoutIds.activity_live, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseIssueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six lookups run in order, and the first missing one breaks out with id naming it. For
    // example, if the header is absent, both buttons were found, the message names the header id,
    // and the three text lines are never searched.
    missingId: {
      id = IdResources.activity_license_issue_btn_copy_crashlytics_id;
      ImageButton btnCopyCrashlytics = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCrashlytics == null) {
        break missingId;
      }

      id = IdResources.activity_license_issue_btn_exit_app;
      Button btnExitApp = ViewBindings.findChildViewById(rootView, id);
      if (btnExitApp == null) {
        break missingId;
      }

      id = IdResources.activity_license_issue_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = IdResources.activity_license_issue_tv_1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = IdResources.activity_license_issue_tv_2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = IdResources.activity_license_issue_tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown.
      return new LicenseIssueBinding((ConstraintLayout) rootView, btnCopyCrashlytics, btnExitApp,
          header, tvLine1, tvLine2, tvId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
