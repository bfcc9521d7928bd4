package extensions

import android.view.View

/**
 * Shows the view, or hides it with GONE so it takes no layout space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
