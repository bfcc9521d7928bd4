package app.widget;

/**
 * Widget size with default values, available as a shared instance.
 */
public final class DefaultDimensions extends WidgetSize {
    /**
     * Created once at class load and reused by every caller.
     */
    public static final DefaultDimensions DEFAULT = new DefaultDimensions();
}
