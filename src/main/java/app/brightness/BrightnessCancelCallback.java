/*
 * Callback for a brightness or permission dialog that closes without applying a brightness.
 */
package app.brightness;

public interface BrightnessCancelCallback {
        void onCancel();
    }
