package net.garvotec.android.commons.charting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.format.DateUtils;

import java.util.Calendar;

/**
 * Each render overwrites chartAreaWidth and chartAreaHeight, so an instance reports the size from
 * its most recent render.
 */
public class LineChartRenderer {

    /**
     * A TAG for logging purposes, so that we seek for sthing in logcat application
     */
    public static final String LOG_TAG = "LineChartRenderer";

    /**
     * Number of milliseconds for 1/4 hr
     */
    private static final long FIFTEEN_MINUTES = DateUtils.MINUTE_IN_MILLIS * 15;

    //Paddings and sizes of the chart parts
    private int chartAreaPaddingTop = 20;
    private int chartAreaPaddingLeft = 10;
    private int chartAreaPaddingBottom = 20;
    private int chartAreaPaddingRight = 10;
    private int chartAreaWidth;
    private int chartAreaHeight;

    //Colors used for rendering
    private int chartRectColor = 0x30FFFFFF;
    /**
     * Colors are ARGB ints; for example 0x30FFFFFF is white at alpha 0x30.
     */
    private int boldLineColor = 0x90FFFFFF;
    private int labeledXAxisColor = 0x20FFFFFF;
    private int mainColor = 0xff33b5e5;
    private int mainAreaColor = 0x5033b5e5;
    private int estimationAreaColor = 0x3033b5e5;
    private int estimationMainColor = 0x5033b5e5;
    private int labelColor = Color.WHITE;

    /**
     * Sets padding in top of the chart area.
     * @param chartAreaPaddingTop padding in dp
     */
    public void setChartAreaPaddingTop(int chartAreaPaddingTop) {
        this.chartAreaPaddingTop = chartAreaPaddingTop;
    }

