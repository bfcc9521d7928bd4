/*
 * Listens to the slide-back animation set up by DismissAnimator.onShowEnd and, once the row is
 * back in place, reports its position through the owner's onMoved callback.
 */
package app.battery3;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class ShowStartAction extends AnimatorListenerAdapter {
    public final DismissAnimator animator;

    public ShowStartAction(DismissAnimator dismissAnimator) {
        this.animator = dismissAnimator;
    }

    @Override
    public void onAnimationEnd(Animator baseAnimator) {
        this.animator.owner.callbacks.onMoved(this.animator.owner.listView, this.animator.position);
    }
}
