/*
 * A View that shows a time window from timeMin to timeMax over a fixed y range, and passes both
 * ranges, a zoom factor and two DataSeries to TimeChartRenderer on every draw. Each touch event
 * goes first to a ScaleGestureDetector, whose listener only changes scaleFactor; while a pinch is
 * in progress, any drag is ended. Otherwise a drag takes a snapshot of the start x, window start
 * and span, and each move or up event rebuilds the window from that snapshot through panByTouch
 * and then requests a redraw. The setters pass colors and padding on to the renderer. The data
 * starts out as fixed sample points around the current time.
 */
package net.garvotec.android.commons.charting;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import ui.chart.DataSeries;
import ui.chart.TimeChartRenderer;

/**
 * Time chart of the battery level and its prediction, panned by dragging and zoomed by pinching.
 */
public class LineChartComponent extends View {
  /**
   * Draws everything, and supplies the plot width that panByTouch uses to turn pixels into time.
   */
  public TimeChartRenderer                          renderer          = new TimeChartRenderer();
  public DataSeries                                 batteryDataSet;
  public DataSeries                                 predictionDataSet;
  /**
   * True from the start of a drag until up, cancel or a pinch; a move that arrives while it is
   * false starts a new drag at that point.
   */
  public boolean                                    interacting;
  public long                                       timeMax;
  public long                                       timeMin;
  public int                                        rangeMax;
  public int                                        rangeMin;
  public ScaleGestureDetector                       scaleDetector;
  /**
   * Divides the panned time, so a higher zoom moves less time per pixel; the two-argument
   * setDisplayedRange resets it to 2.
   */
  public float                                      scaleFactor       = 2.0f;
  public float                                      downX;
  /**
   * Snapshot taken when a drag starts; panByTouch always measures from it, so the pan does not
   * build up across move events.
   */
  public long                                       dragStartTimeMin;
  public long                                       dragSpan;
  public float                                      lastX;
  public boolean moved;
  public static float                               minScaleFactor    = 1.0f;
  public static float                               maxScaleFactor    = 20.0f;
  public boolean touchProcessingDisabled = false;
  /**
   * Set to timeMax minus the wall clock by every pan or setDisplayedRange; initChart sets it
   * during construction.
   */
  public Long                                       currentTimeOffset = null;

  public interface RangeScaleChangedListener {

  }

  public LineChartComponent(final Context context) {
    super(context);
    initChart();
  }

  public LineChartComponent(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    initChart();
  }

  public LineChartComponent(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    initChart();
  }

  public final void disallowParentIntercept() {
    getParent().requestDisallowInterceptTouchEvent(true);
  }

  /**
   * Called by every constructor; builds the pinch detector and the sample data, then opens a
   * 55-minute window with zoom 2.
   */
  public final void initChart() {
    scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    // battery data set
    batteryDataSet = new DataSeries();
    final long currentTimeMs = System.currentTimeMillis();
    // x, y
    batteryDataSet.add(currentTimeMs, 88);
    // 60000L is one minute in milliseconds, and the L keeps the product in long: 5 * 60000L =
    // 300000 ms.
    batteryDataSet.add(currentTimeMs - (5 * 60000L), 87);
    batteryDataSet.add(currentTimeMs - (10 * 60000L), 85);

    batteryDataSet.add(currentTimeMs - (15 * 60000L), 84);
    batteryDataSet.add(currentTimeMs - (20 * 60000L), 80);
    batteryDataSet.add(currentTimeMs - (25 * 60000L), 70);
    batteryDataSet.add(currentTimeMs - (30 * 60000L), 50);
    batteryDataSet.add(currentTimeMs - (35 * 60000L), 30);
    batteryDataSet.add(currentTimeMs - (50 * 60000L), 0);
    // battery prediction data set
    predictionDataSet = new DataSeries();
    // x, y
    predictionDataSet.add(currentTimeMs, 88);
    predictionDataSet.add(currentTimeMs + (45 * 60000L), 98);

    setDisplayedRange(currentTimeMs - (30 * 60000L), currentTimeMs + (25 * 60000L));
    setYScaleRange(0, 100);

  }

  /**
   * @return the touchProcessingDisabled
   */
  public boolean isTouchProcessingDisabled() {
    return touchProcessingDisabled;
  }

  public DataSeries getBatteryDataSet() {
    return batteryDataSet;
  }

  public long getCurrentTimeOffset() {
    return currentTimeOffset;
  }

  public int getRangeMax() {
    return rangeMax;
  }

  public int getRangeMin() {
    return rangeMin;
  }

  public float getScaleFactor() {
    return scaleFactor;
  }

  public long getTimeMax() {
    return timeMax;
  }

  public long getTimeMin() {
    return timeMin;
  }

  public void startInteraction() {
    this.interacting = true;
  }

  public void stopInteraction() {
    this.interacting = false;
  }

