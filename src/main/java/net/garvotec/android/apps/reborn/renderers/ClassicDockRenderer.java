/*
 * Draws like ClassicRenderer but paints the remaining arc in the fixed SECONDARY_COLOR constant,
 * ignoring configured colors and the level mapper.
 */
package net.garvotec.android.apps.reborn.renderers;

public class ClassicDockRenderer extends ClassicRenderer {
    @Override
    protected int getCyanColor(int batteryLevel) {
        return AbstractRenderer.SECONDARY_COLOR;
    }
}
