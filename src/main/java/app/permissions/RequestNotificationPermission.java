package app.permissions;

import a8.x_2;

import androidx.activity.result.ActivityResultLauncher;

import n8.a_2;

import o8.o_2;

/**
 * Each call to b() launches a new POST_NOTIFICATIONS request. requestPermissionOnClick discards
 * the returned value.
 */
public final class RequestNotificationPermission extends o_2 implements a_2 {
    private final ActivityResultLauncher requestPermissionLauncher;

    public RequestNotificationPermission(ActivityResultLauncher requestPermissionLauncher) {
        super(0);
        this.requestPermissionLauncher = requestPermissionLauncher;
    }

    private final void requestPermission() {
        this.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
    }

    @Override
    public Object b() {
        requestPermission();
        return x_2.a;
    }
}
