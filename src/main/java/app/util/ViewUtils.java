/*
 * Static view helpers; setVisible hides with GONE, so a hidden view also gives up its space in the
 * layout.
 */
package app.util;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
