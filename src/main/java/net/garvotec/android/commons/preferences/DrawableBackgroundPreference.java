/*
 * Builds a preference row in code: a horizontal LinearLayout holding one FrameLayout that fills it
 * and shows the background drawable. onCreateView reads the background and height fields, so they
 * apply to a row only if set before it is created. setHeight can also resize the frame afterwards.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Preference item that shows it's background as drawable.
 *
 */
public class DrawableBackgroundPreference extends Preference {
    public FrameLayout frame = null;
    public Integer height;
    public Drawable background = null;
    public LinearLayout container = null;

    /**
     * Get a background drawable used for this component
     *
     * @return background drawable, or null if none is set
     */
    public Drawable getBackground() {
        return background;
    }

    public DrawableBackgroundPreference(final Context ctxt, final AttributeSet attrs) {
        super(ctxt, attrs);
    }

    public DrawableBackgroundPreference(final Context ctxt, final AttributeSet attrs, final int defStyle) {
        super(ctxt, attrs, defStyle);
    }

    /**
     * A null height leaves the frame at its MATCH_PARENT height. This needs frame and its layout
     * params, which onCreateView assigns before calling it.
     */
    public final void setHeight(Integer height) {
        if (height != null) {
            frame.getLayoutParams().height = height;
            frame.invalidate();
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        container = new LinearLayout(getContext());
        // MATCH_PARENT both ways with weight 1 lets the frame take the whole row, unless setHeight
        // gives a fixed pixel height.
        final LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearParams.gravity = Gravity.TOP | Gravity.LEFT;
        linearParams.weight = 1.0f;

        frame = new FrameLayout(getContext());

        // Without a drawable, the frame keeps its default background.
        if (getBackground() != null) {
            frame.setBackgroundDrawable(getBackground());
        }
        frame.setLayoutParams(linearParams);
        setHeight(height);
        container.setPadding(0, 0, 0, 0);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(frame);
        // The container takes the framework's widget_frame id.
        container.setId(android.R.id.widget_frame);
        return container;
    }
}
