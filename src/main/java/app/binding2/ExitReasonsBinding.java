/*
 * Binds the exit-reasons screen: a send-by-email button, an image, a RecyclerView and a text view
 * under a ConstraintLayout root. The one-argument inflate passes a null parent and never attaches,
 * while the three-argument one may attach. Both delegate to bind, which resolves every child or
 * throws, so each field of a returned instance is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.res.IdResources;
import ui.res.LayoutIds;

public final class ExitReasonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendByEmail;

  /**
   * Filled from the view with id imageView2, so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the view with id textView3.
   */
  @NonNull
  public final TextView textView;

  public ExitReasonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendByEmail,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSendByEmail = btnSendByEmail;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_exit_reasons, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitReasonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still holding that
    // view's id, which becomes a resource name in the exception message. For example, if
    // recyclerView is missing, btnSendByEmail and imageView2 were already found, the message names
    // recyclerView, and textView3 is never searched.
    missingId: {
      id = IdResources.btnSendByEmail;
      Button btnSendByEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendByEmail == null) {
        break missingId;
      }

      id = IdResources.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdResources.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdResources.textView3;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ExitReasonsBinding((ConstraintLayout) rootView, btnSendByEmail, imageView,
          recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
