/*
 * Resolves theme attributes to booleans or raw ints, throwing UnsupportedOperationException with
 * the attribute id in hex when that fails, and chooses black or white text for a background colour
 * by its HSV value.
 */
package app.log;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

import java.util.Arrays;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class ThemeAttrs {
    public static final ThemeAttrs INSTANCE = new ThemeAttrs();

    public final boolean resolveBoolean(Context context, int attr, boolean allowMissing) {
        Intrinsics.checkNotNullParameter(context, "context");
        TypedValue typedValue = new TypedValue();
        // A resolved attribute of a non-boolean type fails even with allowMissing; that flag only
        // covers attributes the theme lacks, which then read as false.
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            // 18 is TypedValue.TYPE_INT_BOOLEAN
            if (typedValue.type == 18) {
                return typedValue.data != 0;
            }
            failUnresolved(attr);
            throw new KotlinNothingValueException();
        }
        if (allowMissing) {
            return false;
        }
        failUnresolved(attr);
        throw new KotlinNothingValueException();
    }

    public static boolean resolveBoolean$default(ThemeAttrs themeAttrs, Context context, int attr, boolean allowMissing, int mask, Object marker) {
        // Mask bit 4 stands for the third parameter: when set, allowMissing was omitted and
        // defaults to true.
        return themeAttrs.resolveBoolean(context, attr, (mask & 4) != 0 ? true : allowMissing);
    }

    public final int resolveThemeInt(Context context, int attr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources.Theme theme = context.getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "getTheme(...)");
        return resolveIntWithTheme(theme, attr);
    }

    public final int resolveIntWithTheme(Resources.Theme theme, int attr) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        TypedValue typedValue = new TypedValue();
        if (theme.resolveAttribute(attr, typedValue, true)) {
            // Returns data as is, with references followed since resolveRefs is true; its meaning
            // depends on the attribute type, e.g. an ARGB value for a plain colour.
            return typedValue.data;
        }
        failUnresolved(attr);
        throw new KotlinNothingValueException();
    }

    public final int contrastingTextColor(int color) {
        // -1 is opaque white; a value of at least 0.97 gives black, e.g. 0xFFFFFFFF or 0xFFFF0000
        // (both V = 1), while 0xFF202020 (V about 0.13) gives white.
        return brightness(color) >= 0.97f ? Color.BLACK : -1;
    }

    public final float brightness(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    /**
     * Never returns normally, so the throw statements after each call are never reached.
     */
    public final Void failUnresolved(int attr) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String message = String.format("Unable to resolve attribute 0x%08x", Arrays.copyOf(new Object[]{Integer.valueOf(attr)}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        throw new UnsupportedOperationException(message);
    }
}
