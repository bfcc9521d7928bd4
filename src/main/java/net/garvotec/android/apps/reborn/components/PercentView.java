package net.garvotec.android.apps.reborn.components;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import net.garvotec.android.apps.reborn.renderers.AbstractRenderer;
import net.garvotec.android.apps.reborn.renderers.ClassicRenderer;

/**
 * Displays battery percent state.
 */
public class PercentView extends View {

    /**
     * These defaults are drawn until the setters are called. 7980000 ms is 2 h 13 min.
     */
    public int progressPercent = 75;

    public long remainingTime = 7980000;

    public int percent = 75;

    public AbstractRenderer renderer = new ClassicRenderer();

    /**
     * Holds exactly what setTemperatureInCelsiusMultipledByTen was given and passes it unchanged
     * to the renderer.
     */
    public float temperature;

    /**
     * This is the only constructor, so the view needs an AttributeSet, as when inflated from a
     * layout.
     */
    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Custom drawing is rendered in a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public int getPercent() {
        return percent;
    }


    public AbstractRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        renderer.render(getContext(), canvas, width, height, progressPercent, percent,
                remainingTime, temperature);
    }

    /**
     * The first value is passed to the renderer as the drawn progress and the second as the actual
     * percent. Only this setter triggers a redraw.
     */
    public void setProgressPercent(int percent, int realPercent) {
        this.progressPercent = percent;
        this.percent = realPercent;
        invalidate();

    }

    public void setRemainingTime(long millisRemaining) {
        // There is no invalidate, so the new time appears only at the next redraw.
        this.remainingTime = millisRemaining;
    }

    /**
     * Let's you define your own renderer. If you do so, please note that {@link ClassicRenderer} renderer
     * is defined as a default one.
     *
     * @param renderer custom renderer
     */
    public void setRenderer(AbstractRenderer renderer) {
        // There is no invalidate here. A null renderer makes onDraw and setShowCharging throw.
        this.renderer = renderer;
    }

    /**
     * Makes displayed differences noticeable between cases when displayed battery percent
     * is charging and when not.
     */
    public void setShowCharging(boolean showCharging) {
        // Redraws only when the flag actually changes.
        if (renderer.isShowChargingIndicator() != showCharging) {
            renderer.setShowChargingIndicator(showCharging);
            invalidate();
        }
    }

    public void setTemperatureInCelsiusMultipledByTen(float temperatureInCelsiusMultipledByTen) {
        temperature = temperatureInCelsiusMultipledByTen;
    }

}
