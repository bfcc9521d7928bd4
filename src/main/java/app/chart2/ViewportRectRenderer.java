/*
 * A renderer that draws the base foreground, then overlays the model's current viewport as a
 * rectangle. The same Paint draws a translucent fill, then an opaque border, so one color setting
 * drives both passes.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.ColumnChartDataProvider;
import app.chartmodel.ChartDataModel;
import app.chartutil.ChartUnits;
import lecho.lib.hellocharts.model.Viewport;

public class ViewportRectRenderer extends ChartRenderer {

    public Paint paint;

    public ViewportRectRenderer(Context context, ChartDataModel dataModel, ColumnChartDataProvider provider) {
        super(context, dataModel, provider);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.LTGRAY);
        // Converts 2 dp to pixels with the renderer's density. Only the border pass uses this
        // stroke width.
        paint.setStrokeWidth(ChartUnits.dpToPx(this.density, 2));
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        // The alpha of the given color is lost, because each draw sets alpha explicitly. Only the
        // RGB part matters.
        paint.setColor(color);
    }

    // Draws the current viewport as a translucent filled rectangle with an opaque border.
    @Override
    public void drawForeground(Canvas canvas) {
        super.drawForeground(canvas);
        final Viewport viewport = dataModel.getCurrentViewport();
        // The model maps each viewport edge from chart values to pixels, so the rectangle tracks
        // the current scroll and zoom.
        float left = dataModel.computeRawX(viewport.left);
        float top = dataModel.computeRawY(viewport.top);
        float right = dataModel.computeRawX(viewport.right);
        float bottom = dataModel.computeRawY(viewport.bottom);

        // This alpha must be set after any setColor, since setColor overwrites it. 64 out of 255
        // is about 25% opacity.
        paint.setAlpha(64);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Restoring alpha to 255 makes the outline fully opaque on top of the fill.
        paint.setAlpha(255);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
