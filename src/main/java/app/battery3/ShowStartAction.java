package app.battery3;

import animation.AnimatorListenerBase;
import animation.BaseAnimator;

public class ShowStartAction extends AnimatorListenerBase {
    public final DismissAnimator animator;

    public ShowStartAction(DismissAnimator dismissAnimator) {
        this.animator = dismissAnimator;
    }

    /**
     * Runs after the row has slid back into place and reports its position through onMoved.
     */
    @Override
    public void onAnimationEnd(BaseAnimator baseAnimator) {
        this.animator.owner.callbacks.onMoved(this.animator.owner.listView, this.animator.position);
    }
}
