package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.Context;

import app.toggle.ToggleBackendImpl;

/**
 * Mobile data switch from API 14 on, through the same backend as the quick-settings APN tile.
 */
class ApnICS implements ApnSwitcher {
  @Override
  public boolean getApnStatus(final Context ctx) {
    return new ToggleBackendImpl().isEnabled(ctx);
  }

  @Override
  public void setApnStatus(final Context ctx, final boolean on) {
    new ToggleBackendImpl().setEnabled(ctx, on);
  }
}
