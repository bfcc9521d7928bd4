/*
 * When a row's slide-out ends, passes its view and position to SwipeDismissTouchListener.dismiss,
 * which collapses the row and queues it for onDismiss.
 */
package app.battery3;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class DismissEndAction extends AnimatorListenerAdapter {
    public final DismissAnimator animator;

    public DismissEndAction(DismissAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.owner.dismiss(this.animator.view, this.animator.position);
    }
}
