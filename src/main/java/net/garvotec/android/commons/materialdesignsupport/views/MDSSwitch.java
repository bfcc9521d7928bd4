/*
 * A two-state toggle view that inflates a layout holding an empty circle, a track line and a full
 * circle, and paints their bitmaps into a cache shared by every instance. A touch-down while ON or
 * OFF moves the state to an ANIMATING value and starts an animation on the full-circle view. The
 * animation's end listener then settles the state and notifies the checked-change listener.
 * setChecked drives the same transitions from code, with or without animation. Circle visibility
 * follows the state only through setState, so every state change has to pass through it.
 */
package net.garvotec.android.commons.materialdesignsupport.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.collection.LruCache;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.BoundedLruCache;
import unnamed.CircleBitmapBuilder;
import unnamed.R;
import unnamed.ThemeUtils;

public class MDSSwitch extends FrameLayout implements View.OnTouchListener {

    private static final Logger logger = LoggerFactory.getLogger(MDSSwitch.class);

    /**
     * Static, so all switches reuse the same bitmaps. Keys combine shape, resolved color and pixel
     * size, so a different theme color or dimension gets its own entry instead of a wrong bitmap.
     */
    private static final LruCache<String, Bitmap> bitmapCache
            = new BoundedLruCache<>();

    private final ImageView emptyCircleView;
    private final ImageView fullCircleView;

    private final Animation toOnAnimation;
    private final Animation toOffAnimation;

    private State state = State.OFF;

    /**
     * Converts the fixed 2dp insets and shadow offsets to pixels. For example, density 2.0 turns
     * 2dp into 4 px.
     */
    private float density;

