package app.battery3;

import android.content.DialogInterface;

/**
 * Binds the settings, the item index and the shared flag holder, then forwards the click to
 * PromoDialogs.onRateLaterClicked.
 */
public final class IndexedOptionListener implements DialogInterface.OnClickListener {
   public final AppSettings settings;
   public final int itemIndex;
   public final PromoDialogs.BooleanHolder enablePromo;

   public IndexedOptionListener(AppSettings settings, int itemIndex, PromoDialogs.BooleanHolder enablePromo) {
      this.settings = settings;
      this.itemIndex = itemIndex;
      this.enablePromo = enablePromo;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PromoDialogs.onRateLaterClicked(this.settings, this.itemIndex, this.enablePromo, dialog, which);
   }
}
