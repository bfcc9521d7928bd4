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
     * i is the full height in pixels. z true grows from 0 to i; false shrinks from i to 0.
     */
    public HeightAnimation(View view, int i, boolean z) {
        this.view = view;
        this.targetHeight = i;
        this.expanding = z;
    }

    @Override
    public void applyTransformation(float f, Transformation transformation) {
        int i;
        if (expanding) {
            // f runs from 0 to 1. With a target of 200 and f of 0.25, the height is 50 when
            // expanding and 150 when collapsing.
            i = (int) (((float) targetHeight) * f);
        } else {
            i = targetHeight - ((int) (((float) targetHeight) * f));
        }
        view.getLayoutParams().height = i;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // True because the layout height changes on every frame.
        return true;
    }

    public static void startHeightAnimation(final LinearLayout linearLayout, int i, boolean z, int i2, Animation.AnimationListener animationListener) {
        final HeightAnimation heightAnimation = new HeightAnimation(linearLayout, i, z);
        if (z) {
            // Made visible before starting so the growth can be seen; a collapse hides the view
            // only when it ends.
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
                    linearLayout.setVisibility(View.GONE);
                    if (animationListener != null) {
                        // The caller's listener is told when a collapse ends. Expansion
                        // never uses it.
                        animationListener.onAnimationEnd(animation);
                    }
                }
            });
        }
        heightAnimation.setDuration(i2);
        linearLayout.startAnimation(heightAnimation);
    }

    public static void animateHeight(LinearLayout linearLayout, int i, boolean z) {
        animateHeightWithListener(linearLayout, i, z, null);
    }

    public static void animateHeightWithListener(LinearLayout linearLayout, int i, boolean z, Animation.AnimationListener animationListener) {
        // All animated toggles run for 300 ms.
        startHeightAnimation(linearLayout, i, z, 300, animationListener);
    }

    public static void showImmediately(LinearLayout linearLayout) {
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setTag(R.id.tag_id_hidden, false);
    }

    /**
     * i is unused. Height is reset to 0 so a later expand starts from nothing.
     */
    public static void hideImmediately(LinearLayout linearLayout, int i) {
        linearLayout.setVisibility(View.GONE);
        linearLayout.getLayoutParams().height = 0;
        linearLayout.setTag(R.id.tag_id_hidden, true);
        linearLayout.requestLayout();
    }

    public abstract static class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
