package app.battery3;

import android.view.View;
import android.view.ViewGroup;

import animation.TweenAnimator;

/**
 * Copies each animated integer value into the view's layout height. The dismiss collapse uses it,
 * shrinking from the row height down to 1.
 */
public final class LayoutHeightListener implements TweenAnimator.UpdateListener {
    public final ViewGroup.LayoutParams params;
    public final View view;

    public LayoutHeightListener(final ViewGroup.LayoutParams layoutParams, final View view) {
        params = layoutParams;
        this.view = view;
    }

    @Override
    public final void onUpdate(final TweenAnimator valueAnimator) {
        SwipeDismissTouchListener.setHeightFromResult(params, view, valueAnimator);
    }

}