    /**
     * Called with null as the button argument, because this view is not a CompoundButton.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public MDSSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        final Resources resources = context.getResources();
        density = resources.getDisplayMetrics().density;

        LayoutInflater
                .from(context)
                .inflate(R.layout.mds_switch, this);

        emptyCircleView = (ImageView) findViewById(R.id.mds_switch_circle_empty);
        // Each part is optional, so a layout that lacks a view id just skips that drawable.
        if (emptyCircleView != null) {
            emptyCircleView
                    .setImageDrawable(createCircleDrawable(
                            R.attr.mdsSwitch_secondaryColor,
                            R.dimen.mds_switch_empty_circle_size,
                            false /* no darken */,
                            false /* without shadow */));
        }

        final ImageView lineView = (ImageView) findViewById(R.id.mds_switch_line);
        if (lineView != null) {
            lineView
                    .setImageDrawable(createLineDrawable(
                            R.attr.mdsSwitch_secondaryColor,
                            R.dimen.mds_switch_line_width,
                            R.dimen.mds_switch_line_height));
        }

        fullCircleView = (ImageView) findViewById(R.id.mds_switch_circle_full);
        if (fullCircleView != null) {
            fullCircleView
                    .setImageDrawable(createCircleDrawable(
                            R.attr.mdsSwitch_boldColor,
                            R.dimen.mds_switch_full_circle_size,
                            false /* no darken */,
                            true /* with shadow */));
        }

        toOnAnimation = AnimationUtils.loadAnimation(context, R.anim.mds_switch_to_on);
        if (toOnAnimation != null) {
            // The state becomes ON only when the animation finishes, so the listener hears about
            // the change after the visual transition, not at the touch.
            toOnAnimation.setAnimationListener(new AnimationEndListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    setState(State.ON);
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckedChanged(null, true);
                    }
                }
            });
        }

        toOffAnimation = AnimationUtils.loadAnimation(context, R.anim.mds_switch_to_off);
        if (toOffAnimation != null) {
            toOffAnimation.setAnimationListener(new AnimationEndListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    setState(State.OFF);
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckedChanged(null, false);
                    }
                }
            });
        }

        setOnTouchListener(this);
        // Starting in OFF shows the empty circle and hides the full one before any touch.
        setState(State.OFF);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches arriving during an ANIMATING state start nothing new. They are only logged and
        // then passed on to the default touch handling.
        if (state == State.ON || state == State.OFF) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (state == State.ON) {
                        // In ON, the press is not consumed: after break it falls through to
                        // super.onTouchEvent. The OFF branch below returns true instead.
                        animateToState(State.ANIMATING_TO_OFF);
                    } else {
                        animateToState(State.ANIMATING_TO_ON);
                        return true;
                    }
                    break;
            }
        } else {
            logger.debug("MDSSwitch is in state {} so ignoring touch event.", state);
        }
        return super.onTouchEvent(event);
    }


    /**
     * The last two arguments are dimension resource ids, not attributes. The track is a rounded
     * bar made of two end circles and a joining rectangle, with a grey shadow drawn under it.
     */
    private synchronized Drawable createLineDrawable(int attr, int widthAttr, int heightAttr) {
        final int color = ThemeUtils.resolveColor(getContext(), attr);
        final int width = ThemeUtils.getDimensionPixelSize(getContext(), widthAttr);
        final int height = ThemeUtils.getDimensionPixelSize(getContext(), heightAttr);

        final String key = "line/" + color + "/" + width + "/" + height;
        Bitmap bitmap = bitmapCache.get(key);

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // Insetting by 2dp keeps the shape, and its shadow shifted by another 2dp, inside the
            // bitmap. Example with height 20 px and density 2: base 4, diameter 12, left circle
            // spans x 4 to 16, and the bar runs from x 10 to width minus 14.
            final float baseX = 2.0f * density;
            final float baseY = 2.0f * density;
            float fDiameter = height - 2.0f * baseY;

            RectF leftCircle = new RectF(
                    baseX,
                    baseY,
                    baseX + fDiameter,
                    baseY + fDiameter);
            RectF rightCircle = new RectF(
                    width - baseX - fDiameter,
                    baseY,
                    width - baseX,
                    height - baseY);
            final RectF line = new RectF(
                    baseX + fDiameter / 2.0f,
                    baseY,
                    width - 2.0f * baseX - fDiameter / 2.0f,
                    height - baseY);

            Path path = new Path();
            path.addOval(leftCircle, Path.Direction.CW);
            path.addRect(line, Path.Direction.CW);
            path.addOval(rightCircle, Path.Direction.CW);

            Canvas canvas = new Canvas(bitmap);

            // The shadow is drawn first, shifted by 2dp with half-transparent grey, so the colored
            // path painted afterwards at the original position covers most of it.
            canvas.save();
            canvas.translate(2.0f * density, 2.0f * density);
            paint.setColor(0x80808080);
            canvas.drawPath(path, paint);
            canvas.restore();

            paint.setColor(color);
            canvas.drawPath(path, paint);
            bitmapCache.put(key, bitmap);
        }

        // Each call wraps the cached bitmap in a new drawable, so two views can share one bitmap
        // while keeping separate drawable state.
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * widthAttr is a dimension resource id used for both width and height, so the circle is
     * square. With density 2, the offset is 4 px on the right and bottom, and 2 px on the left and
     * top when a shadow is drawn, which leaves more room toward the bottom-right.
     */
    private synchronized Drawable createCircleDrawable(int attr, int widthAttr, boolean darkenColor, boolean withShadow) {
        Drawable drawable;
        int color = ThemeUtils.resolveColor(getContext(), attr);
        if (darkenColor) {
            color = ThemeUtils.darkenColor(color);
        }
        final int width = ThemeUtils.getDimensionPixelSize(getContext(), widthAttr);

        try {

            String key = "circle/" + color + "/" + width + "/" + width;
            Bitmap bitmap = bitmapCache.get(key);
            Resources resources = getResources();
            if (bitmap == null) {
                final int offset = (int) (2.0f * density);
                bitmap = new CircleBitmapBuilder()
                        .setColor(color)
                        .setWidth(width)
                        .setHeight(width)
                        .setPaddingRight(offset)
                        .setPaddingBottom(offset)
                        .setPaddingLeft(withShadow ? offset / 2 : offset)
                        .setPaddingTop(withShadow ? offset / 2 : offset)
                        .setDensity(density)
                        .setAntiAlias(true)
                        .setDrawShadow(withShadow)
                        .build(resources);

                bitmapCache.put(key, bitmap);
            }

            drawable = new BitmapDrawable(resources, bitmap);

        } catch (Throwable ex) {
            logger.error("Error creating circle drawable...", ex);
            if (isInEditMode()) {
                drawable = new ColorDrawable(0xffff0000); // show red box in the editor
            } else {
                throw ex;
            }
        }

        return drawable;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

   /**
    * Only the two ANIMATING values start an animation; any other state passed here does nothing.
    * Setting the state before starting the animation is what makes onTouch reject further touches
    * until the end listener runs.
    */
   private void animateToState(State state) {
        switch (state) {

            case ANIMATING_TO_ON:
                setState(state);
                fullCircleView.startAnimation(toOnAnimation);
                break;

            case ANIMATING_TO_OFF:
                setState(state);
                fullCircleView.startAnimation(toOffAnimation);
                break;

        }
    }

    /**
     * Always animates and is a no-op only when already at the target. During an animation toward
     * the same target the state is not yet ON or OFF, so the animation is started again.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            if (state != State.ON) {
                animateToState(State.ANIMATING_TO_ON);
            }
        } else {
            if (this.state != State.OFF) {
                animateToState(State.ANIMATING_TO_OFF);
            }
        }
    }

    /**
     * The only path that changes the state field, keeping it in step with circle visibility.
     */
    final void setState(State state) {
        this.state = state;
        updateVisibility(state);
    }

    /**
     * The empty circle shows in OFF and ANIMATING_TO_OFF, and the full circle in ON and
     * ANIMATING_TO_ON. The animation therefore plays on a visible full circle while the empty
     * circle is hidden or shown to match the target. PUSHED hides both circles.
     */
    private void updateVisibility(State state) {
        if (emptyCircleView != null) {
            emptyCircleView.setVisibility(
                    state == State.OFF ||
                            state == State.ANIMATING_TO_OFF
                            ? View.VISIBLE
                            : View.INVISIBLE);
        }
        if (fullCircleView != null) {
            fullCircleView.setVisibility(
                    state == State.ON ||
                            state == State.ANIMATING_TO_ON
                            ? View.VISIBLE
                            : View.INVISIBLE);
        }
    }

    /**
     * Without animation the state and the listener update at once. With animation the listener
     * runs from the animation end listener instead.
     */
    public void setChecked(boolean checked, boolean animated) {
        if (checked) {
            if (state != State.ON) {
                if (animated) {
                    animateToState(State.ANIMATING_TO_ON);
                } else {
                    setState(State.ON);
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckedChanged(null, true);
                    }
                }
            }
        } else if (state != State.OFF) {
            if (animated) {
                animateToState(State.ANIMATING_TO_OFF);
            } else {
                setState(State.OFF);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(null, false);
                }
            }
        }
    }

    enum State {OFF, PUSHED, ANIMATING_TO_OFF, ANIMATING_TO_ON, ON}

    /**
     * Gives empty bodies for all three callbacks, so the anonymous listeners above only override
     * onAnimationEnd.
     */
    class AnimationEndListenerAdapter implements Animation.AnimationListener {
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
