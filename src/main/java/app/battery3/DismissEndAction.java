package app.battery3;

import animation.AnimatorListenerBase;
import animation.BaseAnimator;

public class DismissEndAction extends AnimatorListenerBase {
    public final DismissAnimator animator;

    public DismissEndAction(DismissAnimator animator) {
        this.animator = animator;
    }

    /**
     * Once the slide-out ends, starts the height collapse that eventually reports the batch.
     */
    @Override
    public void onAnimationEnd(BaseAnimator animator1) {
        animator.owner.dismiss(this.animator.view, this.animator.position);
    }
}
