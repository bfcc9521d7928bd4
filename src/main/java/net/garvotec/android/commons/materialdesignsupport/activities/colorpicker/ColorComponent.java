/*
 * Color channels; picker broadcasts carry a component's ordinal as an extra.
 */
package net.garvotec.android.commons.materialdesignsupport.activities.colorpicker;

public enum ColorComponent {
    RED,
    GREEN,
    BLUE,
    HUE,
    SATURATION,
    LIGHTNESS,
    ALPHA
}
