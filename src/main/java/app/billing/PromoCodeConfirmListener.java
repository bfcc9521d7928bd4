/*
 * Dialog button listener that carries the promo code field and subscription activity given at
 * construction, and passes both, with the dialog and pressed button, to
 * AbstractSubscriptionActivity.onRedeemDialogConfirm.
 */
package app.billing;

import android.content.DialogInterface;
import android.widget.EditText;

import net.garvotec.android.commons.iab.activity.AbstractSubscriptionActivity;

public final class PromoCodeConfirmListener implements DialogInterface.OnClickListener {
  public final EditText promoCodeField;

  public final AbstractSubscriptionActivity activity;

  public PromoCodeConfirmListener(EditText promoCodeField, AbstractSubscriptionActivity activity) {
    this.promoCodeField = promoCodeField;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    AbstractSubscriptionActivity.onRedeemDialogConfirm(this.promoCodeField, this.activity, dialog, which);
  }
}