    /**
     * Renders line chart in specified width and height.
     *
     * @param context  android context
     * @param canvas canvas to draw upon
     * @param width    chart width
     * @param height   chart height
     * @param timeMin  the oldest time chart should display
     * @param timeMax  the latest time chart should display
     * @param rangeMin the smallest value chart should display
     * @param rangeMax the biggest value the chart should display
     * @param scaleFactor zoom factor applied to the displayed time window
     * @param density  display density scaling factor
     * @param dataSet data set to be rendered
     * @param predictionSet estimation set to be rendered
     */
    public void render(Context context, Canvas canvas,
                       int width, int height,
                       long timeMin, long timeMax, int rangeMin,
                       int rangeMax, float scaleFactor, float density,
                       DataSet dataSet,
                       DataSet predictionSet
    ) {
        //create paints
        Paint chartRectPaint = createPaint(chartRectColor, 1, density);
        Paint boldLinePaint = createPaint(boldLineColor, 2, density);
        Paint linePaint = createPaint(mainColor, 2, density);
        Paint estimationLinePaint = createPaint(estimationMainColor, 2, density);

        Paint labeledXAxisPaint = createPaint(labeledXAxisColor, 1, density);

        Paint xAxisPaint = createPaint(chartRectColor, 1, density);
        xAxisPaint.setPathEffect(new DashPathEffect(new float[]{1 * density, 2 * density}, 1));

        //create fill paint
        Paint areaPaint = new Paint();
        areaPaint.setAntiAlias(true);
        areaPaint.setColor(mainAreaColor);
        areaPaint.setStyle(Paint.Style.FILL);

        //create fill paint
        Paint estimationAreaPaint = new Paint();
        estimationAreaPaint.setAntiAlias(true);
        estimationAreaPaint.setColor(this.estimationAreaColor);
        estimationAreaPaint.setStyle(Paint.Style.FILL);

        Paint axisLabelPaint = new Paint();
        axisLabelPaint.setAntiAlias(true);
        axisLabelPaint.setColor(labelColor);

        axisLabelPaint.setTextSize(12 * density);
        axisLabelPaint.setTextAlign(Paint.Align.RIGHT);

        Rect bounds = new Rect();

        // Measures the widest percent label so the left margin can hold any y-axis label.
        axisLabelPaint.getTextBounds("100% ", 0, 5, bounds);

        final float labelDistanceSquaredDensityMin = 5 * density;
        int labelDistance = (int) (bounds.width() + labelDistanceSquaredDensityMin);
        int labelBaselineDistance = (int) (bounds.height() + labelDistanceSquaredDensityMin);

        // Example: width 300, density 2, left and right padding 10 each gives 300 - 40 -
        // labelDistance.
        chartAreaWidth = (int) (width - (chartAreaPaddingRight + chartAreaPaddingLeft) * density) - labelDistance;
        chartAreaHeight = (int) (height - (chartAreaPaddingTop + chartAreaPaddingBottom) * density) - labelBaselineDistance;

        final float chartAreaPaddingTopDensityMin = chartAreaPaddingTop * density;
        final float chartAreaPaddingLeftDensityMin = chartAreaPaddingLeft * density;

        //draw chart rectangle
        canvas.drawRect(labelDistance + chartAreaPaddingLeftDensityMin,
                chartAreaPaddingTopDensityMin,
                labelDistance + chartAreaPaddingLeftDensityMin + chartAreaWidth,
                chartAreaHeight + chartAreaPaddingTopDensityMin, chartRectPaint
        );

        // calculate the start and end of the graph

        long timeRange = timeMax - timeMin;

        long timeCenter = timeMin + (timeRange / 2);

        // Zooms around the centre of the window. For example, timeMin 0, timeMax 4 h and
        // scaleFactor 2 give a centre of 2 h and a half-width of 1 h, so the window is 1 h to 3 h.
        // A scaleFactor above 1 narrows the window.
        long trueMin = timeCenter - (long) ((timeRange / 2) / (double) scaleFactor);

        long trueMax = timeCenter + (long) ((timeRange / 2) / (double) scaleFactor);

        // drawDataSet receives a copy of this value, so changes made inside it do not come back
        // here.
        int fillStartX = -1;

        //y coordinate of the bottom of the chart, used as the base of the fill area
        final int yZeroLevel = calcY(rangeMin, chartAreaHeight, rangeMin, rangeMax);

        //calc X value for zero and max graph width
        int xZeroLevel = (int) (calcX(trueMin, chartAreaWidth, trueMin, trueMax) + chartAreaPaddingLeftDensityMin + labelDistance);
        int xMaxLevel = (int) (calcX(trueMax, chartAreaWidth, trueMin, trueMax) + chartAreaPaddingLeftDensityMin + labelDistance);


        //draw separators
        int stepY = Math.max(1, (rangeMax - rangeMin) / 10);

        // Labels run from 0, not from rangeMin, up to rangeMax in steps of stepY, which is the
        // value span divided by 10 and at least 1. With 0..100 the labels are 0, 10, ..., 100.
        for (int i = 0; i <= rangeMax; i += stepY) {

            int y = (int) (calcY(i, chartAreaHeight, rangeMin, rangeMax) + chartAreaPaddingTopDensityMin);
            // At 0 and rangeMax no dashed line is drawn, because those levels fall on the
            // rectangle's edges when rangeMin is 0.
            if (!(i == 0 || i == rangeMax)) {
                canvas.drawLine(xZeroLevel, y, xMaxLevel, y, xAxisPaint);

                // y values are in percents
            }
            // The label is right-aligned to end 5 dp left of the chart, and shifted by half the
            // text height so it centres on the grid line.
            canvas.drawText("" + i + "%", (labelDistance + chartAreaPaddingLeftDensityMin) - labelDistanceSquaredDensityMin, (bounds.height() / 2) + y, axisLabelPaint);
        }


        //first 15 minutes boundary after the start of the window
        final long startTime = (trueMin / FIFTEEN_MINUTES * FIFTEEN_MINUTES) + FIFTEEN_MINUTES;

        // The first grid line is the next 15-minute boundary strictly after trueMin. For example,
        // 10:07 and 10:00 both give 10:15.
        axisLabelPaint.setTextAlign(Paint.Align.CENTER);
        // The current time is formatted only to measure a typical time label.
        String testDate = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);

        axisLabelPaint.getTextBounds(testDate, 0, testDate.length(), bounds);

        final int minDateWidth = (bounds.width() * 12) / 8;

