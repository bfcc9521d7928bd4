/*
 * Draws a time-series chart on an Android Canvas: a bordered plot area, a percentage axis on the
 * left, dashed horizontal grid lines, vertical 15-minute grid lines with time or weekday labels,
 * and two series drawn as lines over gradient fills. drawChart sizes the plot from the padding
 * fields (scaled by density) and measured label text, stores the result in plotWidth and
 * plotHeight, and derives a zoomed time window centred on the given range. It then draws the grid,
 * moves the canvas origin to the plot's top-left corner and calls drawSeries for the primary
 * series, then the secondary one. drawSeries maps points with timeToPixel and valueToPixel, and
 * uses CrossingCalculator to cut segments that cross the window edges by linear interpolation. The
 * colour and padding fields are read on each drawChart call, so setters take effect on the next
 * draw.
 */
package ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.format.DateUtils;

import java.util.Calendar;

import net.garvotec.android.commons.charting.DataSet;

public class TimeChartRenderer
{
    /**
     * Colours are ARGB ints, alpha in the top byte, so 0x30FFFFFF is white at alpha 0x30.
     */
    public int gridColor = 0x30FFFFFF;
    public int labelColor = 0xFFFFFFFF;
    public int markerColor = 0x90FFFFFF;
    public int dayLineColor = 0x20FFFFFF;
    public int primaryLineColor = 0xFF33B5E5;
    public int secondaryLineColor = 0x5033B5E5;
    public int primaryFillColor = 0x5033B5E5;
    public int secondaryFillColor = 0x3033B5E5;

    /**
     * Paddings are in density-independent units; drawChart multiplies them by density before use.
     */
    public int padTop = 20;
    public int padLeft = 10;
    public int padBottom = 20;
    public int padRight = 10;
    /**
     * Pixel size of the plot area, written by drawChart; both stay 0 until the first drawChart
     * call.
     */
    public int plotHeight;
    public int plotWidth;

    public int getPlotWidth()
    {
        return plotWidth;
    }

    public void setMarkerColor(int markerColor)
    {
        this.markerColor = markerColor;
    }

    public void setPadBottom(int padBottom)
    {
        this.padBottom = padBottom;
    }

    public void setPadTop(int padTop)
    {
        this.padTop = padTop;
    }

    public void setGridColor(int gridColor)
    {
        this.gridColor = gridColor;
    }

    public void setSecondaryFillColor(int secondaryFillColor)
    {
        this.secondaryFillColor = secondaryFillColor;
    }

    public void setSecondaryLineColor(int secondaryLineColor)
    {
        this.secondaryLineColor = secondaryLineColor;
    }

    public void setLabelColor(int labelColor)
    {
        this.labelColor = labelColor;
    }

    public void setDayLineColor(int dayLineColor)
    {
        this.dayLineColor = dayLineColor;
    }

    public void setPrimaryFillColor(int primaryFillColor)
    {
        this.primaryFillColor = primaryFillColor;
    }

    public void setPrimaryLineColor(int primaryLineColor)
    {
        this.primaryLineColor = primaryLineColor;
    }

    /**
     * Finds the pixel point where the segment from startPoint to endPoint reaches the instant
     * `time`; drawSeries uses it to cut segments at the window's left and right edges. interpolate
     * must run before getResultX and getResultY, which otherwise return 0.
     */
    public static class CrossingCalculator
    {
        public long maxTime;
        public final long minTime;
        public long time;

        public int minValue;
        public int maxValue;

        public DataSet.Item startPoint;
        public DataSet.Item endPoint;

        public int pixelHeight;
        public int pixelWidth;

        public int resultX;
        public int resultY;

        public CrossingCalculator(int width, int height, long time, long minTime, long maxTime, int minValue, int maxValue, DataSet.Item startPoint, DataSet.Item endPoint)
        {
            this.pixelWidth = width;
            this.pixelHeight = height;
            this.time = time;
            this.minTime = minTime;
            this.maxTime = maxTime;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.startPoint = startPoint;
            this.endPoint = endPoint;
        }

        public int getResultX()
        {
            return resultX;
        }

        public int getResultY()
        {
            return resultY;
        }

