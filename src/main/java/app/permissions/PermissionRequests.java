/*
 * Shows or hides a notification-permission prompt and connects its grant control to a permission
 * launcher. setupPermissionUi reads the forceHide function, the SDK level and the current grant,
 * and shows errorInfoView with a PermissionClickListener only when the permission is missing. A
 * click reaches onGrantClick, which gets a RequestNotificationPermission from createForceHide and
 * invokes it to launch the request. The launcher comes from registerPermissionLauncher, whose
 * PermissionResultCallback sends the boolean answer to handlePermissionResult: a grant recreates
 * the hosting activity, and a denial shows MissingNotificationPermissionDialog.
 */
package app.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.notificationpermission.MissingNotificationPermissionDialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.log.Logger2;

/**
 * Handles the POST_NOTIFICATIONS permission request flow on Android 13+.
 */
public final class PermissionRequests {
    public static final PermissionRequests INSTANCE = new PermissionRequests();

    public final void setupPermissionUi(Context context, View errorInfoView, ActivityResultLauncher requestPermissionLauncher, View grantButtonOrClickableView, Function0 forceHide) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(errorInfoView, "errorInfoView");
        Intrinsics.checkNotNullParameter(requestPermissionLauncher, "requestPermissionLauncher");
        Intrinsics.checkNotNullParameter(grantButtonOrClickableView, "grantButtonOrClickableView");
        Intrinsics.checkNotNullParameter(forceHide, "forceHide");
        // forceHide is read once per setup call; true skips the permission check and takes the
        // hide path below.
        boolean force = ((Boolean) forceHide.invoke()).booleanValue();
        // Below API 33 there is no runtime POST_NOTIFICATIONS grant to ask for, so these devices
        // get the same hidden, inert state as a forced hide.
        if (!force && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean needsNotificationPermission = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED;
            // The prompt is visible only while the permission is not granted, for example after a
            // denial or on first launch.
            errorInfoView.setVisibility(needsNotificationPermission ? View.VISIBLE : View.GONE);
            if (needsNotificationPermission) {
                grantButtonOrClickableView.setOnClickListener(new PermissionClickListener(requestPermissionLauncher));
                return;
            }
            return;
        }
        // Clearing the listener keeps the grant view from launching a request while the prompt is
        // hidden.
        grantButtonOrClickableView.setOnClickListener(null);
        errorInfoView.setVisibility(View.GONE);
    }

    /**
     * Because this uses androidx registerForActivityResult, it must run before the caller reaches
     * the started state, which usually means during creation. The callback keeps the caller so the
     * result can be routed back to the activity or fragment that asked.
     */
    public final ActivityResultLauncher<String> registerPermissionLauncher(ActivityResultCaller receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        ActivityResultLauncher<String> registerForActivityResult = receiver.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(receiver));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        return registerForActivityResult;
    }

    /**
     * The returned function does not report visibility. Each invoke launches the
     * POST_NOTIFICATIONS request on the given launcher.
     */
    public final Function0 createForceHide(ActivityResultLauncher requestPermissionLauncher) {
        Intrinsics.checkNotNullParameter(requestPermissionLauncher, "requestPermissionLauncher");
        return new RequestNotificationPermission(requestPermissionLauncher);
    }

    /**
     * Static bridge that lets PermissionClickListener reach the private click handler.
     */
    public static void onGrantClick(ActivityResultLauncher requestPermissionLauncher, View v) {
        requestPermissionOnClick(requestPermissionLauncher, v);
    }

    /**
     * Static bridge that lets PermissionResultCallback reach the private result handler.
     */
    public static void onPermissionResult(ActivityResultCaller caller, boolean granted) {
        handlePermissionResult(caller, granted);
    }

    /**
     * Default-argument entry point. Bit 8 of mask makes errorInfoView itself the clickable view,
     * and bit 16 substitutes DefaultForceHide. For example, mask 24 applies both, so the whole
     * error view launches the request and hiding is never forced.
     */
    public static void bindDefault(PermissionRequests permissionRequests, Context context, View view, ActivityResultLauncher requestPermissionLauncher, View grantButtonOrClickableView, Function0 forceHide, int mask, Object marker) {
        if ((mask & 8) != 0) {
            grantButtonOrClickableView = view;
        }
        if ((mask & 16) != 0) {
            forceHide = DefaultForceHide.INSTANCE;
        }
        permissionRequests.setupPermissionUi(context, view, requestPermissionLauncher, grantButtonOrClickableView, forceHide);
    }

    private static final void requestPermissionOnClick(ActivityResultLauncher requestPermissionLauncher, View v) {
        Intrinsics.checkNotNullParameter(requestPermissionLauncher, "$requestPermissionLauncher");
        // The function's Unit return value is dropped; only the launch side effect matters.
        INSTANCE.createForceHide(requestPermissionLauncher).invoke();
    }

    private static final void handlePermissionResult(ActivityResultCaller caller, boolean isGranted) {
        Intrinsics.checkNotNullParameter(caller, "$this_createRequestLauncher");
        // A grant recreates the activity: either the caller itself, or the activity that hosts the
        // fragment.
        if (isGranted) {
            // Activity is checked before Fragment. Any other caller type is only logged, and
            // nothing is recreated.
            if (caller instanceof Activity) {
                ((Activity) caller).recreate();
                return;
            } else if (caller instanceof Fragment) {
                ((Fragment) caller).requireActivity().recreate();
                return;
            } else {
                Logger2.wtf("Unexpected type of ActivityResultCaller: %s", caller);
                return;
            }
        }
        // On denial the checks look for Fragment first and then AppCompatActivity, because the
        // dialog helpers accept only those types. A plain Activity caller is only logged.
        if (caller instanceof Fragment) {
            MissingNotificationPermissionDialog.Companion.showFromFragment((Fragment) caller);
        } else if (caller instanceof AppCompatActivity) {
            MissingNotificationPermissionDialog.Companion.showFromActivity((AppCompatActivity) caller);
        } else {
            Logger2.wtf("Unexpected type of ActivityResultCaller: %s", caller);
        }
    }
}
