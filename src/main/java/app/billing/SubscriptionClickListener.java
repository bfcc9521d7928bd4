/*
 * View click listener bound to one subscription activity; each click forwards that activity and
 * the clicked view to AbstractSubscriptionActivity.onPurchaseButtonClick.
 */
package app.billing;

import android.view.View;

import net.garvotec.android.commons.iab.activity.AbstractSubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
  public final AbstractSubscriptionActivity activity;

  public SubscriptionClickListener(AbstractSubscriptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    AbstractSubscriptionActivity.onPurchaseButtonClick(this.activity, view);
  }
}