        public CrossingCalculator interpolate()
        {
            long startDataPointTime = startPoint.getTime();
            int startDataPointValue = startPoint.getValue();
            long endDataPointTime = endPoint.getTime();
            int endDataPointValue = endPoint.getValue();

            // Linear interpolation in long arithmetic, truncated to int: start (0, 10), end (100,
            // 30) and time 25 give 10 + 25 * 20 / 100 = 15. The two point times must differ, since
            // equal times make the long division throw ArithmeticException; drawSeries only calls
            // this when one time is before the edge and the other at or past it.
            int actualDataValue = (int) (startDataPointValue + (time - startDataPointTime) * (endDataPointValue - startDataPointValue) / (endDataPointTime - startDataPointTime));
            resultX = timeToPixel( time, pixelWidth, minTime, maxTime);
            resultY = valueToPixel(actualDataValue, pixelHeight, minValue, maxValue);

            return this;
        }
    }

    /**
     * Pixel point with a flag that becomes true on the first set call and is never cleared.
     */
    public static class MarkedPoint
    {
        public int x;
        public int y;
        public boolean valid = false;

        public int getX()
        {
            return x;
        }

        public int getY()
        {
            return y;
        }

        public boolean isValid()
        {
            return valid;
        }

        public void set(int x, int y)
        {
            this.x = x;
            this.y = y;
            valid = true;
        }
    }

    public static int timeToPixel(long timestamp, int pixelWidth, long minTime, long maxTime)
    {
        return scaleTime(timestamp, pixelWidth, minTime, maxTime);
    }

    public static int valueToPixel(int dataValue, int pixelHeight, int minValue, int maxValue)
    {
        return scaleValue(dataValue, pixelHeight, minValue, maxValue);
    }

    /**
     * Linear map from [minTime, maxTime] to [0, pixelWidth]: width 300, range 0..3600000 and
     * timestamp 900000 give 75. Timestamps outside the range map outside 0..pixelWidth. A zero
     * range returns 0 rather than dividing by zero.
     */
    public static int scaleTime(long timestamp, int pixelWidth, long minTime, long maxTime)
    {
        long timeRange = maxTime - minTime;
        if (timeRange == 0)
            return 0;
        return (int) (pixelWidth * (timestamp - minTime) / timeRange);
    }

    /**
     * Inverted because canvas y grows downward: minValue maps to pixelHeight and maxValue to 0.
     * Height 200, range 0..100 and value 25 give 200 - 200 * 25 / 100 = 150. A zero range returns
     * 0.
     */
    public static int scaleValue(int dataValue, int pixelHeight, int minValue, int maxValue)
    {
        int valueRange = maxValue - minValue;
        if (valueRange == 0)
            return 0;
        return pixelHeight - pixelHeight * (dataValue - minValue) / valueRange;
    }

