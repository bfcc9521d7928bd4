/*
 * Converts between chart data coordinates and screen pixels and keeps the visible window inside
 * its bounds. setContentSize fixes the pixel rect inside the padding and insets then shrink it.
 * computeX, computeY and computeViewportPoint map through the current viewport onto that rect,
 * with data y growing upward and screen y downward. setMaxViewport and setMaxZoom derive the
 * smallest allowed viewport size, so they should be set before setCurrentViewport, which widens,
 * shifts and clamps the requested window and then notifies the listener.
 */
package app.chart3;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import lecho.lib.hellocharts.model.Viewport;

import app.chartlistener.NoOpViewportListener;
import app.chartlistener.ViewportListener;

public class ChartComputator {
    /**
     * Default zoom limit: the smallest viewport is one twentieth of the max viewport in each
     * direction.
     */
    private static final float MAX_ZOOM = 20;

    public int width;
    public int height;

    public float maxZoom = MAX_ZOOM;
    public float minViewportWidth;
    public float minViewportHeight;
    /**
     * Pixel area where data is drawn; it starts as rawRect and shrinks with each inset call until
     * resetContentRect or setContentSize.
     */
    public Rect contentRect;
    /**
     * Tracks only the insets added by setContentInsets; applyInsetsToContentRect shrinks
     * contentRect without changing this rect.
     */
    public Rect insetRect;
    /** Viewport window after padding was applied */
    public Rect rawRect;
    public Viewport currentViewport;
    public Viewport maxViewport;
    /**
     * The constructor and setter keep this non-null by substituting a no-op listener, so calls on
     * it need no checks.
     */
    public ViewportListener viewportListener;

    public ChartComputator() {
        contentRect = new Rect();
        insetRect = new Rect();
        rawRect = new Rect();
        currentViewport = new Viewport();
        maxViewport = new Viewport();
        viewportListener = new NoOpViewportListener();
    }

    /**
     * Sets the viewport change listener
     */
    public void setViewportListener(ViewportListener listener) {
        if (listener == null) {
            this.viewportListener = new NoOpViewportListener();
        } else {
            this.viewportListener = listener;
        }
    }

    /**
     * Moves the window without resizing it, so that offsetX becomes the left edge and offsetY the
     * top edge, both clamped inside the max viewport. The value named bottomY is used as the top
     * edge and is kept between the max top and the max bottom plus the visible height. Example:
     * max 0..100 horizontally with a visible width of 20 and offsetX 90 gives min(90, 80) = 80, so
     * the window becomes 80..100.
     */
    public void moveViewportTo(float offsetX, float offsetY) {

        float visibleWidth = currentViewport.width();
        float visibleHeight = currentViewport.height();

        // handle left / right viewport bounds
        float leftX = Math.max(maxViewport.left, Math.min(offsetX, maxViewport.right - visibleWidth));

        // handle top / bottom viewport bounds
        float bottomY = Math.max(maxViewport.bottom + visibleHeight, Math.min(offsetY, maxViewport.top));

        setCurrentViewport(leftX, bottomY,  leftX + visibleWidth, bottomY - visibleHeight);
    }

    /**
     * Example: a max viewport 100 wide with maxZoom 20 allows widths down to 5.
     */
    public final void updateMinViewportSize() {
        minViewportWidth = maxViewport.width() / maxZoom;
        minViewportHeight = maxViewport.height() / maxZoom;
    }

    /**
     * Multiplies by pixels per viewport unit, so a distance in viewport units comes back in
     * pixels; a content width of 200 and a viewport width of 50 scale 3 to 12.
     */
    public float computeDeltaX(float deltaPx) {
        return deltaPx * (contentRect.width() / currentViewport.width());
    }

    public float computeDeltaY(float deltaPx) {
        return deltaPx * (contentRect.height() / currentViewport.height());
    }

