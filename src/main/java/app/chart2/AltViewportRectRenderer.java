/*
 * A chart renderer that draws the base foreground first, then marks the model's current viewport.
 * It draws one rectangle twice with a single shared Paint: first as a translucent fill, then as an
 * opaque outline. Color changes made through setColor affect both passes.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.LineChartDataProvider;
import app.chartmodel.ChartDataModel;
import app.chartutil.ChartUnits;
import lecho.lib.hellocharts.model.Viewport;

public class AltViewportRectRenderer extends AxisChartRenderer {

    public Paint paint;

    public AltViewportRectRenderer(Context context, ChartDataModel dataModel, LineChartDataProvider provider) {
        super(context, dataModel, provider);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.LTGRAY);
        // Stroke width is 2 dp, converted to pixels with the renderer's density. Only the STROKE
        // pass uses it.
        paint.setStrokeWidth(ChartUnits.dpToPx(this.density, 2));
    }


    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        // setColor also replaces the alpha. drawForeground overrides that alpha before each pass,
        // so only the color's RGB shows.
        paint.setColor(color);
    }

    // Draws the current viewport as a translucent filled rectangle with an opaque border.
    @Override
    public void drawForeground(Canvas canvas) {
        super.drawForeground(canvas);
        final Viewport viewport = dataModel.getCurrentViewport();
        // The viewport edges are in chart values. The model converts each edge to a pixel position
        // before drawing.
        float left = dataModel.computeRawX(viewport.left);
        float top = dataModel.computeRawY(viewport.top);
        float right = dataModel.computeRawX(viewport.right);
        float bottom = dataModel.computeRawY(viewport.bottom);

        // Alpha 64 of 255 gives a fill about a quarter opaque.
        paint.setAlpha(64);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Full alpha is restored for the outline, so the border stays opaque over its own fill.
        paint.setAlpha(255);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
