/*
 * Draws a DataSet as a horizontal strip of colored bands inside the view's padding. Each band runs
 * from the previous stop to its own stop, as a share of the padded width, in that stop's color;
 * setDataSet swaps the data and requests a redraw.
 */
package net.garvotec.android.commons.circularpercentcolorselector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import net.garvotec.android.commons.circularpercentcolorselector.view.data.DataSet;
import net.garvotec.android.commons.circularpercentcolorselector.view.data.SimpleDataSet;

public class PatternPreviewView extends View {

    public Paint paint;

    /**
     * Default data until setDataSet replaces it.
     */
    public DataSet dataSet = new SimpleDataSet(50, 0xffffffff, 100, 0xff000000);

    public PatternPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();

    }

    public DataSet getDataSet() {
        return dataSet;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();


        // The save and restore pair undoes the padding translation, so band coordinates start at
        // 0.
        canvas.save();

        canvas.translate(getPaddingLeft(), getPaddingTop());

        int prevStop = 0;
        for (int i = 0, segmentsCount = dataSet.numberOfSteps(); i < segmentsCount; i++) {
            final int stop = dataSet.stepAt(i);
            final int color = dataSet.colorAt(i);

            paint.setColor(color);

            final int fromX = segmentWidth(prevStop, availableWidth);
            final int toX = segmentWidth(stop, availableWidth);

            Rect r = new Rect(fromX, 0, toX, availableHeight);

            canvas.drawRect(r, paint);
            prevStop = stop;
        }

        canvas.restore();

    }

    /**
     * Converts a percentage to an x offset, multiplying before dividing so integer division loses
     * less; for example 50 with a width of 301 gives 150.
     */
    public static int segmentWidth(final int stop, int availableWidth) {
        return stop * availableWidth / 100;
    }

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;

        postInvalidate();
    }
}
