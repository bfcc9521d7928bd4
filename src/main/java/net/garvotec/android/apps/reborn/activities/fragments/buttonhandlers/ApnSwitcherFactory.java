/*
 * Returns a new ApnICS on Ice Cream Sandwich and later, otherwise a new ApnLegacy; each call
 * builds a fresh instance.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.os.Build;

class ApnSwitcherFactory {
  public static ApnSwitcher getInstance(){
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? new ApnICS():new ApnLegacy();
  }
}
