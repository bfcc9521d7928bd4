/*
 * Holds the main activity and settings for one dialog button; each click passes them, the dialog
 * and the button id on unchanged to the other-apps handler, which receives the activity.
 */
package app.battery3;

import android.content.DialogInterface;

import net.garvotec.android.apps.reborn.activities.MainActivity;

/**
 * Binds the activity and settings, then forwards the click to PromoDialogs.onOtherAppsOkClicked.
 */
public final class MainActivityOptionListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;
   public final AppSettings settings;

   public MainActivityOptionListener(MainActivity activity, AppSettings settings) {
      this.activity = activity;
      this.settings = settings;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PromoDialogs.onOtherAppsOkClicked(this.activity, this.settings, dialog, which);
   }
}
