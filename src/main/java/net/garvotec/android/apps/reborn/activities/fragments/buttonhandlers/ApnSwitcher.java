/*
 * Hides how the mobile data state is read and set, so ApnHandler need not know which
 * implementation it is using.
 */
package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;

interface ApnSwitcher {
  public boolean getApnStatus(final Context ctx);

  public void setApnStatus(final Context ctx, final boolean on);
}
