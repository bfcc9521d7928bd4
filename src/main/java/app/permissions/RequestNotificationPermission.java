/*
 * Zero-argument function tied to one launcher. Invoking it sends the POST_NOTIFICATIONS permission
 * name to that launcher and returns Unit.
 */
package app.permissions;

import kotlin.Unit;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke() launches a new POST_NOTIFICATIONS request. requestPermissionOnClick discards
 * the returned value.
 */
public final class RequestNotificationPermission extends Lambda implements Function0 {
    private final ActivityResultLauncher requestPermissionLauncher;

    public RequestNotificationPermission(ActivityResultLauncher requestPermissionLauncher) {
        super(0);
        this.requestPermissionLauncher = requestPermissionLauncher;
    }

    private final void requestPermission() {
        // The launcher must still be registered with its activity or fragment when this runs,
        // because androidx rejects launches from unregistered launchers.
        this.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
    }

    @Override
    public Object invoke() {
        requestPermission();
        return Unit.INSTANCE;
    }
}
