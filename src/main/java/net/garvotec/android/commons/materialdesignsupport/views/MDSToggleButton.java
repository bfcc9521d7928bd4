/*
 * Toggle button whose check drawable is built by RoundButtonUtils from a color, a drawable
 * resource and a size, with the background and on/off texts cleared. Constructors set defaults and
 * then read XML attributes. Each change to color or drawable posts a regeneration, which reads the
 * current fields when it runs and uses explicit sizes if set, otherwise the laid-out size. A
 * disabled button is drawn grey, and ignoreToggle makes toggle() leave the checked state alone.
 */
package net.garvotec.android.commons.materialdesignsupport.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import resources.Styleables;

import net.garvotec.android.commons.materialdesignsupport.utils.RoundButtonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Toggle button whose button drawable is generated from a color and a drawable resource.
 */
public class MDSToggleButton extends ToggleButton {

    public static final Logger log = LoggerFactory.getLogger(MDSToggleButton.class);

    public int buttonColor;

    public int buttonDrawableResId;

    /**
     * -1 means unset; only positive values replace the laid-out size.
     */
    public int explicitWidth = -1;
    public int explicitHeight = -1;

    public boolean ignoreToggle;

    public MDSToggleButton(Context context) {
        super(context);
        init();
    }

    public MDSToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttributes(context, attrs);
    }

    public MDSToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        readAttributes(context, attrs);
    }

    /**
     * Substitutes explicitHeight only for a non-positive height: 0 with explicitHeight 48 gives
     * 48, while 0 with -1 stays 0.
     */
    public final int correctHeight(int height) {
        if (height < 1 && explicitHeight > 0) {
            log.debug("height corrected from {} to {}", height, explicitHeight);
            return explicitHeight;
        }
        return height;
    }

    public final int correctWidth(int width) {
        if (width < 1 && explicitWidth > 0) {
            log.debug("width corrected from {} to {}", width, explicitWidth);
            return explicitWidth;
        }
        return width;
    }

    public final void init() {
        // init defaults
        buttonColor = Color.RED;
        // create new ButtonDrawable when view has its dimensions assigned.
        regenerateButtonDrawables();
        // A transparent background and empty texts leave the generated drawable as the only
        // visible content.
        setBackgroundColor(0);
        setTextOn("");
        setTextOff("");
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.MDSToggleButton);
        boolean changed = false;
        for (int fi = 0, fcnt = typedArray.getIndexCount(); fi < fcnt; fi++) {
            int attr = typedArray.getIndex(fi);
            if (attr == Styleables.MDSToggleButton_buttonColor) {
                int color = typedArray.getColor(attr, 0);
                // A zero color, which is also the fallback, is skipped, so XML cannot set a fully
                // transparent color and red remains.
                if (color == 0) continue;
                buttonColor = color;
                changed = true;
            } else if (attr == Styleables.MDSToggleButton_buttonDrawable) {
                int resId = typedArray.getResourceId(attr, 0);
                if (resId == 0) continue;
                buttonDrawableResId = resId;
                changed = true;
            } else if (attr == Styleables.MDSToggleButton_explicitWidth) {
                int width = typedArray.getDimensionPixelSize(attr, -1);
                // -1 is the fallback for a missing value, so such entries leave the field
                // untouched.
                if (width == -1) continue;
                this.explicitWidth = width;
                changed = true;
            } else if (attr == Styleables.MDSToggleButton_explicitHeight) {
                int height = typedArray.getDimensionPixelSize(attr, -1);
                if (height == -1) continue;
                this.explicitHeight = height;
                changed = true;
            }
        }
        // The TypedArray must be recycled once read, and nothing reads from it afterwards.
        typedArray.recycle();
        if (changed) {
            regenerateButtonDrawables();
        }
    }

    public final void regenerateButtonDrawables() {
        // post defers the work to the UI thread's queue. Width, height, color and enabled state
        // are therefore read when the runnable runs, after init and readAttributes have filled the
        // fields.
        post(new Runnable() {
            @Override
            public void run() {
                int width;
                int height;
                if (explicitWidth > 0) {
                    width = explicitWidth;
                } else {
                    width = MDSToggleButton.this.getWidth();
                }
                if (explicitHeight > 0) {
                    height = explicitHeight;
                } else {
                    height = MDSToggleButton.this.getHeight();
                }

                log.debug("regenerateButtonDrawables({},{}) called...", width, height);

                // A disabled button uses opaque grey instead of buttonColor; isEnabled is read
                // here, so an enabled change shows only after another regeneration.
                MDSToggleButton.this.setButtonDrawable(RoundButtonUtils.regenerateToggleButtonDrawables(getResources(),
                        correctWidth(width), correctHeight(height),
                        isEnabled() ? buttonColor : 0xFFA0A0A0, buttonDrawableResId, false));
            }
        });
    }

    public void setButtonColor(int buttonColor) {
        // Regenerates only on a real change, so repeated calls with the same color queue nothing.
        if (this.buttonColor != buttonColor) {
            this.buttonColor = buttonColor;
            regenerateButtonDrawables();
        }
    }

    /**
     * Both values are compared first, so changing both queues a single regeneration.
     */
    public void setButtonColorAndDrawable(int buttonColor, int buttonDrawableResId) {
        boolean changed = false;
        if (this.buttonColor != buttonColor) {
            this.buttonColor = buttonColor;
            changed = true;
        }
        if (this.buttonDrawableResId != buttonDrawableResId) {
            this.buttonDrawableResId = buttonDrawableResId;
            changed = true;
        }
        if (changed) {
            regenerateButtonDrawables();
        }
    }

    public void setButtonDrawableResourceId(int buttonDrawableResId) {
        if (this.buttonDrawableResId != buttonDrawableResId) {
            this.buttonDrawableResId = buttonDrawableResId;
            regenerateButtonDrawables();
        }
    }

    public void setIgnoreToggle(boolean ignoreToggle) {
        this.ignoreToggle = ignoreToggle;
    }

    @Override
    public void toggle() {
        // With ignoreToggle set, calls to toggle, such as from a click, keep the checked state;
        // setChecked is not affected.
        if (!ignoreToggle) {
            super.toggle();
        }
    }
}