  /**
   * The window span stays at dragSpan, and only its start moves. Example: span 3,300,000 ms, plot
   * width 1000 px, zoom 2, finger moved 200 px to the left gives deltaX 200 and
   * 3,300,000*200/1000/2 = 330,000 ms, so the window moves 5.5 minutes later; moving the finger
   * right moves it earlier.
   */
  public final void panByTouch(final MotionEvent event) {
    lastX = event.getX();
    float deltaX = downX - lastX;
    // Computed in float; the cast below truncates toward zero.
    float deltaTime = dragSpan * deltaX / renderer.getPlotWidth() / scaleFactor;
    timeMin = dragStartTimeMin + (long) deltaTime;
    timeMax = timeMin + dragSpan;
    currentTimeOffset = timeMax - System.currentTimeMillis();
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    // Screen density, handed to the renderer so it can scale its drawing to the device.
    final float densityPixelFactor = getResources().getDisplayMetrics().density;
    renderer.drawChart(getContext(), canvas, getWidth(), getHeight(), getTimeMin(), getTimeMax(),
        getRangeMin(), getRangeMax(), getScaleFactor(), densityPixelFactor, getBatteryDataSet(), predictionDataSet);
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // The mode is ignored: the view takes the size it is offered in both directions.
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(widthSize, heightSize);

  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    // When disabled, returns false so the event is not consumed here.
    if (!isTouchProcessingDisabled())
    {
      if (scaleDetector != null) {
        // The detector sees every event first; during a pinch the event is consumed and the drag
        // ended, so a second finger does not also pan.
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress()) {
          stopInteraction();
          return true;
        }
      }
      // Only these four actions are handled; any other action still returns true.
      switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        dragStartTimeMin = getTimeMin();
        dragSpan = getTimeMax() - dragStartTimeMin;
        setPressed(true);
        startInteraction();
        disallowParentIntercept();
        break;
      case MotionEvent.ACTION_MOVE:
        if (interacting) {
          panByTouch(event);
        } else {
          startInteraction();
          downX = event.getX();
          dragStartTimeMin = getTimeMin();
          dragSpan = getTimeMax() - dragStartTimeMin;
          panByTouch(event);
          disallowParentIntercept();
        }
        invalidate();
        moved = true;
        break;
      case MotionEvent.ACTION_UP:
        // The final finger position is applied before the drag ends.
        if (interacting) {
          panByTouch(event);
          stopInteraction();
          setPressed(false);
        }
        invalidate();
        break;
      case MotionEvent.ACTION_CANCEL:
        // Cancel keeps the window where the last move left it.
        if (interacting) {
          stopInteraction();
          setPressed(false);
        }
        invalidate();
        break;
      }
      return true;
    } else
    {
      return false; 
    }
  }

  public void setAxisColor(final int axisColor) {
    renderer.setGridColor(axisColor);
    invalidate();
  }

  public void setBatteryDataSet(final DataSeries batteryDataSet) {
    this.batteryDataSet = batteryDataSet;
    invalidate();
  }

  public void setBoldLineColor(final int labelBoldColor) {
    // No invalidate here, so the change shows at the next redraw.
    renderer.setMarkerColor(labelBoldColor);
  }

  public void setChartAreaColor(final int chartAreaColor) {
    renderer.setPrimaryFillColor(chartAreaColor);
    invalidate();
  }

  public void setChartAreaLineColor(final int chartLineColor) {
    renderer.setPrimaryLineColor(chartLineColor);
    invalidate();
  }

  public void setChartAreaPaddingTop(final int percentPaddingTop) {
    // Same renderer call as setChartPaddingTop, but without invalidate.
    renderer.setPadTop(percentPaddingTop);
  }

  public void setChartPaddingBottom(final int percentPaddingBottom) {
    renderer.setPadBottom(percentPaddingBottom);
    invalidate();
  }

  public void setChartPaddingTop(final int percentPaddingTop) {
    renderer.setPadTop(percentPaddingTop);
    invalidate();
  }

  public void setDisplayedRange(long startTime, long endTime) {
    // Always resets the zoom to 2.
    setDisplayedRange(startTime, endTime, 2);
  }

  public void setDisplayedRange(final long startTime, final long endTime, final float scaleFactor) {
    this.timeMin = startTime;
    this.timeMax = endTime;
    this.scaleFactor = scaleFactor;
    currentTimeOffset = timeMax - System.currentTimeMillis();
    invalidate();
  }

  public void setLabeledXAxisColor(final int dayBackgroundColor) {
    renderer.setDayLineColor(dayBackgroundColor);
    invalidate();
  }

  public void setLabelColor(final int labelColorRgb) {
    renderer.setLabelColor(labelColorRgb);
    invalidate();
  }

  public void setPredictionChartAreaColor(final int chartAreaColor) {
    renderer.setSecondaryFillColor(chartAreaColor);
    invalidate();
  }

  public void setPredictionChartAreaLineColor(final int chartLineColor) {
    renderer.setSecondaryLineColor(chartLineColor);
    invalidate();
  }

  public void setPredictionDataSet(final DataSeries predictionDataSet) {
    this.predictionDataSet = predictionDataSet;
    invalidate();
  }

  public void setRangeScaleChangedListener(final RangeScaleChangedListener rangeScaleChangeListener) {
  }

  /**
   * @param touchProcessingDisabled the touchProcessingDisabled to set
   */
  public void setTouchProcessingDisabled(final boolean touchProcessingDisabled) {
    this.touchProcessingDisabled = touchProcessingDisabled;
  }

  public void setYScaleRange(final int minRange, final int maxRange) {
    this.rangeMin = minRange;
    this.rangeMax = maxRange;
    invalidate();
  }

  /**
   * Only changes the zoom; timeMin and timeMax stay as they are.
   */
  public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
      // Example: zoom 2 with a pinch factor of 1.5 gives 3; zoom 15 times 1.5 gives 22.5, which
      // the next line clamps to 20.
      scaleFactor *= detector.getScaleFactor();
      // Don't let the object get too small or too large.
      scaleFactor = Math.max(minScaleFactor, Math.min(scaleFactor, maxScaleFactor));

      invalidate();
      return true;
    }
  }
}
