/*
 * Removes a torch callback from CameraManager, to pair with an earlier registerCallback.
 */
package app.ui.listeners;

import android.hardware.camera2.CameraManager;

public abstract class TorchCallbackUnregister {
    public static void unregisterCallback(CameraManager manager, CameraManager.TorchCallback callback) {
        manager.unregisterTorchCallback(callback);
    }
}