        // When the window is shorter than one tick, tickWidth falls back to 1 to avoid dividing by
        // zero. If there are more ticks than pixels, tickWidth becomes 0 and the float division
        // gives Infinity, which selects the sparsest labelling.
        int numberOfTicks = (int) ((trueMax - startTime) / FIFTEEN_MINUTES);
        int tickWidth;
        if (numberOfTicks != 0) {
            tickWidth = chartAreaWidth / numberOfTicks;
        } else {
            tickWidth = 1;
        }

        // This is the number of grid spacings one label needs. For example, a 60 px label over 20
        // px ticks gives 3, so labels go on the hour.
        float sepsInXaxis = ((float) minDateWidth) / tickWidth;

        Calendar cal = Calendar.getInstance();

        // day of a month
        int lastDate = -1;

        // Only the first grid line is at or below midPoint, so the first line never gets a label.
        long midPoint = startTime + FIFTEEN_MINUTES / 2;

        //draw 15 minutes grid
        for (long i = startTime; i < trueMax; i += FIFTEEN_MINUTES) {

            // Day changes are detected in the default time zone. A change draws a bold line and
            // labels it with the weekday instead of the time.
            cal.setTimeInMillis(i);

            int currentDate = cal.get(Calendar.DAY_OF_MONTH);
            String date = null;
            boolean printDate = false;

            if (lastDate == -1) {
                lastDate = currentDate;
            } else if (currentDate != lastDate) {
                printDate = true;
                lastDate = currentDate;
            }

            int xPoint = (int) (chartAreaPaddingLeftDensityMin + calcX(i, chartAreaWidth, trueMin, trueMax) + labelDistance);

            boolean labeledGrid = displayLabel(cal, sepsInXaxis);

            // A day change takes precedence over a labelled line, which takes precedence over a
            // plain dashed line.
            canvas.drawLine(xPoint, chartAreaPaddingTopDensityMin, xPoint, chartAreaPaddingTopDensityMin + chartAreaHeight, printDate ? boldLinePaint
                    : labeledGrid ? labeledXAxisPaint : xAxisPaint);

            // no label for the first grid line
            if (i > midPoint) {
                if (printDate) {
                    date = DateUtils.formatDateTime(context, i, DateUtils.FORMAT_SHOW_WEEKDAY);
                } else {
                    date = DateUtils.formatDateTime(context, i, DateUtils.FORMAT_SHOW_TIME);
                }

                if (labeledGrid) {
                    canvas.drawText(date, xPoint, chartAreaHeight + chartAreaPaddingTopDensityMin + labelBaselineDistance, axisLabelPaint);
                    axisLabelPaint.getTextBounds(date, 0, date.length(), bounds);
                }
            }
        }

        // The translation lets drawDataSet work in chart-local coordinates, where yZeroLevel was
        // computed without the top padding. restore keeps the translation from reaching the
        // caller's canvas.
        canvas.save();
        canvas.translate(labelDistance + chartAreaPaddingLeftDensityMin, chartAreaPaddingTopDensityMin);

        drawDataSet(dataSet, canvas, linePaint, areaPaint, this.chartAreaWidth, this.chartAreaHeight, trueMin, trueMax, rangeMin, rangeMax, fillStartX, yZeroLevel, "###");
        drawDataSet(predictionSet, canvas, estimationLinePaint, estimationAreaPaint, this.chartAreaWidth, this.chartAreaHeight, trueMin, trueMax, rangeMin, rangeMax, -1, yZeroLevel, "@@@");

