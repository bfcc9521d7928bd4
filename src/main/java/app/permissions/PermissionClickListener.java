/*
 * Click listener that keeps one permission launcher and passes it to
 * PermissionRequests.onGrantClick on each click, which then starts the notification permission
 * request.
 */
package app.permissions;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class PermissionClickListener implements View.OnClickListener {
    private final ActivityResultLauncher permissionLauncher;

    public PermissionClickListener(ActivityResultLauncher permissionLauncher) {
        this.permissionLauncher = permissionLauncher;
    }

    @Override
    public final void onClick(View v) {
        PermissionRequests.onGrantClick(this.permissionLauncher, v);
    }
}
