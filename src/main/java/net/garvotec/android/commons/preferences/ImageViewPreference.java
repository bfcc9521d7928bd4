/*
 * Builds a preference row in code: a horizontal LinearLayout holding one centered ImageView that
 * fills the row and shows the image drawable. onCreateView reads the image and height fields, so
 * they apply to rows created after they are set. setHeight can also resize the image view later.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Preference item that shows an image.
 *
 */
public class ImageViewPreference extends Preference {
    public ImageView imageView = null;
    public Integer height;
    public Drawable image = null;
    public LinearLayout container = null;

    /**
     * Get an image used by this preference.
     *
     * @return image used for preference
     */
    public Drawable getImage() {
        return image;
    }

    public ImageViewPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewPreference(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null height keeps the matched height. This needs imageView and its layout params, which
     * onCreateView sets just before calling it.
     */
    public final void setHeight(Integer height) {
        if (height != null) {
            imageView.getLayoutParams().height = height;
            imageView.invalidate();
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        container = new LinearLayout(getContext());
        final LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Centered with weight 1, so the image view fills the row unless setHeight fixes its
        // height in pixels.
        linearParams.gravity = Gravity.CENTER;
        linearParams.weight = 1.0f;

        imageView = new ImageView(getContext());

        // Without an image, the view stays empty.
        if (getImage() != null) {
            imageView.setImageDrawable(getImage());
        }
        imageView.setLayoutParams(linearParams);
        setHeight(height);
        container.setPadding(0, 0, 0, 0);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(imageView);
        container.setId(android.R.id.widget_frame);
        return container;
    }
}
