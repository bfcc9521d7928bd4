/*
 * Provides a floating action image button whose colour, shadow colour and icon are kept in fields
 * and applied by a refresher posted to the view's message queue. Every constructor first resets
 * the defaults, a red button on a transparent view background. The constructors that take XML
 * attributes then override those defaults, using only non-transparent colours and non-null
 * drawables. Each setter stores its value and posts another refresh, so the change shows up after
 * the current call returns.
 */
package net.garvotec.android.commons.materialdesignsupport.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import unnamed.ButtonRefresher;
import unnamed.DrawableIds;
import unnamed.StyleableAttrs;

public class MDSFabButton extends ImageButton {
    /**
     * buttonColor has no initialiser because resetDefaults sets it in every constructor; the
     * shadow default has alpha 0x80, about half opaque.
     */
    private int buttonColor, shadowColor = 0x80808080, buttonDrawable = DrawableIds.mds_ic_confirm;
    private Drawable drawable = null;

    public MDSFabButton(Context context) {
        super(context);
        resetDefaults();
    }

    public MDSFabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // resetDefaults must run before readAttributes so XML values overwrite the defaults rather
        // than the reverse.
        resetDefaults();
        readAttributes(context, attrs);
    }

    public MDSFabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resetDefaults();
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray attributeSet = context.obtainStyledAttributes(attrs, StyleableAttrs.MDSFabButton);

        // Collects every change so at most one extra refresh is posted here, however many
        // attributes are set.
        boolean shouldRefresh = false;

        final int n = attributeSet.getIndexCount();
        for (int i = 0; i < n; ++i) {
            final int attr = attributeSet.getIndex(i);

            if (attr == 1) {
                //button color
                final int backgroundResource = attributeSet.getColor(attr, Color.TRANSPARENT);
                // Transparent is treated as "not given", so a button colour of 0x00000000 in XML
                // is ignored.
                if (backgroundResource != Color.TRANSPARENT) {
                    this.buttonColor = backgroundResource;
                    shouldRefresh = true;
                }
            } else if (attr == 0) {
                //shadow color
                final int shadowColor = attributeSet.getColor(attr, Color.TRANSPARENT);
                if (shadowColor != Color.TRANSPARENT) {
                    this.shadowColor = shadowColor;
                    shouldRefresh = true;
                }
            } else if (attr == 2) {
                //drawable
                Drawable drawable = attributeSet.getDrawable(attr);
                // A drawable from XML is kept in its own field, separate from the buttonDrawable
                // resource id used by setButtonDrawable.
                if (drawable != null) {
                    this.drawable = drawable;
                    shouldRefresh = true;
                }
            }
        }

        attributeSet.recycle();

        if (shouldRefresh) {
            refresh();
        }
    }

    private void resetDefaults() {
        buttonColor = Color.RED;
        refresh();

        // Clears the ImageButton's own background, leaving only what the refresher draws.
        setBackgroundColor(Color.TRANSPARENT);
    }


    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        refresh();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        refresh();
    }

    public void setButtonDrawable(int buttonDrawable) {
        this.buttonDrawable = buttonDrawable;
        refresh();
    }

    private void refresh() {
        // post defers the work to the view's thread, so back-to-back setter calls each queue a
        // separate refresher that runs later, in order.
        post(new ButtonRefresher(this));
    }


}
