/*
 * Applies a ValueAnimator's frames to a view's height: each update hands the stored layout params
 * and view to SwipeDismissTouchListener.setHeightFromResult, which writes the Integer animated
 * value into them.
 */
package app.battery3;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

public final class LayoutHeightListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams params;
    public final View view;

    public LayoutHeightListener(final ViewGroup.LayoutParams layoutParams, final View view) {
        params = layoutParams;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        SwipeDismissTouchListener.setHeightFromResult(params, view, valueAnimator);
    }

}
