/*
 * Animates a view's layout height between zero and a given pixel height and records the outcome as
 * a boolean view tag under TAG_ID_HIDDEN. roll builds a ShowHideAnimation, makes the view visible
 * first when showing, and on animation end sets the tag. When hiding it also sets the view to
 * GONE, and in both cases it then passes the end event on to an optional caller listener.
 * quickShow and quickHide change visibility and the tag at once, without animating.
 */
package net.garvotec.android.apps.reborn.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import net.garvotec.android.apps.reborn.R;

public class ShowHideAnimation extends Animation {

    public static final int TAG_ID_HIDDEN = R.id.tag_id_hidden;
    private final int targetHeight;
    private View view;
    /**
     * True makes the animation grow the view; roll passes its show flag here.
     */
    private final boolean hideAfterAnimation;


    public ShowHideAnimation(final View view, final int targetHeight, final boolean hideAfterAnimation) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.hideAfterAnimation = hideAfterAnimation;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // With the flag true the height grows from 0 to targetHeight; otherwise it shrinks to 0.
        // For targetHeight 200 at interpolatedTime 0.25, growing gives 50 and shrinking gives 150.
        final int newHeight = hideAfterAnimation ? (int) (targetHeight * interpolatedTime) :
                targetHeight - (int) (targetHeight * interpolatedTime);
        // The live layout params are changed in place, and requestLayout applies the new height on
        // the next layout pass.
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    /**
     * Only visibility and the tag change; the height is left as it was, so a view collapsed by
     * quickHide or by a hiding roll keeps height 0.
     */
    public static void quickShow(final LinearLayout ll) {
        ll.setVisibility(View.VISIBLE);
        ll.setTag(TAG_ID_HIDDEN, false);
    }

    /**
     * quick hide of the view
     */
    public static void quickHide(final LinearLayout view, int someInt) {
        // Hides, collapses to height 0 and tags the view as hidden in one step.
        view.setVisibility(View.GONE);
        view.getLayoutParams().height = 0;
        view.setTag(TAG_ID_HIDDEN, true);
        view.requestLayout();
    }

    /**
     * Expands or collapses a view
     */
    public static void roll(final LinearLayout v, final int h, final boolean show) {
        roll(v, h, show, null);
    }

    /**
     * Expands or collapses a view
     */
    public static void roll(final LinearLayout v, final int h, final boolean show, final Animation.AnimationListener animationListener) {
        // Fixed duration of 300 ms in both directions.
        final int duration = 300;
        animate(v, h, show, duration, animationListener);
    }

    private static void animate(final LinearLayout v, final int h, final boolean show, int duration, final Animation.AnimationListener animationListener) {
        final Animation ani = new ShowHideAnimation(v, h, show);
        if (show) {
            // Made visible before animating so the growing height can be seen; in the hiding case
            // GONE is set only once the animation ends.
            v.setVisibility(View.VISIBLE);
            ani.setAnimationListener(new BaseAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The tag is updated only at the end, so while the animation runs it still
                    // holds the previous state.
                    v.setTag(TAG_ID_HIDDEN, false);
                    if (animationListener != null) {
                        animationListener.onAnimationEnd(animation);
                    }
                }
            });
        } else {
            ani.setAnimationListener(new BaseAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setTag(TAG_ID_HIDDEN, true);
                    v.setVisibility(View.GONE);
                    if (animationListener != null) {
                        animationListener.onAnimationEnd(animation);
                    }
                }
            });
        }
        ani.setDuration(duration);
        v.startAnimation(ani);
    }

    /**
     * No-op listener, so the anonymous listeners above only need to override onAnimationEnd.
     */
    public static class BaseAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }


}
