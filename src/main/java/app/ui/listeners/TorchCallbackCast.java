package app.ui.listeners;

import android.hardware.camera2.CameraManager;

public abstract class TorchCallbackCast {
    /**
     * Throws ClassCastException unless callback is a TorchCallback; null passes through.
     */
    public static CameraManager.TorchCallback asTorchCallback(Object callback) {
        return (CameraManager.TorchCallback) callback;
    }
}
