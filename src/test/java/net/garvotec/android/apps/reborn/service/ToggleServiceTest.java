/*
 * Drives the toggle service under Robolectric with one start command per toggle and checks what
 * each toggle changes. The "background_sync" command flips the global master sync flag both ways.
 * The "rotation" command, when the write-settings app op is denied, starts the permission screen
 * instead.
 */
package net.garvotec.android.apps.reborn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import net.garvotec.android.apps.reborn.activities.AskForSettingsWritePermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToggleServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void backgroundSyncFlipsMasterSync() {
        // Starting from a known true state means the two toggles must give false and then true
        // again.
        ContentResolver.setMasterSyncAutomatically(true);
        toggle("background_sync");
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        toggle("background_sync");
        assertTrue(ContentResolver.getMasterSyncAutomatically());
    }

    @Test
    public void rotationWithoutWriteSettingsPermissionOpensThePermissionScreen() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED denies WRITE_SETTINGS for this process's uid and package, so the service
        // sees no permission to write settings.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        toggle("rotation");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AskForSettingsWritePermissionActivity.class.getName(), started.getComponent().getClassName());
    }

    private void toggle(String what) {
        Intent intent = new Intent(app, ToggleService.class).putExtra("what_to_toggle", what);
        // Each call builds, creates and starts a fresh service instance with flags 0 and start id
        // 1, so nothing carries over between toggles except system state.
        Robolectric.buildService(ToggleService.class, intent).create().startCommand(0, 1);
    }
}
