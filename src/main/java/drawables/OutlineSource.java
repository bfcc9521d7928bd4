package drawables;

import android.graphics.Path;

/**
 * Supplies the convex path that a view's outline (shadow and clipping) follows.
 */
public interface OutlineSource {
    Path getOutlinePath();
}
