/*
 * Receives the Boolean from the RequestPermission contract and forwards it to
 * PermissionRequests.onPermissionResult together with the caller it was registered for.
 */
package app.permissions;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;

public final class PermissionResultCallback implements ActivityResultCallback {
    private final ActivityResultCaller caller;

    public PermissionResultCallback(ActivityResultCaller caller) {
        this.caller = caller;
    }

    @Override
    public final void onActivityResult(Object result) {
        PermissionRequests.onPermissionResult(this.caller, ((Boolean) result).booleanValue());
    }
}
