/*
 * Intent opening AskForSettingsWritePermissionActivity; with CLEAR_TOP and SINGLE_TOP, an instance
 * already in the task is brought forward and handed this intent instead of a new one starting.
 */
package net.garvotec.android.apps.reborn.activities.intents;

import android.content.Context;
import android.content.Intent;

import net.garvotec.android.apps.reborn.activities.AskForSettingsWritePermissionActivity;

public class AskForSettingsWritePermissionActivityIntent extends Intent {

  public AskForSettingsWritePermissionActivityIntent(Context context) {
    super(context, AskForSettingsWritePermissionActivity.class);
    setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }

}
