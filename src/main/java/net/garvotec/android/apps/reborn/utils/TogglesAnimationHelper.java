/*
 * Styles a toggle's label by its checked state. The animated variant fades the text color over 200
 * ms, the plain variant sets it at once, and both make checked labels bold and unchecked ones
 * normal.
 */
package net.garvotec.android.apps.reborn.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.commons.materialdesignsupport.utils.KitKatSupportUtils;

public class TogglesAnimationHelper {
    public static void animateChange(TextView tvLabel, boolean isChecked) {
        int ENABLED_LABEL_COLOR = KitKatSupportUtils.getAttrColor(tvLabel.getContext(), R.attr.palette_text_color);
        // Both color ends come from the same theme attribute, so the visible difference between
        // states is the typeface set at the end.
        int DISABLED_LABEL_COLOR = ENABLED_LABEL_COLOR;
        ValueAnimator a = ObjectAnimator.ofInt(tvLabel,
                "textColor",
                isChecked ? DISABLED_LABEL_COLOR : ENABLED_LABEL_COLOR,
                isChecked ? ENABLED_LABEL_COLOR : DISABLED_LABEL_COLOR);
        a.setDuration(200);
        // ArgbEvaluator interpolates each color channel separately, whereas the default integer
        // evaluator would blend the packed int as one number.
        a.setEvaluator(new ArgbEvaluator());
        a.start();
        tvLabel.setTypeface(null, isChecked ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static void setColor(TextView tvLabel, boolean isChecked) {
        int ENABLED_LABEL_COLOR = KitKatSupportUtils.getAttrColor(tvLabel.getContext(), R.attr.palette_text_color);
        int DISABLED_LABEL_COLOR = ENABLED_LABEL_COLOR;
        tvLabel.setTextColor(isChecked ? ENABLED_LABEL_COLOR : DISABLED_LABEL_COLOR);
        tvLabel.setTypeface(null, isChecked ? Typeface.BOLD : Typeface.NORMAL);
    }
}