    /**
     * Example: content left 10 and width 200, with a viewport 100 wide starting at 0, maps x = 50
     * to 10 + 50 * 2 = 110.
     */
    public float computeX(float x) {
        return contentRect.left
                + (x - currentViewport.left)
                * (contentRect.width() / currentViewport.width());
    }

    /**
     * Subtracts from the content bottom because screen y grows downward while data y grows upward,
     * so the viewport bottom lands on contentRect.bottom.
     */
    public float computeY(float y) {
        return contentRect.bottom
                - (y - currentViewport.bottom)
                * (contentRect.height() / currentViewport.height());
    }

    /**
     * Gives the pixel size the whole max viewport would have at the current zoom; 200 pixels
     * showing 20 of 100 units gives 1000.
     */
    public void computeScrollAmount(Point result) {
        int viewportX = (int) (contentRect.width() * maxViewport.width() / currentViewport.width());
        int viewportY = (int) (contentRect.height() * maxViewport.height() / currentViewport.height());
        result.set(viewportX, viewportY);
    }

    /**
     * Enforces the minimum size first, growing right or down from the top and shifting against
     * whichever max edge it crosses. It then clamps every edge into the max viewport and notifies
     * the listener on every call. Example: with a minimum width of 5 and a max right of 100, a
     * request of 98..99 becomes 98..103, crosses the right edge and is shifted to 95..100.
     */
    public void setCurrentViewport(float left, float top, float right, float bottom) {
        float tempLeft = left;
        float tempRight = right;
        float tempTop = top;
        float tempBottom = bottom;

        if ((tempRight - tempLeft) < minViewportWidth) {
            tempRight = tempLeft + minViewportWidth;
            if ((tempLeft < maxViewport.left)) {
                tempLeft = maxViewport.left;
                tempRight = maxViewport.left + minViewportWidth;
            } else if (tempRight > maxViewport.right) {
                tempRight = maxViewport.right;
                tempLeft = maxViewport.right - minViewportWidth;
            }
        }
        if ((tempTop - tempBottom) < minViewportHeight) {
            tempBottom = tempTop - minViewportHeight;
            if (tempTop > maxViewport.top) {
                tempTop = maxViewport.top;
                tempBottom = maxViewport.top - minViewportHeight;
            } else if (tempBottom < maxViewport.bottom) {
                tempBottom = maxViewport.bottom;
                tempTop = maxViewport.bottom + minViewportHeight;
            }
        }

        // Final clamp: a window larger than the max viewport is cut down to it, so the stored
        // result can be smaller than requested but has every edge within the max bounds.
        this.currentViewport.left = Math.max(maxViewport.left, tempLeft);
        this.currentViewport.top = Math.min(maxViewport.top, tempTop);
        this.currentViewport.right = Math.min(maxViewport.right, tempRight);
        this.currentViewport.bottom = Math.max(maxViewport.bottom, tempBottom);

        // notify listeners
        viewportListener.onViewportChanged(currentViewport);
    }


    /**
     * Returns the height of the content area.
     */
    public int getContentHeight() {
        // Returns the full height passed to setContentSize, padding included, not the height of
        // contentRect.
        return height;
    }

    /**
     * Returns the width of the content area.
     */
    public int getContentWidth() {
        // Full width from setContentSize, padding included.
        return width;
    }
    /**
     * Returns the content rect hosting the chart.
     */
    public Rect getContentRect() {
        return contentRect;
    }

    public Rect getInsetRect() {
        return insetRect;
    }