    /**
     * Keeps the RGB channels and forces alpha to 128; createGradient uses this as the gradient's
     * top colour.
     */
    public final int withAlpha(int color)
    {
        return Color.argb(128, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Strokes each segment at once with drawLine while building a Path that is later closed down
     * to startFillY and filled. Coordinates are plot-local. -1 in lastPointX and pathStartX means
     * "not set yet". Points are expected in time order, because edge crossings are only checked
     * between neighbours.
     */
    public static void drawSeries(DataSeries series, Canvas canvas, Paint linePaint, Paint fillPaint, int pixelWidth, int pixelHeight, long minTime, long maxTime, int minValue, int maxValue, int startFillX, int startFillY)
    {
        DataSet.Item[] dataPoints = series.getPoints().toArray(new DataSet.Item[0]);
        int lastPointX = -1;
        int lastPointY = -1;
        int pathStartX = -1;
        int pathStartY = -1;
        MarkedPoint lastSeriesPoint = new MarkedPoint();
        MarkedPoint firstSeriesPoint = new MarkedPoint();

        Path path = new Path();

        boolean drewAnything = false;
        for (int i = 0; i < dataPoints.length; ++i)
        {
            DataSet.Item dp = dataPoints[i];
            if (i > 0)
            {
                DataSet.Item previousDP = dataPoints[i - 1];
                // The segment enters the window here. The interpolated point at x = 0 becomes the
                // path start, and later points connect to it. If a right-edge point has already
                // been stored in firstSeriesPoint, the left-edge point goes into lastSeriesPoint
                // instead.
                if (previousDP.getTime() < minTime && dp.getTime() >= minTime)
                {
                    CrossingCalculator cc = new CrossingCalculator(pixelWidth, pixelHeight, minTime, minTime, maxTime, minValue, maxValue, previousDP, dp);
                    cc.interpolate();

                    lastPointX = cc.getResultX();
                    lastPointY = cc.getResultY();
                    pathStartX = lastPointX;
                    pathStartY = lastPointY;

                    if (!firstSeriesPoint.isValid())
                        path.moveTo(lastPointX, lastPointY);
                    else
                    {
                        lastSeriesPoint.set(lastPointX, lastPointY);
                    }
                }
            }

            if (dp.getTime() >= minTime && dp.getTime() <= maxTime)
            {
                int px = timeToPixel(dp.getTime(), pixelWidth, minTime, maxTime);
                int py = valueToPixel(dp.getValue(), pixelHeight, minValue, maxValue);

                // A previous in-window point or left-edge crossing exists, so extend the line.
                // Otherwise this is the first visible point: start the path here and set the
                // fill's left corner to its x.
                if (lastPointX != -1)
                {
                    canvas.drawLine(lastPointX, lastPointY, px, py, linePaint);
                    path.lineTo(px, py);
                    lastPointX = px;
                    lastPointY = py;
                }
                else
                {
                    path.moveTo(px, py);
                    if (pathStartX == -1)
                    {
                        pathStartX = px;
                        startFillX = pathStartX;
                        pathStartY = py;
                    }
                    else
                    {
                        startFillX = px;
                    }
                    lastPointX = px;
                    lastPointY = py;
                }

                firstSeriesPoint.set(px, py);
                lastSeriesPoint.set(px, py);
                drewAnything = true;
            }

            if (i < dataPoints.length - 1)
            {
                DataSet.Item nextDP = dataPoints[i + 1];

                // The segment leaves the window here and is cut at maxTime, which gives x =
                // pixelWidth. If no point has been drawn yet, the edge point is only stored in
                // firstSeriesPoint for the check after the loop.
                if (nextDP.getTime() > maxTime && dp.getTime() <= maxTime)
                {
                    CrossingCalculator cc = new CrossingCalculator(pixelWidth,
                            pixelHeight,
                            maxTime,
                            minTime,
                            maxTime,
                            minValue,
                            maxValue,
                            dataPoints[i],
                            dataPoints[i + 1]);
                    cc.interpolate();

                    int px = cc.getResultX();
                    int py = cc.getResultY();

                    if (lastSeriesPoint.isValid())
                    {
                        canvas.drawLine(lastPointX, lastPointY, px, py, linePaint);
                        path.lineTo(px, py);
                        lastPointX = px;
                        lastPointY = py;
                    }
                    else
                    {
                        firstSeriesPoint.set(px, py);
                    }
                }
            }
        }

        // Handles one segment spanning the whole window with no point inside it. Trace with points
        // a before minTime and b after maxTime: at i = 0 the right-edge point goes into
        // firstSeriesPoint; at i = 1 the left-edge point goes into lastSeriesPoint. Here a single
        // line is then drawn from the left edge to the right edge.
        if (!drewAnything)
        {
            if (lastSeriesPoint.isValid() && firstSeriesPoint.isValid())
            {
                path.moveTo(lastSeriesPoint.getX(), lastSeriesPoint.getY());
                path.lineTo(firstSeriesPoint.getX(), firstSeriesPoint.getY());
                canvas.drawLine(lastSeriesPoint.getX(), lastSeriesPoint.getY(), firstSeriesPoint.getX(), firstSeriesPoint.getY(), linePaint);
                pathStartX = lastSeriesPoint.getX();
                pathStartY = lastSeriesPoint.getY();
                lastPointX = firstSeriesPoint.getX();
            }
        }

        // Close the fill area along the baseline
        path.lineTo(lastPointX, startFillY);
        // startFillX is still the caller's value unless an in-window point started the path
        // without a left-edge crossing.
        path.lineTo(startFillX, startFillY);
        if (pathStartX != -1)
        {
            path.lineTo(pathStartX, pathStartY);
        }
        path.close();

        canvas.drawPath(path, fillPaint);
    }

    /**
     * Stroke width is given in density-independent units and scaled by density.
     */
    public final Paint createStrokePaint(int color, int width, float density)
    {
        Paint p = new Paint();
        p.setColor(color);
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(width * density);

        return p;
    }

    /**
     * Vertical gradient from the half-alpha colour at y = 0 to the full colour at y = height;
     * MIRROR reflects it beyond that span.
     */
    public final LinearGradient createGradient(int height, int color)
    {
        return new LinearGradient(0, 0, 0, height, withAlpha(color), color, Shader.TileMode.MIRROR);
    }

    public void drawChart(final Context context, Canvas canvas, int width, int height, long minTime, long maxTime, int minValue, int maxValue, float zoomLevel, float density, DataSeries primarySeries, DataSeries secondarySeries)
    {
        Paint borderPaint = createStrokePaint(gridColor, 1, density);
        Paint markerPaint = createStrokePaint(markerColor, 2, density);
        Paint primaryLinePaint = createStrokePaint(primaryLineColor, 2, density);
        Paint secondaryLinePaint = createStrokePaint(secondaryLineColor, 2, density);
        Paint dayLinePaint = createStrokePaint(dayLineColor, 1, density);

        Paint gridPaint = createStrokePaint(gridColor, 1, density);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{1 * density, 2 * density}, 1));

        Paint primaryFillPaint = new Paint();
        primaryFillPaint.setAntiAlias(true);
        primaryFillPaint.setColor(primaryFillColor);
        primaryFillPaint.setStyle(Paint.Style.FILL);
        primaryFillPaint.setShader(createGradient(height, primaryFillColor));

        Paint secondaryFillPaint = new Paint();
        secondaryFillPaint.setAntiAlias(true);
        secondaryFillPaint.setColor(secondaryFillColor);
        secondaryFillPaint.setStyle(Paint.Style.FILL);
        secondaryFillPaint.setShader(createGradient(height, secondaryFillColor));

        Paint labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(12.0f * density);
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        Rect labelSize = new Rect();
        // The label column width is measured from the sample text "100% ".
        labelPaint.getTextBounds("100% ", 0, 5, labelSize);

        final float labelPadding = 5 * density;
        final int labelColumnWidth = (int) (labelSize.width() + labelPadding);
        final int labelHeight = (int) (5 * density + labelSize.height());

        // Example: width 1080, density 3 and paddings of 10 each give 1080 - 60 -
        // labelColumnWidth.
        plotWidth = (int) (width - (padRight + padLeft) * density) - labelColumnWidth;
        plotHeight = (int) (height - (padBottom + padTop) * density) - (labelHeight);

        float x0 = padLeft * density;
        float y0 = padTop * density;
        float plotLeft = labelColumnWidth + x0;
        canvas.drawRect(plotLeft, y0, plotLeft + plotWidth, y0 + plotHeight, borderPaint);

        long halfRange = (maxTime - minTime) / 2;

        // The visible window stays centred on the data range, with half-width halfRange /
        // zoomLevel. Example: 0..3600000 at zoom 2 gives 900000..2700000.
        double avg = minTime + halfRange;
        double zoomedRange = halfRange / (double) zoomLevel;

        double From = avg - zoomedRange;
        double To = avg + zoomedRange;

        long leftTime = (long) From;
        long rightTime = (long) To;

        // Plot-local y of minValue, which is plotHeight (the plot's bottom edge) unless the value
        // range is zero.
        int baselineY = scaleValue(minValue, plotHeight, minValue, maxValue);

        // Within the window, leftTime scales to 0 and rightTime to plotWidth, so these are the
        // plot's left and right edges in canvas coordinates.
        int minTimeX =  (int) (scaleTime(leftTime, plotWidth, leftTime, rightTime) + x0 + labelColumnWidth);
        int maxTimeX =  (int)  (scaleTime(rightTime, plotWidth, leftTime, rightTime) + x0 + labelColumnWidth);

        // At least 1, so the loop below advances even when maxValue - minValue is under 10.
        int verStep = Math.max(1, (maxValue - minValue) / 10);

        // Counts from 0 rather than minValue. Lines at 0 and maxValue are skipped, and text is
        // shifted down by half its height to sit centred on each line. With 0..100 this gives
        // verStep 10, eleven labels from 0% to 100%, and nine dashed lines.
        for (int i = 0; i <= maxValue; i = i + verStep)
        {
            int valueY = (int) (scaleValue(i, plotHeight, minValue, maxValue) + y0);

            if (i != 0 && i != maxValue)
                canvas.drawLine(minTimeX, valueY, maxTimeX, valueY, gridPaint);

            canvas.drawText(i + "%", plotLeft - labelPadding, valueY + labelSize.height() / 2.0f, labelPaint);
        }

        // Vertical grid lines every 15 minutes
        long firstStep = leftTime / 900000 * 900000;
        long step = firstStep + 900000;

        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Label width is estimated by formatting the current time, then widened by 12/8 to give
        // each label room.
        String sampleLabel = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
        labelPaint.getTextBounds(sampleLabel, 0, sampleLabel.length(), labelSize);
        int labelWidthReference = labelSize.width() * 12 / 8;
        int stepCount = (int) ((rightTime - step) / 900000);
        // Number of 15-minute steps one label needs. Example: plotWidth 900 and stepCount 12 give
        // 75 px per step; a reference width of 150 gives 2.0, so isMajorTick picks :00 and :30.
        float stepsPerLabelGap = (float) labelWidthReference / (stepCount != 0 ? plotWidth / stepCount : 1);

        Calendar calendar = Calendar.getInstance();

        // One and a half steps past firstStep, so the first tick (firstStep + 900000) never gets a
        // label, while later ticks can.
        long labelThreshold = firstStep + 1350000;
        int previousDayOfMonth = -1;
        for (long i = step; i < rightTime; i = i + 900000)
        {
            calendar.setTimeInMillis(i);
            int dataStepX = (int) (scaleTime(i, plotWidth, leftTime, rightTime) + x0 + labelColumnWidth);

            boolean dayChanged = false;
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            // The first tick has no previous day and never counts as a day change.
            if (previousDayOfMonth != -1)
            {
                if (dayOfMonth != previousDayOfMonth)
                    dayChanged = true;
                else
                    dayOfMonth = previousDayOfMonth;
            }

            Paint paintToUse = gridPaint;

            boolean majorStep = isMajorTick(calendar, stepsPerLabelGap);

            // A day change uses the marker paint, a major tick uses the day-line paint, and all
            // other ticks keep the dashed grid paint.
            if (dayChanged)
                paintToUse = markerPaint;
            else if (majorStep)
                paintToUse = dayLinePaint;

            canvas.drawLine(dataStepX, y0, dataStepX, y0 + plotHeight, paintToUse);

            if (i > labelThreshold)
            {
                String label;
                if (dayChanged)
                    label = DateUtils.formatDateTime(context, i, DateUtils.FORMAT_SHOW_WEEKDAY);
                else
                    label = DateUtils.formatDateTime(context, i, DateUtils.FORMAT_SHOW_TIME);

                // Labels are drawn only on major ticks, so a day-change tick that is not major
                // gets its line but no weekday label.
                if (majorStep)
                {
                    canvas.drawText(label, dataStepX, y0 + plotHeight + labelHeight, labelPaint);
                    labelPaint.getTextBounds(label, 0, label.length(), labelSize);
                }
            }
            previousDayOfMonth = dayOfMonth;

        }

        // Series coordinates are plot-local, so the origin moves to the plot's top-left corner and
        // restore undoes this. The secondary series is drawn second and so appears over the
        // primary one. Both use the zoomed leftTime..rightTime window, and -1 lets drawSeries
        // choose the fill's left corner.
        canvas.save();

        canvas.translate(plotLeft, y0);
        drawSeries(primarySeries, canvas, primaryLinePaint, primaryFillPaint, plotWidth, plotHeight, leftTime, rightTime, minValue, maxValue, -1, baselineY);
        drawSeries(secondarySeries, canvas, secondaryLinePaint, secondaryFillPaint, plotWidth, plotHeight, leftTime, rightTime, minValue, maxValue, -1, baselineY);

        canvas.restore();
    }

    /**
     * A larger stepsPerLabelGap means a more crowded axis, so major ticks get sparser: 5.0 passes
     * the > 4 test and marks even hours at :00, while 0.5 marks every quarter hour. Hours come
     * from the Calendar's time zone.
     */
    public final boolean isMajorTick(Calendar calendar, float stepsPerLabelGap)
    {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        boolean majorStep = false;

        if(stepsPerLabelGap > 16.0f)
            majorStep = (hour % 8) == 0 && minute == 0;
        else if(stepsPerLabelGap > 12.0f)
            majorStep = (hour % 6) == 0 && minute == 0;
        else if(stepsPerLabelGap > 8.0f)
            majorStep = (hour % 4) == 0 && minute == 0;
        else if(stepsPerLabelGap > 4.0f)
            majorStep = (hour % 2) == 0 && minute == 0;
        else if(stepsPerLabelGap > 2.5f)
            majorStep = minute == 0;
        else if(stepsPerLabelGap >= 1.0f)
            majorStep = minute == 0 || minute == 30; // 30 min intervals
        else
            majorStep = minute == 0 || minute == 15 || minute == 30 || minute == 45; // 15 min intervals

        return majorStep;
    }
}
