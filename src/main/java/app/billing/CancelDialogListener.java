/*
 * Dialog button listener that forwards the dialog and the pressed button to
 * AbstractSubscriptionActivity.onRedeemDialogCancel.
 */
package app.billing;

import android.content.DialogInterface;

import net.garvotec.android.commons.iab.activity.AbstractSubscriptionActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    AbstractSubscriptionActivity.onRedeemDialogCancel(dialog, which);
  }
}
