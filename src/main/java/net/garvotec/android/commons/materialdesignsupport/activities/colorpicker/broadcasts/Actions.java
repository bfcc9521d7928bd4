package net.garvotec.android.commons.materialdesignsupport.activities.colorpicker.broadcasts;

/**
 * Broadcast actions used in color picker.
 */
public class Actions {

    // local broadcast actions fired from color picker dialog

    /**
     * Prefix used for broadcast actions.
     */
    private static final String PREFIX = "net.garvotec.android.commons.materialdesignsupport.actions.";

    /**
     * Broadcast message with extra {@link Actions#EXTRA_COLOR} containing current color when color hsl component is changed.
     */
    public static final String ACTION_COLOR_COMPONENT_CHANGED = PREFIX + "COLOR_COMPONENT_CHANGED";
    /**
     * Broadcast message with extras {@link Actions#EXTRA_COLOR_COMPONENT} (int - {@link ColorComponent#ordinal()}
     * and {@link Actions#EXTRA_COLOR_VALUE} (int value of the color component) containing update type and new color component
     * value when color hsl component is changed.
     */
    public static final String ACTION_COLOR_UPDATED_UPDATE_YOUR_VIEW = PREFIX + "USER_UPDATED_COLOR";
    /**
     * Broadcast message with extra {@link Actions#EXTRA_COLOR} containing current color when color hsl component is changed.
     */
    public static final String ACTION_COLOR_CHANGED = PREFIX + "COLOR_CHANGED";
    /**
     * Broadcast message that is fired by broadcaster when another broadcast message is received by this broadcaster.
     * This notification contains height of the preview rect in {@link MaterialColorPickerDialog#getContentView()} view.
     * Extra with name {@link Actions#EXTRA_PREVIEW_RECT_HEIGHT} (integer) contains the height of the preview rect found in mContentLayout.
     */
    public static final String ACTION_PREVIEW_RECT_HEIGHT_CHANGED = PREFIX + "PREVIEW_RECT_HEIGHT_CHANGED";
    /**
     * Integer extra with name {@link Actions#EXTRA_COLOR} that contains updated color.
     */
    public static final String EXTRA_COLOR = "extra.color";
    /**
     * Integer extra with name {@link Actions#EXTRA_COLOR_COMPONENT} that contains updated component in {@link ColorComponent} enum.
     */
    public static final String EXTRA_COLOR_COMPONENT = "extra.updateType";
    /**
     * Double extra with name {@link Actions#EXTRA_COLOR_VALUE} that contains updated value of color component that has been changed.
     */
    public static final String EXTRA_COLOR_VALUE = "extra.value";

    /**
     * Broadcast message that is fired by broadcaster in order to received notification about current color.
     */
    public static final String ACTION_I_WANNA_TO_KNOW_WHAT_CURRENT_COLOR_IS = PREFIX + "BROADCAST_CURRENT_COLOR";

    /**
     * Broadcast message that is fired by broadcaster in order to request broadcast that contains preview rect height.
     */
    public static final String ACTION_I_WANNA_TO_KNOW_WHAT_PREVIEW_RECT_HEIGHT_IS = PREFIX + "I_WANNA_TO_KNOW_WHAT_PREVIEW_RECT_HEIGHT_IS";
    /**
     * Integer extra with name {@link Actions#EXTRA_PREVIEW_RECT_HEIGHT} that contains updated preview rect height.
     */
    public static final String EXTRA_PREVIEW_RECT_HEIGHT = "extra.previewRectHeight";

}
