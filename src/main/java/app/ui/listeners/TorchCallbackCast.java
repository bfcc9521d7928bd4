package app.ui.listeners;

import android.hardware.camera2.CameraManager;

public abstract class TorchCallbackCast {
    /**
     * Throws ClassCastException unless obj is a TorchCallback; null passes through.
     */
    public static CameraManager.TorchCallback asTorchCallback(Object obj) {
        return (CameraManager.TorchCallback) obj;
    }
}
