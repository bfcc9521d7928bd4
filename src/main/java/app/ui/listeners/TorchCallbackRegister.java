/*
 * Registers a torch-mode callback with CameraManager. The handler chooses the thread for
 * callbacks, and null means the calling thread's looper.
 */
package app.ui.listeners;

import android.hardware.camera2.CameraManager;
import android.os.Handler;

public abstract class TorchCallbackRegister {
    public static void registerCallback(CameraManager manager, CameraManager.TorchCallback callback, Handler handler) {
        manager.registerTorchCallback(callback, handler);
    }
}
