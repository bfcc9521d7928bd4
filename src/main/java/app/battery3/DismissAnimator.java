/*
 * Holds one swiped row's view, direction and list position for its owning
 * SwipeDismissTouchListener, and offers the three endings a DismissHandler can choose: slide back
 * and report a move, slide out and collapse, or snap back silently.
 */
package app.battery3;

import android.view.View;

import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * Callback used in discardable listviews to animate dismissal or unhiding of rows
 */
public class DismissAnimator implements SwipeDismissTouchListener.AnimatorCallback {

    public final SwipeDismissTouchListener owner;
    public final View view;
    public final boolean toRight;
    public final int position;

    public DismissAnimator(SwipeDismissTouchListener swipeDismissTouchListener,
                           View pendingView,
                           boolean dismissRight,
                           int pendingPosition) {
        owner = swipeDismissTouchListener;
        view = pendingView;
        toRight = dismissRight;
        position = pendingPosition;
    }

    public void onShowEnd() {
        ViewPropertyAnimator.animate(view)
                .translationX(0)
                .alpha(1)
                .setDuration(owner.animationDuration)
                .setListener(new ShowStartAction(this));
    }

    public void onHideEnd() {
        // Counted before the slide starts, so the collapse batch in dismiss waits for this row;
        // the row then leaves by the full list width at half the usual duration.
        owner.dismissCount++;
        ViewPropertyAnimator.animate(view)
                .translationX(toRight ? owner.viewWidth : -owner.viewWidth)
                .alpha(0)
                .setDuration(owner.animationDuration / 2)
                .setListener(new DismissEndAction(this));
    }

    public void cancel() {
        ViewPropertyAnimator.animate(view)
                .translationX(0)
                .alpha(1)
                .setDuration(owner.animationDuration)
                .setListener(null);
    }
}
