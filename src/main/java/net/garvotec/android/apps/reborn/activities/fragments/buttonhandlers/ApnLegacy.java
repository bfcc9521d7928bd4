/*
 * Reads and writes the APN state through an ApnDao built on the context's content resolver,
 * writing 1 for on and 0 for off and treating only a read of 1 as on.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;

class ApnLegacy implements ApnSwitcher {
  @Override
  public boolean getApnStatus(final Context ctx) {
    ApnDao apn = new ApnDao(ctx.getContentResolver());
    return apn.getApnState() == 1;
  }

  @Override
  public void setApnStatus(final Context ctx, final boolean on) {
    ApnDao apn = new ApnDao(ctx.getContentResolver());
    apn.switchApnState(on ? 1 : 0);
  }
}
