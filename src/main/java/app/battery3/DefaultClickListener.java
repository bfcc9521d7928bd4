package app.battery3;

import android.content.DialogInterface;

/**
 * Forwards the click with the bound settings to PromoDialogs.onOtherAppsNeverClick.
 */
public final class DefaultClickListener implements DialogInterface.OnClickListener {
   public final AppSettings settings;

   public DefaultClickListener(AppSettings settings) {
      this.settings = settings;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PromoDialogs.onOtherAppsNeverClick(this.settings, dialog, which);
   }
}
