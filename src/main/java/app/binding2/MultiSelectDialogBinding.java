/*
 * Binds layout dialog_multi_select to a holder of typed references. Its LinearLayout root holds a
 * filter text field, a selected-items text, a RecyclerView, and a row of three buttons with two
 * Space views. inflate creates the tree and hands its root to bind. bind requires all eight
 * children, spacers included, and throws a NullPointerException naming the first missing id. The
 * holder only exposes views: it sets no adapter, listener or text.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garvotec.android.commons.uilib.view.CleanableEditText;

import app.R;

public final class MultiSelectDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button dialogMultiSelectButtonOk;

  @NonNull
  public final Button dialogMultiSelectButtonSelectAll;

  @NonNull
  public final Button dialogMultiSelectButtonSelectNone;

  /**
   * The Space views are bound as required fields too, so removing either spacer from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space dialogMultiSelectButtonSpace;

  @NonNull
  public final Space dialogMultiSelectButtonSpace2;

  /**
   * Typed as CleanableEditText, so the view at dialog_multi_select_filter must be that class or a
   * subclass. Otherwise the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final CleanableEditText dialogMultiSelectFilter;

  @NonNull
  public final TextView dialogMultiSelectItemsSelected;

  /**
   * No adapter or layout manager is set here, so callers must configure the list before it shows
   * anything.
   */
  @NonNull
  public final RecyclerView dialogMultiSelectRecyclerView;

  public MultiSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogMultiSelectButtonOk, @NonNull Button dialogMultiSelectButtonSelectAll,
      @NonNull Button dialogMultiSelectButtonSelectNone,
      @NonNull Space dialogMultiSelectButtonSpace, @NonNull Space dialogMultiSelectButtonSpace2,
      @NonNull CleanableEditText dialogMultiSelectFilter,
      @NonNull TextView dialogMultiSelectItemsSelected,
      @NonNull RecyclerView dialogMultiSelectRecyclerView) {
    this.rootView = rootView;
    this.dialogMultiSelectButtonOk = dialogMultiSelectButtonOk;
    this.dialogMultiSelectButtonSelectAll = dialogMultiSelectButtonSelectAll;
    this.dialogMultiSelectButtonSelectNone = dialogMultiSelectButtonSelectNone;
    this.dialogMultiSelectButtonSpace = dialogMultiSelectButtonSpace;
    this.dialogMultiSelectButtonSpace2 = dialogMultiSelectButtonSpace2;
    this.dialogMultiSelectFilter = dialogMultiSelectFilter;
    this.dialogMultiSelectItemsSelected = dialogMultiSelectItemsSelected;
    this.dialogMultiSelectRecyclerView = dialogMultiSelectRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back for bind. When attachToParent is true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: ok, select all, select none, both spacers, filter, count text,
    // list. A break leaves id at the first one not found.
    missingId: {
      id = R.id.dialog_multi_select_button_ok;
      Button dialogMultiSelectButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiSelectButtonOk == null) {
        break missingId;
      }

      id = R.id.dialog_multi_select_button_select_all;
      Button dialogMultiSelectButtonSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiSelectButtonSelectAll == null) {
        break missingId;
      }

      id = R.id.dialog_multi_select_button_select_none;
      Button dialogMultiSelectButtonSelectNone = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiSelectButtonSelectNone == null) {
        break missingId;
      }

      id = R.id.dialog_multi_select_button_space;
      Space dialogMultiSelectButtonSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiSelectButtonSpace == null) {
        break missingId;
      }

      id = R.id.dialog_multi_select_button_space_2;
      Space dialogMultiSelectButtonSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiSelectButtonSpace2 == null) {
        break missingId;
      }

      id = R.id.dialog_multi_select_filter;
      CleanableEditText dialogMultiSelectFilter = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiSelectFilter == null) {
        break missingId;
      }

      id = R.id.dialog_multi_select_items_selected;
      TextView dialogMultiSelectItemsSelected = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiSelectItemsSelected == null) {
        break missingId;
      }

      id = R.id.dialog_multi_select_recycler_view;
      RecyclerView dialogMultiSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiSelectRecyclerView == null) {
        break missingId;
      }

      // Reached only when all eight are found. The root cast to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new MultiSelectDialogBinding((LinearLayout) rootView, dialogMultiSelectButtonOk,
          dialogMultiSelectButtonSelectAll, dialogMultiSelectButtonSelectNone,
          dialogMultiSelectButtonSpace, dialogMultiSelectButtonSpace2, dialogMultiSelectFilter,
          dialogMultiSelectItemsSelected, dialogMultiSelectRecyclerView);
    }
    // For example, a missing second spacer gives a message ending in
    // id/dialog_multi_select_button_space_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
