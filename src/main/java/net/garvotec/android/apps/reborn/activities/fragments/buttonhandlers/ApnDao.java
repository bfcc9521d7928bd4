package net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Mobile data state before API 14, kept in the "mobile_data" setting: 1 is on, 0 is off.
 */
class ApnDao {
  private final ContentResolver resolver;

  ApnDao(final ContentResolver resolver) {
    this.resolver = resolver;
  }

  int getApnState() {
    return Settings.Secure.getInt(resolver, "mobile_data", 0);
  }

  void switchApnState(final int state) {
    Settings.Secure.putInt(resolver, "mobile_data", state);
  }
}
