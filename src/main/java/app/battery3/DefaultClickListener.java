/*
 * Holds one AppSettings for the dialog button it is attached to; each click passes that object,
 * the dialog and the button id through unchanged.
 */
package app.battery3;

import android.content.DialogInterface;

/**
 * Forwards the click with the bound settings to PromoDialogs.onOtherAppsNeverClicked.
 */
public final class DefaultClickListener implements DialogInterface.OnClickListener {
   public final AppSettings settings;

   public DefaultClickListener(AppSettings settings) {
      this.settings = settings;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PromoDialogs.onOtherAppsNeverClicked(this.settings, dialog, which);
   }
}