    /**
     * Returns the currently used viewport. The viewport denotes the start and stop values on the y-axis as well as on the x-axis.
     */
    public Viewport getCurrentViewport() {
        return currentViewport;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public Viewport getMaxViewport() {
        return maxViewport;
    }

    /**
     * Here this is the current viewport; MaxViewportComputator overrides it to return the max
     * viewport.
     */
    public Viewport getVisibleViewport() {
        return currentViewport;
    }

    /**
     * Insets accumulate: calling twice with a leftInset of 5 moves both rects' left edges in by
     * 10, until resetContentRect or setContentSize restores them from rawRect.
     */
    public void setContentInsets(int leftInset, int topInset, int rightInset, int bottomInset) {
        insetRect.left += leftInset;
        insetRect.top += topInset;
        insetRect.right -= rightInset;
        insetRect.bottom -= bottomInset;
        applyInsetsToContentRect(leftInset, topInset, rightInset, bottomInset);
    }

    /**
     * Shrinks only contentRect, so after direct calls it can lie inside insetRect.
     */
    public void applyInsetsToContentRect(int leftInset, int topInset, int rightInset, int bottomInset) {
        contentRect.left += leftInset;
        contentRect.top += topInset;
        contentRect.right -= rightInset;
        contentRect.bottom -= bottomInset;
    }

    /**
     * Precision widens the rect on every side, so points just outside an edge still count as
     * inside.
     */
    public boolean isWithinContentRect(float x, float y, float precision) {
        return (x >= contentRect.left - precision)
                && (x <= contentRect.right + precision)
                && (y <= contentRect.bottom + precision)
                && (y >= contentRect.top - precision);
    }

    /**
     * Inverse of computeX and computeY: the point is truncated to int and tested with
     * Rect.contains, which excludes the right and bottom edges, and result is left unchanged when
     * false is returned. Dividing by the negative height turns the screen's downward y into upward
     * data y.
     */
    public boolean computeViewportPoint(float screenX, float screenY, PointF result) {
        boolean inBounds = contentRect.contains((int) screenX, (int) screenY);

        if (inBounds) {
            float viewportX = currentViewport.left + (((screenX - contentRect.left) * currentViewport.width()) / contentRect.width());

            float viewportY = currentViewport.bottom + (((screenY - contentRect.bottom) * currentViewport.height()) / -contentRect.height());

            result.set(viewportX, viewportY);
        }
        return inBounds;
    }

    /**
     * Drops all accumulated insets by copying the padded rect back into both working rects.
     */
    public void resetContentRect() {
        insetRect.set(rawRect);
        contentRect.set(rawRect);
    }

    /**
     * Sets the content width and height and the padding around the content rect.
     */
    public void setContentSize(int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.width = width;
        this.height = height;

        // Right and bottom are measured from the full size, so a width of 300 with 10 of padding
        // on each side gives a raw rect from 10 to 290; both working rects restart from it, which
        // drops earlier insets.
        rawRect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
        insetRect.set(rawRect);
        contentRect.set(rawRect);
    }

    /**
     * Alias of setCurrentViewport, with the same clamping and notification.
     */
    public void setViewport(float left, float top, float right, float bottom) {
        setCurrentViewport(left, top, right, bottom);
    }

    public void setCurrentViewport(Viewport viewport) {
        setCurrentViewport(viewport.left, viewport.top, viewport.right, viewport.bottom);
    }

    /**
     * Only recomputes the minimum sizes; the current viewport is not clamped again until the next
     * setCurrentViewport call.
     */
    public void setMaxViewport(float left, float top, float right, float bottom) {
        this.maxViewport.set(left, top, right, bottom);
        this.updateMinViewportSize();
    }

    public void setMaxViewport(Viewport maxViewport) {
        setMaxViewport(maxViewport.left, maxViewport.top, maxViewport.right, maxViewport.bottom);
    }

    /**
     * A zoom below 1 is raised to 1, which keeps the minimum viewport no larger than the max
     * viewport; the current viewport then passes through setCurrentViewport again so it meets the
     * new minimum.
     */
    public void setMaxZoom(float maxZoom) {
        float tempZoom = maxZoom;
        if (maxZoom < 1) {
            tempZoom = 1;
        }
        this.maxZoom = tempZoom;
        updateMinViewportSize();

        // reset the current visible view port
        setCurrentViewport(currentViewport);
    }
}
