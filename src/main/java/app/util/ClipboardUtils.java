/*
 * Copies one plain-text clip to the clipboard and confirms it with a short toast from a string
 * resource.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** Puts text on the clipboard under label and confirms with the toast messageResId. */
    public static void copy(Context context, String label, String text, int messageResId) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast appears.
        if (clipboard == null) {
            return;
        }
        // The new clip replaces whatever was on the clipboard before.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
    }
}
