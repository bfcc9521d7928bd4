/*
 * Turns the torch on or off for a camera id and rethrows any failure unchecked, so callers need no
 * try/catch or throws clause.
 */
package app.ui.listeners;

import android.hardware.camera2.CameraManager;

public abstract class TorchModeSetter {
    public static void setTorch(CameraManager manager, String cameraId, boolean enabled) {
        try {
            manager.setTorchMode(cameraId, enabled);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows the checked camera exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler lets the checked
        // exception through. The declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
