/*
 * Animates a view's layout height between 0 and a full height, and tracks whether a LinearLayout
 * is shown in both its visibility and a Boolean tag under R.id.tag_id_hidden. startHeightAnimation
 * builds the animation and attaches an end listener that updates the tag, and on collapse also
 * hides the view and informs the caller; animateHeight and animateHeightWithListener fix the
 * duration at 300 ms. showImmediately and hideImmediately set the same state without animating.
 */
package app.battery3;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import net.garvotec.android.apps.reborn.pro.R;

public class HeightAnimation extends Animation {
    public final boolean expanding;
    public View view;
    public final int targetHeight;
    /**
     * targetHeight is the full height in pixels. expanding true grows from 0 to targetHeight; false
     * shrinks from targetHeight to 0.
     */
    public HeightAnimation(View view, int targetHeight, boolean expanding) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.expanding = expanding;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        int height;
        if (expanding) {
            // interpolatedTime runs from 0 to 1. With a target of 200 and interpolatedTime of 0.25,
            // the height is 50 when expanding and 150 when collapsing.
            height = (int) (((float) targetHeight) * interpolatedTime);
        } else {
            height = targetHeight - ((int) (((float) targetHeight) * interpolatedTime));
        }
        // Writing the layout params and requesting layout each frame resizes the view and moves
        // its siblings; the last frame leaves the height at the target or at 0.
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the framework that the animation resizes the view, since the height is changed
        // through layout.
        return true;
    }

    public static void startHeightAnimation(final LinearLayout linearLayout, int targetHeight, boolean expanding, int durationMillis, Animation.AnimationListener animationListener) {
        final HeightAnimation heightAnimation = new HeightAnimation(linearLayout, targetHeight, expanding);
        if (expanding) {
            // Made visible before starting so the growth is seen from the first frame; a GONE view
            // would not be laid out.
            linearLayout.setVisibility(View.VISIBLE);
            heightAnimation.setAnimationListener(new EmptyAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    linearLayout.setTag(R.id.tag_id_hidden, false);
                }
            });
        } else {
            heightAnimation.setAnimationListener(new EmptyAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    linearLayout.setTag(R.id.tag_id_hidden, true);
                    // Hidden only once the collapse has ended, so the shrinking stays visible.
                    linearLayout.setVisibility(View.GONE);
                    if (animationListener != null) {
                        // The caller's listener is told when a collapse ends. Expansion
                        // never uses it.
                        animationListener.onAnimationEnd(animation);
                    }
                }
            });
        }
        heightAnimation.setDuration(durationMillis);
        linearLayout.startAnimation(heightAnimation);
    }

    public static void animateHeight(LinearLayout linearLayout, int targetHeight, boolean expanding) {
        animateHeightWithListener(linearLayout, targetHeight, expanding, null);
    }

    public static void animateHeightWithListener(LinearLayout linearLayout, int targetHeight, boolean expanding, Animation.AnimationListener animationListener) {
        startHeightAnimation(linearLayout, targetHeight, expanding, 300, animationListener);
    }

    public static void showImmediately(LinearLayout linearLayout) {
        // Leaves the layout height as it is, so a view set to 0 by hideImmediately stays at height
        // 0 until an animation changes it.
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setTag(R.id.tag_id_hidden, false);
    }

    /**
     * fullHeight is unused. Height is reset to 0 so a later expand starts from nothing.
     */
    public static void hideImmediately(LinearLayout linearLayout, int fullHeight) {
        linearLayout.setVisibility(View.GONE);
        linearLayout.getLayoutParams().height = 0;
        linearLayout.setTag(R.id.tag_id_hidden, true);
        linearLayout.requestLayout();
    }

    /**
     * Leaves onAnimationEnd abstract, so each anonymous subclass here supplies only the end
     * handling.
     */
    public abstract static class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
