/*
 * Binds layout activity_wizard, a ConstraintLayout root holding Done, Next and Prev buttons and a
 * FrameLayout content area, to a holder of typed references. inflate creates the tree and
 * delegates to bind. bind resolves the four children by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ActivityWizardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button activityWizardBtnDone;

  @NonNull
  public final Button activityWizardBtnNext;

  @NonNull
  public final Button activityWizardBtnPrev;

  /**
   * Content slot typed as FrameLayout; this class only exposes it and places nothing in it.
   */
  @NonNull
  public final FrameLayout activityWizardContent;

  public ActivityWizardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activityWizardBtnDone, @NonNull Button activityWizardBtnNext,
      @NonNull Button activityWizardBtnPrev, @NonNull FrameLayout activityWizardContent) {
    this.rootView = rootView;
    this.activityWizardBtnDone = activityWizardBtnDone;
    this.activityWizardBtnNext = activityWizardBtnNext;
    this.activityWizardBtnPrev = activityWizardBtnPrev;
    this.activityWizardContent = activityWizardContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form: no parent layout params are applied and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself. Attaching happens below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWizardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go Done, Next, Prev, Content. A break at any step leaves id holding that child's id
    // for the error message.
    missingId: {
      id = R.id.activityWizardBtnDone;
      Button activityWizardBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (activityWizardBtnDone == null) {
        break missingId;
      }

      id = R.id.activityWizardBtnNext;
      Button activityWizardBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (activityWizardBtnNext == null) {
        break missingId;
      }

      id = R.id.activityWizardBtnPrev;
      Button activityWizardBtnPrev = ViewBindings.findChildViewById(rootView, id);
      if (activityWizardBtnPrev == null) {
        break missingId;
      }

      id = R.id.activityWizardContent;
      FrameLayout activityWizardContent = ViewBindings.findChildViewById(rootView, id);
      if (activityWizardContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new ActivityWizardBinding((ConstraintLayout) rootView, activityWizardBtnDone,
          activityWizardBtnNext, activityWizardBtnPrev, activityWizardContent);
    }
    // For example, a missing Prev button gives a message ending in id/activityWizardBtnPrev.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
