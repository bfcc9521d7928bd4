/*
 * Binds layout dialog_i18n_rating, a ConstraintLayout root with a question text, a RatingBar and
 * three label texts, to a holder of typed references. inflate creates the tree and passes the root
 * to bind. bind looks up all five children and stops at the first missing one with a
 * NullPointerException naming its id. Field names use the dialogElreNix prefix while the ids use
 * dialog_i18n_rating, so a search for one name will not find the other.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogElreNixLabelBad;

  @NonNull
  public final TextView dialogElreNixLabelGreat;

  @NonNull
  public final TextView dialogElreNixLabelNotSelected;

  @NonNull
  public final TextView dialogElreNixQuestion;

  /**
   * The only child that is not a text view; its rating value is neither read nor set here.
   */
  @NonNull
  public final RatingBar dialogElreNixRatingBar;

  public RatingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogElreNixLabelBad, @NonNull TextView dialogElreNixLabelGreat,
      @NonNull TextView dialogElreNixLabelNotSelected,
      @NonNull TextView dialogElreNixQuestion, @NonNull RatingBar dialogElreNixRatingBar) {
    this.rootView = rootView;
    this.dialogElreNixLabelBad = dialogElreNixLabelBad;
    this.dialogElreNixLabelGreat = dialogElreNixLabelGreat;
    this.dialogElreNixLabelNotSelected = dialogElreNixLabelNotSelected;
    this.dialogElreNixQuestion = dialogElreNixQuestion;
    this.dialogElreNixRatingBar = dialogElreNixRatingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form: no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_i18n_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order: the bad, great and not-selected labels, then the question, then the rating bar. A
    // null at any step breaks out with id still set to that child's id.
    missingId: {
      id = R.id.dialog_i18n_rating_label_bad;
      TextView dialogElreNixLabelBad = ViewBindings.findChildViewById(rootView, id);
      if (dialogElreNixLabelBad == null) {
        break missingId;
      }

      id = R.id.dialog_i18n_rating_label_great;
      TextView dialogElreNixLabelGreat = ViewBindings.findChildViewById(rootView, id);
      if (dialogElreNixLabelGreat == null) {
        break missingId;
      }

      id = R.id.dialog_i18n_rating_label_not_selected;
      TextView dialogElreNixLabelNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (dialogElreNixLabelNotSelected == null) {
        break missingId;
      }

      id = R.id.dialog_i18n_rating_question;
      TextView dialogElreNixQuestion = ViewBindings.findChildViewById(rootView, id);
      if (dialogElreNixQuestion == null) {
        break missingId;
      }

      id = R.id.dialog_i18n_rating_rating_bar;
      RatingBar dialogElreNixRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogElreNixRatingBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed.
      return new RatingDialogBinding((ConstraintLayout) rootView, dialogElreNixLabelBad,
          dialogElreNixLabelGreat, dialogElreNixLabelNotSelected, dialogElreNixQuestion,
          dialogElreNixRatingBar);
    }
    // For example, a missing rating bar gives a message ending in
    // id/dialog_i18n_rating_rating_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
