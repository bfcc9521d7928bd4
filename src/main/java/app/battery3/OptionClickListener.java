package app.battery3;

import android.content.DialogInterface;

/**
 * Binds the settings, the item index and the shared flag holder, then forwards the click to
 * PromoDialogs.onOtherAppsLaterClicked.
 */
public final class OptionClickListener implements DialogInterface.OnClickListener {
   public final AppSettings settings;
   public final int itemIndex;
   public final PromoDialogs.BooleanHolder promoEnabled;

   public OptionClickListener(AppSettings settings, int itemIndex, PromoDialogs.BooleanHolder promoEnabled) {
      this.settings = settings;
      this.itemIndex = itemIndex;
      this.promoEnabled = promoEnabled;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PromoDialogs.onOtherAppsLaterClicked(this.settings, this.itemIndex, this.promoEnabled, dialog, which);
   }
}
