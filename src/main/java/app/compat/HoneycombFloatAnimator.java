/*
 * Adapts ValueAnimator to FloatAnimator, passing each frame's value between start and end to the
 * UpdateListener; cancel, start, setDuration and isRunning delegate to the wrapped animator.
 */
package app.compat;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;

@TargetApi(11)
public class HoneycombFloatAnimator extends FloatAnimator{

    public ValueAnimator animator;

    public HoneycombFloatAnimator(float start, float end, final UpdateListener listener) {
        this.animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast holds because ofFloat animates Float values, and unboxing gives the
                // listener its primitive.
                listener.onUpdate((Float)animation.getAnimatedValue());
            }
        });
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void setDuration(int durationMs) {
        this.animator.setDuration(durationMs);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
