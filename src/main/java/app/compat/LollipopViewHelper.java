/*
 * Holds the direct calls to newer View and drawable APIs, which CompatViewHelper reaches only
 * after its own API level checks.
 */
package app.compat;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.TextView;

import drawables.OutlineSource;

@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
public class LollipopViewHelper {
    public static Drawable createRippleDrawable(ColorStateList colorStateList) {
        // The ripple gets only its colors, with no content and no mask layer.
        return new RippleDrawable(colorStateList, null, null);
    }

    public static boolean isHardwareAccelerated(View v) {
        return v.isHardwareAccelerated();
    }

    public static boolean shouldDelayChildPressedState(ViewParent viewParent) {
        boolean retVal = false;

        // Walks up from the given parent, returning true at the first ViewGroup that delays child
        // pressed state, or false once a parent is null or not a ViewGroup.
        while (viewParent!=null && viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            if (viewGroup.shouldDelayChildPressedState()){
                retVal = true;
                break;
            }
            viewParent = viewGroup.getParent();
        }

        return retVal;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setOutlineProvider(View view, final OutlineSource source) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The path is read each time the view asks for its outline, and must be convex, as
                // setConvexPath requires.
                outline.setConvexPath(source.getOutlinePath());
            }
        });
    }

    public static void setTextDirection(TextView widget, int ltr) {
        widget.setTextDirection(ltr);
    }
}
