/*
 * Variant of ChartComputator that maps data coordinates onto pixels across the whole max viewport
 * instead of the current one, and reports the max viewport as the visible one; the base class
 * still clamps and stores the current viewport.
 */
package app.chart3;

import lecho.lib.hellocharts.model.Viewport;

public class MaxViewportComputator extends ChartComputator {

    /**
     * Example: a max viewport of 0..100 over a 200-pixel rect starting at 0 places x = 50 at 100,
     * whatever the current viewport is.
     */
    @Override
    public float computeX(float x) {
        return contentRect.left
                + (x - maxViewport.left)
                * (contentRect.width() / maxViewport.width());
    }

    @Override
    public float computeY(float y) {
        return contentRect.bottom
                - (y - maxViewport.bottom)
                * (contentRect.height() / maxViewport.height());
    }

    @Override
    public void setCurrentViewport(float left, float top, float right, float bottom) {
        super.setCurrentViewport(left, top, right, bottom);

        // notify listeners
        viewportListener.onViewportChanged(currentViewport);
    }

    @Override
    public Viewport getVisibleViewport() {
        return maxViewport;
    }

}