        canvas.restore();
    }


    /**
     * Chooses the label interval from how many grid spacings a label needs. Values above 16 label
     * every 8 h, above 12 every 6 h, above 8 every 4 h, above 4 every 2 h and above 2.5 every
     * hour. Values below 1 label every 15 min, and anything else every 30 min.
     */
    private boolean displayLabel(Calendar c, float sepsInDates) {

        boolean  result = true;

        int hour = c.get(Calendar.HOUR_OF_DAY);

        int minute = c.get(Calendar.MINUTE);

        if (sepsInDates > 16) {
            // 8hr
            result = !( hour % 8 != 0 || minute != 0);
        } else if (sepsInDates > 12) {
            //6hr
            result = !( hour % 6 != 0 || minute != 0);
        } else if (sepsInDates > 8) {
            //4hr
            result = !( hour % 4 != 0 || minute != 0);
        } else if (sepsInDates > 4) {
            //2hr
            result = !( hour % 2 != 0 || minute != 0);
        } else if (sepsInDates > 2.5) {
            result = !( minute != 0);
        } else if (sepsInDates < 1) {
            result = !( minute != 0 && minute != 15 && minute != 30 && minute != 45);
        } else {
            result= !( minute != 0 && minute != 30);
        }

        return result;
    }

    /**
     * Draws the graph
     * @param dataSet data set for the graph to be drawn from
     * @param canvas canvas to draw upon
     * @param linePaint paint to draw the line with
     * @param areaPaint paint to draw the fill area
     * @param chartAreaWidth chart width
     * @param chartAreaHeight chart height
     * @param minStart the oldest time
     * @param maxTime the latest time time
     * @param rangeMin the lowest value display
     * @param rangeMax the highest value to display
     * @param fillStartX x coordinate where the fill area starts
     * @param yZeroLevel zero level for the graph
     */
    private static void drawDataSet(DataSet dataSet, Canvas canvas, Paint linePaint, Paint areaPaint,  int chartAreaWidth, int chartAreaHeight, long minStart, long maxTime, int rangeMin, int rangeMax, int fillStartX, int yZeroLevel, String logPrefix) {

        // Items arrive in time order from the set. Points inside the window are joined directly.
        // Segments crossing an edge are cut at that edge by interpolation, and the area below the
        // line is filled down to yZeroLevel.
        int lastX = -1;
        int lastY = -1;

        int minXValue = -1;
        int minYValue = -1;

        int firstX;
        int firstY;

        DataSet.Item[] items = dataSet.getItems().toArray(new DataSet.Item[dataSet.getItems().size()]);

        final PointHolder firstPointHolder = new PointHolder();
        final PointHolder lastPointHolder = new PointHolder();

        Path path = new Path();

        boolean regularPointExists = false;

        //render only data set values together with one value touching outside or inside of the bounds
        for (int i = 0; i < items.length; i++) {
            DataSet.Item item;

            item = items[i];

            // The entry edge is checked before the point itself so the line starts at x = 0.
            if (i > 0 ) {
                //calculate point for left border so that we draw line from left border
                if (/*the previous is older than start of the display window*/ items[i-1].getTime() < minStart && item.getTime() >= minStart) {

                    //calculate the true y value of this point which is not present in the file
                    //we use linear interpolation, this is usable only because we know there will
                    // be no timewarping
                    ApproximateValue approximation = new ApproximateValue(chartAreaWidth, chartAreaHeight, minStart, minStart, maxTime, rangeMin, rangeMax, items[i - 1], item).invoke();

                    lastX = approximation.getLastX();
                    lastY = approximation.getLastY();

                    minXValue = lastX;
                    minYValue = lastY;

                    // If a segment spans the whole window, its right-edge point was already stored
                    // in lastPointHolder at the previous index. The left-edge point is then saved
                    // as the first point, and the two are joined after the loop.
                    if (!lastPointHolder.isSomethingRegistered()) {
                        //we don't have last point yet, so lets use this as last point
                        path.moveTo(lastX, lastY);
                    }
                    else {
                        //we don't have start point yet, so lets save this as start (first) point
                        firstPointHolder.register(minXValue, minYValue);
                    }
                }
            }
            // Both window ends are inclusive.
            if (item.getTime() >= minStart && item.getTime() <= maxTime) {

                //standard point rendering
                final int xValue = calcX(item.getTime(), chartAreaWidth, minStart, maxTime);

                final int yValue = calcY(item.getValue(), chartAreaHeight, rangeMin, rangeMax);

                if (lastX != -1) {
                    canvas.drawLine(lastX, lastY, xValue, yValue, linePaint);

                    path.lineTo(xValue, yValue);
                }
                else {
                    //this is first point which is after window beginning, therefore it is new start point
                    fillStartX = xValue;

                    path.moveTo(fillStartX, yValue);

                    if (minXValue == -1) {
                        minXValue = xValue;
                        minYValue = yValue;
                    }
                }

                lastX = xValue;
                lastY = yValue;

                lastPointHolder.register(lastX, lastY);
                firstPointHolder.register(lastX, lastY);

                regularPointExists = true;

            }

            // The exit edge is checked after the point so the line ends exactly at maxTime.
            if (i < items.length - 1) {
                //calculate point left of the right border so that we draw line enough to it
                if (/*next is newer than end of the display window*/ items[i+1].getTime() > maxTime && item.getTime() <= maxTime) {
                    final ApproximateValue approximation = new ApproximateValue(chartAreaWidth, chartAreaHeight, maxTime, minStart, maxTime, rangeMin, rangeMax, items[i], items[i + 1]).invoke();

                    firstX = approximation.getLastX();
                    firstY = approximation.getLastY();

                    // firstPointHolder is empty only when the item lies before minStart, which
                    // means the segment spans the window.
                    if (firstPointHolder.isSomethingRegistered()) {
                        canvas.drawLine(lastX, lastY, firstX, firstY, linePaint);
                        lastX = firstX;
                        lastY = firstY;

                        path.lineTo(lastX, lastY);
                    }
                    else {
                        lastPointHolder.register(firstX, firstY);
                    }
                }

            }

        }

        // A single segment crosses the whole window with no item inside it.
        if (!regularPointExists && firstPointHolder.isSomethingRegistered() && lastPointHolder.isSomethingRegistered()) {
            path.moveTo(firstPointHolder.getX(), firstPointHolder.getY());
            path.lineTo(lastPointHolder.getX(), lastPointHolder.getY());

            canvas.drawLine(firstPointHolder.getX(), firstPointHolder.getY(), lastPointHolder.getX(), lastPointHolder.getY(), linePaint);

            minXValue = firstPointHolder.getX();
            minYValue = firstPointHolder.getY();

            lastX = lastPointHolder.getX();
            lastY = lastPointHolder.getY();
        }

        // These steps close the fill: down to the baseline under the last point, left along the
        // baseline, then up to the first point.
        path.lineTo(lastX, yZeroLevel);

        path.lineTo(fillStartX, yZeroLevel);

        if (minXValue != -1) {
            path.lineTo(minXValue, minYValue);
        }
        path.close();

        canvas.drawPath(path, areaPaint);
    }

    /**
     * The stroke width is given in dp and scaled by density.
     */
    private Paint createPaint(int color, int strokeWidth, float density) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * density);
        return paint;
    }

    /**
     * Calculates y coordinate from value
     * <p/>
     * <p/>
     * <p/>
     * | 0
     * height -------
     * | - y
     * - * ---- rangeMax (120%)
     * |   *
     * |     *  -
     * | -       *
     * |             - * ---- value (y)
     * |                   *
     * 0 ---------------------------------> width
     * 0                               rangeMax
     *
     * @param y          value for which to calculate y coordinate
     * @param height     height of the structure which should contain y as y coordinate
     * @param rangeMin   lowest value of the viewing area
     * @param rangeMax   range of values for the viewing area
     * @return y coordinate = calculated y value (top is zero)
     */
    private static int calcY(int y, int height, int rangeMin, int rangeMax) {
        int rangeDifference = rangeMax - rangeMin;

        if (rangeDifference == 0) {
            return 0;
        }

        // Top is zero: rangeMin maps to height and rangeMax maps to 0. For example, with height
        // 200 and range 0..100, a value of 25 gives 150. An empty range maps everything to 0.
        return height -(y - rangeMin) * height / rangeDifference;
    }

    /**
     * Calculates x coordinate from value
     * <p/>
     * |
     * |
     * |
     * |
     * |
     * |
     * |----------------------------------
     * 0                               x
     *
     * @param x         x value of which to calculate x coordinate
     * @param width     width of the structure which should contain x coordinate
     * @param timeMin   time at the left edge
     * @param timeMax   length of the maximum value of x
     * @return x coordinate, 0 when the time window is empty
     */
    private static int calcX(long x, int width, long timeMin, long timeMax) {
        long xDifference = timeMax - timeMin;

        if (xDifference == 0) {
            return 0;
        }

        // The product is computed in long. Example: width 400, window 0..3600000 and x 900000 give
        // 100. Times outside the window give coordinates below 0 or above width.
        return (int) ((width * (x - timeMin)) / xDifference);
    }

    /**
     * Gets line chart width
     *
     * @return chart width
     */
    public int getChartAreaWidth() {
        return chartAreaWidth;
    }

    public void setChartAreaPaddingBottom(int chartAreaPaddingBottom) {
        this.chartAreaPaddingBottom = chartAreaPaddingBottom;
    }

    public int getChartRectColor() {
        return chartRectColor;
    }

    public void setChartRectColor(int chartRectColor) {
        this.chartRectColor = chartRectColor;
    }

    public int getBoldLineColor() {
        return boldLineColor;
    }

    public void setBoldLineColor(int boldLineColor) {
        this.boldLineColor = boldLineColor;
    }

    public int getLabeledXAxisColor() {
        return labeledXAxisColor;
    }

    public void setLabeledXAxisColor(int labeledXAxisColor) {
        this.labeledXAxisColor = labeledXAxisColor;
    }

    public int getMainColor() {
        return mainColor;
    }

    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
    }

    public int getMainAreaColor() {
        return mainAreaColor;
    }

    public void setMainAreaColor(int mainAreaColor) {
        this.mainAreaColor = mainAreaColor;
    }

    public int getEstimationAreaColor() {
        return estimationAreaColor;
    }

    public void setEstimationAreaColor(int estimationAreaColor) {
        this.estimationAreaColor = estimationAreaColor;
    }

    public int getEstimationMainColor() {
        return estimationMainColor;
    }

    public void setEstimationMainColor(int estimationMainColor) {
        this.estimationMainColor = estimationMainColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }


    /**
     * Records a point plus a flag saying whether one has been set. Before register, the
     * coordinates are 0.
     */
    private static class PointHolder {
        boolean mSomethingRegistered;

        private int x;
        private int y;

        {
            mSomethingRegistered = false;
        }

        boolean isSomethingRegistered() {
            return mSomethingRegistered;
        }

        PointHolder(){
            mSomethingRegistered =  false;
        }

        void register(int x, int y) {
            this.x = x;
            this.y = y;
            mSomethingRegistered = true;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    /**
     * Interpolates a value at time between two items and maps it into chart coordinates. The
     * getters return 0 until invoke is called.
     */
    private static class ApproximateValue {

        private int lastX;
        private int lastY;
        private int chartAreaWidth;
        private int chartAreaHeight;
        private long time;
        private final long timeMin;
        private long timeMax;
        private int rangeMin;
        private int rangeMax;
        private DataSet.Item previousItem;
        private DataSet.Item item;

        public ApproximateValue(int chartAreaWidth, int chartAreaHeight, long time, long timeMin, long timeMax, int rangeMin, int rangeMax, DataSet.Item previousItem, DataSet.Item item) {
            this.chartAreaWidth = chartAreaWidth;
            this.chartAreaHeight = chartAreaHeight;
            this.time = time;
            this.timeMin = timeMin;
            this.timeMax = timeMax;
            this.rangeMin = rangeMin;
            this.rangeMax = rangeMax;
            this.previousItem = previousItem;
            this.item = item;
        }

        public int getLastX() {
            return lastX;
        }

        public int getLastY() {
            return lastY;
        }

        public ApproximateValue invoke() {

            long previousTime = previousItem.getTime();
            int previousValue = previousItem.getValue();

            long itemTime = item.getTime();
            int itemValue = item.getValue();

            // Integer linear interpolation, truncated toward zero. Example: (0, 20) and (100, 60)
            // at time 25 give 20 + 25 * 40 / 100 = 30. The two items never share a time, because
            // the set keeps one item per timestamp.
            int interpolatedValue = (int) (previousValue + (time - previousTime) * (itemValue - previousValue) / (itemTime - previousTime));

            lastX = calcX(time, chartAreaWidth, timeMin, timeMax);
            lastY = calcY(interpolatedValue, chartAreaHeight, rangeMin, rangeMax);
            return this;
        }
    }


}
