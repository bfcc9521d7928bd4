/*
 * Binds the fourteen child views of a subscription entry: a radio button, four Space views and
 * nine TextViews. bind looks each one up by id among rootView's descendants in a fixed order and
 * builds the binding only when all fourteen are present. Otherwise it throws a
 * NullPointerException naming the first absent id. inflate first attaches the subscription layout
 * to a non-null parent and then binds that parent, so the parent is the binding's root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.res.IdResources;
import ui.res.LayoutIds;

public final class ViewSubscriptionBinding implements ViewBinding {
  public final View root;

  public final RadioButton radioButton;

  /**
   * The four Space fields are bound like any other view, so each of space through space4 must
   * exist in the layout, even though the binding only stores them.
   */
  public final Space space;

  public final Space space2;

  public final Space space3;

  public final Space space4;

  public final TextView autoRenewing;

  public final TextView billingPeriod;

  public final TextView nextCharge;

  public final TextView relativePrice;

  public final TextView subscriptionName;

  public final TextView tagSubscribed;

  public final TextView tagTrial;

  public final TextView tagYouSave;

  public final TextView totalPrice;

  public ViewSubscriptionBinding(final View root, final RadioButton radioButton, final Space space,
      final Space space2, final Space space3, final Space space4, final TextView autoRenewing,
      final TextView billingPeriod, final TextView nextCharge, final TextView relativePrice,
      final TextView subscriptionName, final TextView tagSubscribed, final TextView tagTrial,
      final TextView tagYouSave, final TextView totalPrice) {
    this.root = root;
    this.radioButton = radioButton;
    this.space = space;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.autoRenewing = autoRenewing;
    this.billingPeriod = billingPeriod;
    this.nextCharge = nextCharge;
    this.relativePrice = relativePrice;
    this.subscriptionName = subscriptionName;
    this.tagSubscribed = tagSubscribed;
    this.tagTrial = tagTrial;
    this.tagYouSave = tagYouSave;
    this.totalPrice = totalPrice;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ViewSubscriptionBinding bind(final View rootView) {
    int id;
    // Each id is written to id before its lookup, so breaking out of the block leaves the first
    // missing view's id behind. For example, a layout without tvTagTrial clears the first eleven
    // checks and the message names tvTagTrial, while tvTagYouSave and tvTotalPrice go unchecked.
    missingId: {
      id = IdResources.radioButton;
      final RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = IdResources.space;
      final Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = IdResources.space2;
      final Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = IdResources.space3;
      final Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = IdResources.space4;
      final Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      // The nine text views are looked up in alphabetical order of id, from tvAutoRenewing to
      // tvTotalPrice. The field names drop the tv prefix but otherwise match the ids.
      id = IdResources.tvAutoRenewing;
      final TextView autoRenewing = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewing == null) {
        break missingId;
      }

      id = IdResources.tvBillingPeriod;
      final TextView billingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (billingPeriod == null) {
        break missingId;
      }

      id = IdResources.tvNextCharge;
      final TextView nextCharge = ViewBindings.findChildViewById(rootView, id);
      if (nextCharge == null) {
        break missingId;
      }

      id = IdResources.tvRelativePrice;
      final TextView relativePrice = ViewBindings.findChildViewById(rootView, id);
      if (relativePrice == null) {
        break missingId;
      }

      id = IdResources.tvSubscriptionName;
      final TextView subscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionName == null) {
        break missingId;
      }

      id = IdResources.tvTagSubscribed;
      final TextView tagSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tagSubscribed == null) {
        break missingId;
      }

      id = IdResources.tvTagTrial;
      final TextView tagTrial = ViewBindings.findChildViewById(rootView, id);
      if (tagTrial == null) {
        break missingId;
      }

      id = IdResources.tvTagYouSave;
      final TextView tagYouSave = ViewBindings.findChildViewById(rootView, id);
      if (tagYouSave == null) {
        break missingId;
      }

      id = IdResources.tvTotalPrice;
      final TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Arguments must line up positionally with the constructor's fifteen parameters. Many of
      // them share the TextView or Space type, so a swap would compile and bind the wrong view
      // without any error.
      return new ViewSubscriptionBinding(rootView, radioButton, space, space2, space3, space4, autoRenewing, billingPeriod, nextCharge, relativePrice, subscriptionName, tagSubscribed, tagTrial, tagYouSave, totalPrice);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ViewSubscriptionBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // A null parent is refused before inflating, since the layout must be attached to parent for
    // bind(parent) to find its views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_subscription, parent);
    return bind(parent);
  }
}
