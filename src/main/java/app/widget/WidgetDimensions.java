/*
 * Holds a home-screen widget's width and height, and builds one from the widget's current options.
 * When all four min/max size options are present, it picks a size by screen orientation. Otherwise
 * it falls back to the provider's declared minimum size, or to a fixed 100 by 100 value with a
 * logged warning. Instances compare and hash by width and height only, so they work as map keys.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.BaseBundle;

import app.log.CompatUtils;
import app.log.Logger2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetDimensions {
    /**
     * The single shared companion instance. The static fromAppWidget delegates to it.
     */
    public static final Companion Companion = new Companion(null);

    public final int height;
    public final int width;

    public WidgetDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }


    @Override
    public boolean equals(Object other) {
        // The same instance short-circuits to true. Otherwise both width and height must match.
        if (this != other) {
            if (!(other instanceof WidgetDimensions)) {
                return false;
            }

            WidgetDimensions dimensions = (WidgetDimensions)other;
            if (this.width != dimensions.width) {
                return false;
            }

            if (this.height != dimensions.height) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example: a 3 by 2 size hashes to 3 * 31 + 2 = 95.
        return this.width * 31 + this.height;
    }

    @Override
    public String toString() {
        return "WidgetDimensions(width=" + this.width + ", height=" + this.height + ')';
    }

    /**
     * Kotlin callers reach the companion through this, as the nested class shadows the field.
     */
    public static WidgetDimensions fromAppWidget(Context context, int widgetId) {
        return Companion.fromAppWidget(context, widgetId);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor. The static field passes null as the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final WidgetDimensions fromAppWidget(Context context, int widgetId) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            BaseBundle widgetOptions = manager.getAppWidgetOptions(widgetId);
            // A value of -1 marks a missing option. If any of the four is missing, the
            // provider-info path is used.
            int minWidth = widgetOptions.getInt("appWidgetMinWidth", -1);
            int minHeight = widgetOptions.getInt("appWidgetMinHeight", -1);
            int maxWidth = widgetOptions.getInt("appWidgetMaxWidth", -1);
            int maxHeight = widgetOptions.getInt("appWidgetMaxHeight", -1);
            // Example: min 110x40 and max 180x110 give 180x40 in landscape and 110x110 in
            // portrait.
            if (maxWidth != -1 && minWidth != -1 && maxHeight != -1 && minHeight != -1) {
                // In landscape the maximal width is used, in portrait the maximal height.
                if (context.getResources().getConfiguration().orientation == 2) {
                    minWidth = maxWidth;
                } else {
                    minHeight = maxHeight;
                }

                return new WidgetDimensions(minWidth, minHeight);
            } else {
                WidgetDimensions dimensions;
                // Used only when the options lack a size. This lookup can return null for a widget
                // id it does not know.
                AppWidgetProviderInfo info = manager.getAppWidgetInfo(widgetId);
                if (info != null) {
                    // The provider's minimum sizes are in pixels, so each is converted to dp.
                    dimensions = new WidgetDimensions(CompatUtils.pxToDp(info.minWidth), CompatUtils.pxToDp(info.minHeight));
                } else {
                    Logger2.wtf("Widget info is null, returning 100x100 dp dimension for widget %d", widgetId);
                    // The fallback 100 goes through the same pxToDp conversion as the provider
                    // sizes.
                    dimensions = new WidgetDimensions(CompatUtils.pxToDp(100), CompatUtils.pxToDp(100));
                }

                return dimensions;
            }
        }
    }
}
