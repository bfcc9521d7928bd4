/*
 * Draws a ring of colored percentage segments around a center half-disc and lets the user edit it
 * by touch. A DataSet holds ascending stops, and each stop ends a segment with its color. onDraw
 * paints arcs from the previous stop to each stop, dashes the rest of the ring up to 100, and
 * shows the selected segment's color, its stop value and the add, pick and remove icons.
 * onSizeChanged must run before drawing or touch, because it builds ringBounds and the hit
 * rectangles. Touch events go through selectPosition, setSelectedValue, addSegment and
 * removeSegment, which share selectedIndex, selectedValue, previousValue and lastSegment and then
 * request a redraw.
 */
package net.garvotec.android.commons.circularpercentcolorselector.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import resources.DrawableRes;
import resources.StringRes;
import resources.StyleableRes;

import callback.ColorPickerCallback;

import net.garvotec.android.commons.circularpercentcolorselector.view.data.DataSet;
import net.garvotec.android.commons.circularpercentcolorselector.view.data.SimpleDataSet;

import androidx.appcompat.app.AlertDialog;

/**
 * A circular <code>View</code> to edit colored percentage segments.
 */
public class CircularPercentColorSelector extends View {

    public static final Logger LOG = LoggerFactory.getLogger(CircularPercentColorSelector.class);


    /**
     * Pixel sizes set in initialize from fixed dp values; for example textWidth is 150 × density,
     * so 450 px at density 3.
     */
    public int textWidth, textOffsetY, handleOffset, buttonOffsetX, pinHitRadius, insetPadding;

    /**
     * Index in dataSet of the selected segment, the one whose stop the pin sits on;
     * setSelectedColor and setSelectedValue write at this index.
     */
    public int selectedIndex;

    /**
     * Width of the slice
     */
    public float strokeWidth;

    /** Current ( pressed ) color to visualize in the center of the view */
    public int currentColor;

    /**
     * Current value
     */
    public int previousValue, selectedValue;

    /**
     * Diameter
     */
    public float diameter;

    /**
     * Center ring radius
     */
    public float ringRadius;

    /**
     * True when the selected segment is the last one in dataSet; it blocks dragging, hides the
     * remove icon and draws the pin with the disabled image.
     */
    public boolean lastSegment = false;

    /**
     * Color given to segments created by addSegment, or by selectPosition when it extends the ring
     * to 100.
     */
    public int newSegmentColor = 0x80ffffff;

    public float lastTextSize;

    /**
     * Text size in pixels from the textSize attribute, defaulting to 36 × density.
     */
    public final float textSize;

    /**
     * Receives the current color when the center half-disc is tapped; when it is null the tap does
     * nothing.
     */
    public ColorPickerCallback colorPickerCallback;

    // ==============================================================================================
    // Drawable objects
    // ==============================================================================================

    public RectF ringBounds, innerBounds;
    /**
     * pinBounds is the square hit area around the pin and is null until selectPosition first runs;
     * textBounds has zero height, so its vertical center is the text baseline.
     */
    public Rect pinBounds, textBounds;
    /**
     * Icon rectangles below the center, computed in onSizeChanged and used both for drawing and
     * for hit testing in onTouchEvent.
     */
    public Rect addBounds, removeBounds, pickBounds;

    /**
     * segmentPaint strokes the segment arcs, dashedPaint the unused remainder and tickPaint the
     * dividers where segments start.
     */
    public Paint segmentPaint, dashedPaint, tickPaint, centerPaint, textPaint;

    public BitmapDrawable scrubberNormal;
    public BitmapDrawable scrubberPressed;
    public BitmapDrawable scrubberDisabled;

    public BitmapDrawable removeIcon, addIcon, pickIcon;


    /**
     * Set when ACTION_DOWN lands on the pin and cleared on ACTION_UP; only while it is set do
     * ACTION_MOVE events change a stop.
     */
    public boolean dragging;
    /**
     * Default segments shown until setDataSet or a state restore replaces them.
     */
    public DataSet dataSet = new SimpleDataSet(15, 0xffef2929, 30, 0xfffcaf3e, 45,
            0xfffce94f, 60, 0xff8ae234, 75, 0xff64c508, 90, 0xff4e9a06, 100, 0xff3d7805);
    public final int textColor;
    public final int dividerColor;

    /**
     * Debug logging hook; output is disabled.
     */
    public static void d(String message) {
    }

    /**
     * True for points closer than radius to the center and on or below its horizontal line, which
     * is the same lower half-disc that onDraw fills with the current color.
     */
    public static boolean isInsideRing(float cx, float cy, float radius, float x, float y) {
        return distance(cx, cy, x, y) < radius && y >= cy;
    }

    public static boolean isWithinRadius(float cx, float cy, float r, float x, float y) {
        return distance(cx, cy, x, y) <= r;
    }

    /**
     * Is the given point inside the ring between the inner and the outer radius?
     *
     * @param cx          circle center x
     * @param cy          circle center y
     * @param innerRadius inner radius of the ring
     * @param radius      outer radius of the ring
     * @param x           testing point x
     * @param y           testing point y
     * @return True if the point lies within the outer radius but outside the inner radius
     */
    public static boolean isInRingBand(float cx, float cy, float innerRadius, float radius, float x, float y) {
        final boolean aboveOuterBorder = isWithinRadius(cx, cy, radius, x, y);
        final boolean aboveInnerBorder = isWithinRadius(cx, cy, innerRadius, x, y);
        // A point exactly on the inner circle counts as within the inner radius, so it is excluded
        // from the band.
        return aboveOuterBorder && !aboveInnerBorder;
    }

    public static float percentToAngle(int value) {
        // Maps 0..100 percent to canvas degrees, starting at the top and running clockwise because
        // y grows downward: 0 gives -90, 25 gives 0 (right) and 50 gives 90 (bottom).
        return value * 360f / 100f - 90f;
    }

    public static double distance(float leftX, float leftY, float rightX, float rightY) {
        return Math.sqrt(Math.pow(leftX - rightX, 2) + Math.pow(leftY - rightY, 2));
    }

    public CircularPercentColorSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The styled attributes are recycled in the finally block even if a lookup throws.
        final TypedArray defaultArray = context.getTheme().obtainStyledAttributes(attrs,
                StyleableRes.CircularPercentColorSelector, 0, 0);
        final Resources resources = getResources();
        final float density = resources.getDisplayMetrics().density;

        try {
            this.textSize = lastTextSize = defaultArray.getDimensionPixelSize(
                    StyleableRes.CircularPercentColorSelector_textSize, (int)
                            (36f * density));
            this.dividerColor = defaultArray.getColor(
                    StyleableRes.CircularPercentColorSelector_segmentsDividerColor, 0xff000000);
            this.textColor = defaultArray.getColor(
                    StyleableRes.CircularPercentColorSelector_textColor, 0xff000000);
        } finally {
            defaultArray.recycle();
        }


        // Must run after the final fields are set, because initialize copies textSize, textColor
        // and dividerColor into the paints.
        initialize();
    }

    public static void noOpDialogClick(DialogInterface dialog, int which) {
    }

    /**
     * Asks for confirmation: OK calls confirmDeleteSection and Cancel does nothing. onTouchEvent
     * posts this call rather than running it inside the touch handler.
     */
    public final void showDeleteDialog() {
        final AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
        adb.setTitle(StringRes.app_name).setMessage(StringRes.cpcs_delete_section).setPositiveButton(android.R.string
                .ok, this::confirmDeleteSection).setNegativeButton(android.R.string.cancel, CircularPercentColorSelector::noOpDialogClick);
        adb.show();
    }

    /**
     * Splits the interval that ends at atValue by inserting a stop at its integer midpoint.
     * findExactIndex gives the index whose stop equals atValue, or the last index, and fromValue
     * is the stop before it or 0. Example: stops 15, 30 and atValue 30 give index 1, interval 15
     * and half 7, so a stop at 22 with newSegmentColor goes in before index 1.
     */
    public final void addSegment(int atValue) {
        int fromValue = 0;

        final int indexAtValue = findExactIndex(atValue);
        if (indexAtValue > 0) {
            fromValue = dataSet.stepAt(indexAtValue - 1);
        }

        final int intervalWidth = (dataSet.stepAt(indexAtValue) - fromValue);
        final int halfInterval = intervalWidth / 2;

        final int finalNewSegmentPosition = fromValue + halfInterval;

        dataSet.addBeforeStop(indexAtValue, finalNewSegmentPosition, newSegmentColor);
        postInvalidate();
    }

    /**
     * Dialog OK handler: removes the stop at the currently selected value.
     */
    public final void confirmDeleteSection(DialogInterface dialog, int which) {
        removeSegment(selectedValue);
    }

    /**
     * Removes the stop equal to atValue, or the last stop if none matches, so the following
     * segment then starts at the stop before it; it then selects the segment that now covers
     * atValue.
     */
    public final void removeSegment(int atValue) {
        final int indexAtValue = findExactIndex(atValue);
        dataSet.removeStopAt(indexAtValue);
        selectPosition(atValue);
    }

    /**
     * Places the pin on the middle line of the ring stroke at the angle for value; skipped until
     * onSizeChanged has created ringBounds.
     */
    public final void updatePinPosition(int value) {
        if (ringBounds != null) {
            float angle = percentToAngle(value);
            pinX = (int) (ringBounds.centerX() + Math.cos(Math.toRadians(angle)) * ringRadius);
            pinY = (int) (ringBounds.centerY() + Math.sin(Math.toRadians(angle)) * ringRadius);
        }
    }

    public void setColorPickerCallback(ColorPickerCallback colorPickerCallback) {
        this.colorPickerCallback = colorPickerCallback;
    }

    /**
     * Replacing the data resets the selection to the segment found for position 0, the first one
     * whose stop is at least 0.
     */
    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        selectPosition(0f);
    }

    /**
     * Converts a touch point to a percentage around the ring, counted clockwise from the top, by
     * measuring its angle from the horizontal axis and adding it to or subtracting it from a base
     * for the touched quadrant.
     */
    public final int touchToPercent(float cx, float cy, float x, float y) {
        double d = distance(cx, cy, x, y);
        // acos of |dx| / d is the angle from the horizontal, 0..90 degrees; times 100/360 it
        // becomes 0..25 percent. Example: a point 45 degrees below and right of the center gives
        // 12 (12.5 truncated), so the result is 24 + 12 = 36.
        double acos = Math.acos(Math.abs(x - cx) / d);
        int retAngle = (int) (Math.toDegrees(acos) * 100 / 360);

        d("#### " + "x>cx=" + (x > cx) + ",y>cy=" + (y > cy) + ",angle=" + retAngle);

        if (x > cx) {
            if (y > cy) {
                return 24 + retAngle;
            } else {
                return 24 - retAngle;
            }
        } else {
            if (y > cy) {
                return 74 - retAngle;
            } else {
                return 75 + retAngle;
            }
        }
    }

    /**
     * Is the x,y considered to be near the center pin?
     *
     * @param x Touch x
     * @param y Touch y
     * @return True if the coordinates are within the pin hot area
     */
    public final boolean isNearPin(float x, float y) {
        // Touch coordinates are truncated to whole pixels before the rectangle test.
        final boolean contains = pinBounds.contains((int) x, (int) y);
        d("closeToPinCoordinates: " + pinBounds + " vs " + x + "," + y + "..." + contains);
        return contains;
    }

    /**
     * Pixel center of the pin, computed by updatePinPosition and used for the pin image bounds and
     * its hit square.
     */
    public int pinX, pinY;

    /**
     * Sets the selected color: also updates the color value in the underlying data set.
     *
     * @param selectedColor A color to set to active slice
     */
    public void setSelectedColor(int selectedColor) {
        this.currentColor = selectedColor;
        // Writing into the data set makes both the ring arc and the center show the new color
        // after the redraw.
        dataSet.setColorAt(selectedIndex, selectedColor);
        postInvalidate();
    }

    public DataSet getDataSet() {
        return dataSet;
    }

    /**
     * Converts fixed dp sizes to pixels and creates the paints and drawables that onDraw and
     * onSizeChanged use.
     */
    public final void initialize() {
        final Resources resources = getResources();

        final float density = resources.getDisplayMetrics().density;

        textWidth = (int) (150 * density);
        textOffsetY = (int) (20 * density);
        handleOffset = (int) (10 * density);
        buttonOffsetX = (int) (40 * density);
        strokeWidth = 20 * density;
        pinHitRadius = (int) (24 * density);

        insetPadding = (int) (5 * density);

        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint.setStrokeWidth(strokeWidth);
        segmentPaint.setStyle(Paint.Style.STROKE);

        dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedPaint.setStrokeWidth(strokeWidth);
        // Dashes of 10 dp on and 20 dp off mark the part of the ring that no segment covers yet.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{10 * density, 20 * density}, 0));
        dashedPaint.setStyle(Paint.Style.STROKE);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStrokeWidth(2 * density);
        // Short 2 dp dashes draw the dividers between segments.
        tickPaint.setPathEffect(new DashPathEffect(new float[]{2 * density, 2 * density}, 0));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(dividerColor);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // The casts require these resources to be bitmaps; the intrinsic sizes of the pin and
        // icons later set their bounds.
        scrubberNormal = (BitmapDrawable) resources.getDrawable(DrawableRes.scrubber_control_normal_holo);

        scrubberPressed = (BitmapDrawable) resources.getDrawable(DrawableRes.scrubber_control_pressed_holo);

        scrubberDisabled = (BitmapDrawable) resources.getDrawable(DrawableRes.scrubber_control_disabled_holo);

        removeIcon = (BitmapDrawable) resources.getDrawable(DrawableRes.ic_action_remove_light);

        addIcon = (BitmapDrawable) resources.getDrawable(DrawableRes.ic_action_add_light);

        pickIcon = (BitmapDrawable) resources.getDrawable(DrawableRes.ic_action_pick_color);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int start = 0;

        // Fallback color for the dashed remainder when dataSet has no stops.
        int lastColor = 0xffffffff;

        // for each color segment, draw an arc and a short radial divider at the beginning of
        // the arc
        for (int i = 0, segmentsCount = dataSet.numberOfSteps(); i < segmentsCount; i++) {
            final int stop = dataSet.stepAt(i);
            lastColor = dataSet.colorAt(i);

            segmentPaint.setColor(lastColor);
            // The sweep is (stop - start) × 3.6 degrees; for example 15 to 30 percent sweeps 54
            // degrees.
            float sweep = percentToAngle(stop) - percentToAngle(start);
            canvas.drawArc(ringBounds, percentToAngle(start), sweep, false, segmentPaint);

            float radius = ringRadius;
            float width = strokeWidth;

            double cosinus = Math.cos(Math.toRadians(percentToAngle(start)));
            double sinus = Math.sin(Math.toRadians(percentToAngle(start)));

            // The divider runs across the stroke, from radius - width/2 to radius + width/2, at
            // the angle where this segment starts.
            int startX = (int) (ringBounds.centerX() + cosinus * (int) (radius - (width / 2)));
            int startY = (int) (ringBounds.centerY() + sinus * (int) (radius - (width / 2)));

            int endX = (int) (ringBounds.centerX() + cosinus * (int) (radius + (width / 2)));
            int endY = (int) (ringBounds.centerY() + sinus * (int) (radius + (width / 2)));

            canvas.drawLine(startX, startY, endX, endY, tickPaint);

            start = stop;
        }

        // Draw the unused parts of the ring also
        if (start < 100) {
            // The remainder up to 100 is dashed in the color of the last segment.
            dashedPaint.setColor(lastColor);
            canvas.drawArc(ringBounds, percentToAngle(start),
                    percentToAngle(100) - percentToAngle(start), false, dashedPaint);
        }

        // draw the center color
        centerPaint.setColor(currentColor);
        // Sweeping 180 degrees from 0 (right) through the bottom fills the lower half of
        // innerBounds, which is also the pick-color touch area.
        canvas.drawArc(innerBounds, 0f, 180f, true, centerPaint);
        drawCenteredText(canvas, textBounds, textPaint, selectedValue + "%");

        BitmapDrawable pin;
        // Pin image: disabled on the last segment, which cannot be dragged; pressed while
        // dragging; normal otherwise.
        if (lastSegment) {
            pin = scrubberDisabled;
        } else {
            if (dragging) {
                pin = scrubberPressed;
            } else {
                pin = scrubberNormal;
            }
        }
        // Centers the image on pinX, pinY at its intrinsic size.
        pin.setBounds(pinX - pin.getIntrinsicWidth() / 2, pinY - pin.getIntrinsicHeight() / 2, pinX + pin
                .getIntrinsicWidth() / 2, pinY + pin.getIntrinsicHeight() / 2);
        pin.draw(canvas);

        // Same condition as the remove tap in onTouchEvent, so the icon appears only when removal
        // is allowed.
        if (dataSet.numberOfSteps() > 1 && !lastSegment) {
            removeIcon.setBounds(removeBounds);
            removeIcon.draw(canvas);
        }

        pickIcon.setBounds(pickBounds);
        pickIcon.draw(canvas);

        addIcon.setBounds(addBounds);
        addIcon.draw(canvas);
    }

    /**
     * Draws text centered horizontally on r with its baseline at r's vertical center. If the text
     * is wider than r, breakText counts how many leading characters fit, and that many characters
     * are taken from the middle of the text; with 4 characters and 3 fitting, characters 0 to 2
     * are drawn.
     */
    public final void drawCenteredText(final Canvas canvas, final Rect r, Paint p, String text) {
        p.setTextAlign(Paint.Align.CENTER);

        int cnt = p.breakText(text, true, r.width(), null);

        int start = (text.length() - cnt) / 2;
        canvas.drawText(text, start, start + cnt, r.exactCenterX(), r.exactCenterY(), p);
    }

    /**
     * Returns the index whose stop equals pos. Only indices before the last are searched, and the
     * last index is returned when none match, including when pos equals the last stop; an empty
     * data set gives -1.
     */
    public final int findExactIndex(final float pos) {
        for (int i = 0, c = dataSet.numberOfSteps() - 1; i < c; i++) {
            if (dataSet.stepAt(i) == pos) {
                return i;
            }
        }
        return dataSet.numberOfSteps() - 1;
    }

    /**
     * Returns the first index whose stop is at least position, or the last index if none is; when
     * stops ascend, the second test follows from the first. Example: stops 15, 30, 45 and position
     * 20 give index 1. An empty data set gives -1, which selectPosition checks for.
     */
    public final int findSegmentIndex(final float position) {
        for (int i = 0, c = dataSet.numberOfSteps() - 1; i < c; i++) {
            if (dataSet.stepAt(i) >= position && position <= dataSet.stepAt(i + 1)) {
                return i;
            }
        }

        return dataSet.numberOfSteps() - 1;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle b = (Bundle) state;
            // Only the stop value is restored; selectedIndex, the pin and the color come from
            // selectPosition the next time it runs with selectedValue, as onSizeChanged does.
            dataSet = SimpleDataSet.fromString(b.getString("stateToSave"));
            selectedValue = b.getInt("selectedStop");
            super.onRestoreInstanceState(b.getParcelable("instanceState"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle b = new Bundle();
        // These keys must match the ones read in onRestoreInstanceState; the data set is stored in
        // its string form.
        b.putParcelable("instanceState", super.onSaveInstanceState());
        b.putString("stateToSave", dataSet.toString());
        b.putInt("selectedStop", selectedValue);
        return b;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float xpad = (float) (getPaddingLeft() + getPaddingRight());
        float ypad = (float) (getPaddingTop() + getPaddingBottom());

        float ww = (float) w - xpad;
        float hh = (float) h - ypad;

        // This is a diameter, shrunk by the stroke width so the stroke's outer half stays inside
        // the padded area.
        float diameter = Math.min(ww, hh) - strokeWidth;
        this.diameter = diameter;
        this.ringRadius = diameter / 2;
        // ringBounds is a square with side diameter, centered in the whole view; the arcs and the
        // pin take their center from it.
        ringBounds = new RectF((w - diameter) / 2, (h - diameter) / 2, (w - diameter) / 2 + diameter, (h - diameter) / 2 + diameter);

        // Must follow the ringBounds and ringRadius assignments, because it positions the pin from
        // them.
        selectPosition(selectedValue);

        // The inner disc sits insetPadding inside the stroke's inner edge.
        innerBounds = new RectF((w - diameter) / 2 + insetPadding + strokeWidth / 2, (h - diameter) / 2 + insetPadding
                + strokeWidth / 2, (w - diameter) / 2 + diameter - insetPadding - strokeWidth / 2, (h - diameter) / 2 + diameter - insetPadding - strokeWidth / 2);

        // Zero-height rectangle whose vertical center, used as the text baseline, lies textOffsetY
        // above the center.
        textBounds = new Rect((int) (innerBounds.centerX() - textWidth / 2), (int) (innerBounds.centerY() - textOffsetY), //
                (int) (innerBounds.centerX() + textWidth / 2), (int) (innerBounds.centerY() - textOffsetY));

        // The remove, pick and add icons sit in a row handleOffset below the center: remove ends
        // buttonOffsetX left of center, pick is centered, and add starts buttonOffsetX right of
        // center.
        removeBounds = new Rect((int) (innerBounds.centerX() - removeIcon.getIntrinsicWidth() - buttonOffsetX), //
                (int) (innerBounds.centerY() + handleOffset), (int) (innerBounds.centerX() - buttonOffsetX), //
                (int) (innerBounds.centerY() + removeIcon.getIntrinsicHeight() + handleOffset));

        pickBounds = new Rect((int) (innerBounds.centerX() - pickIcon.getIntrinsicWidth() / 2), //
                (int) (innerBounds.centerY() + handleOffset), (int) (innerBounds.centerX() + pickIcon.getIntrinsicWidth() / 2), //
                (int) (innerBounds.centerY() + pickIcon.getIntrinsicHeight() + handleOffset));

        addBounds = new Rect((int) (innerBounds.centerX() + buttonOffsetX), //
                (int) (innerBounds.centerY() + handleOffset), (int) (innerBounds.centerX() + buttonOffsetX + addIcon.getIntrinsicWidth()), //
                (int) (innerBounds.centerY() + addIcon.getIntrinsicHeight() + handleOffset));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requires onSizeChanged to have run, since ringBounds and the icon rectangles are created
        // there.
        final float chartCenterX = ringBounds.centerX();
        final float chartCenterY = ringBounds.centerY();
        final float x = event.getX();
        final float y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The touch band spans ringRadius ± strokeWidth, twice as wide as the drawn stroke,
            // which covers ringRadius ± strokeWidth/2.
            if (isInRingBand(chartCenterX, chartCenterY, ringRadius - strokeWidth, ringRadius + strokeWidth, x, y)) {
                if (!isNearPin(x, y)) {
                    // touch occurred outside the scrubber pin: set scrubber directly to touched position
                    final float stop = touchToPercent(chartCenterX, chartCenterY, x, y);
                    d("ACTION_DOWN, updating pin position to stop " + stop + "...");
                    selectPosition(stop);
                    return true;
                } else {
                    // touch occurred inside the scrubber pin, so engage dragging mode
                    d("ACTION_DOWN, inside section: starting dragging...");
                    dragging = true;
                }
            } else {
                // Outside the band the tests run in order remove, add, then the lower inner
                // half-disc, so the icon rectangles take precedence over color picking.
                if (removeBounds.contains((int) x, (int) y)) {
                    d("ACTION_DOWN, deleting section...");
                    if (dataSet.numberOfSteps() > 1 && !lastSegment) {
                        // Posted so that the dialog opens after this touch event has been handled.
                        post(this::showDeleteDialog);
                    }
                } else if (addBounds.contains((int) x, (int) y)) {
                    d("ACTION_DOWN, adding section...");
                    addSegment(selectedValue);
                } else if (isInsideRing(chartCenterX, chartCenterY, ringRadius - strokeWidth, x, y)) {
                    d("ACTION_DOWN, picking color...");
                    final ColorPickerCallback cc = colorPickerCallback;
                    if (cc != null) cc.pickColor(currentColor);
                }
            }

            // Each of the three handled actions returns true, so the view keeps receiving the rest
            // of the gesture.
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (dragging) {
                dragging = false;
                d("ACTION_UP, ending dragging...");
                postInvalidate();
            }

            return true;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The last segment's stop cannot be dragged.
            if (dragging && !lastSegment) {
                d("ACTION_MOVE, moving [" + x + "," + y + "]...");
                setSelectedValue(touchToPercent(chartCenterX, chartCenterY, x, y));
            }

            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Selects the segment found for position and stores previousValue, the stop before it or 0, as
     * the lower limit for dragging. If it is the last segment and ends below 100, a stop at 100
     * with newSegmentColor is appended and selected, so tapping the dashed remainder creates a
     * segment there. Example: stops 15, 30 and position 60 select index 1, then a stop at 100 is
     * appended and index 2 is selected with previousValue 30. With an empty data set nothing
     * changes.
     */
    public final void selectPosition(float position) {
        selectedIndex = findSegmentIndex(position);
        if (selectedIndex >= 0) {
            int stop = dataSet.stepAt(selectedIndex);
            previousValue = (selectedIndex > 0) ? dataSet.stepAt(selectedIndex - 1) : 0;

            lastSegment = (selectedIndex == dataSet.numberOfSteps() - 1);

            if (lastSegment && stop < 100) {
                previousValue = dataSet.stepAt(selectedIndex);

                dataSet.addStop(100, newSegmentColor);

                selectedIndex = dataSet.numberOfSteps() - 1;
                stop = 100;
            }

            selectedValue = stop;
            updatePinPosition(stop);

            // Hit square with side 2 × pinHitRadius around the new pin center.
            pinBounds = new Rect(pinX - pinHitRadius, pinY - pinHitRadius, pinX + pinHitRadius, pinY + pinHitRadius);
            currentColor = dataSet.colorAt(selectedIndex);

            postInvalidate();
        }
    }

    public final void setSelectedValue(int value) {
        // When the last segment is dragged past the top of the ring (value below 5), snap it to 100%
        if (lastSegment && value < 5) {
            value = 100;
        }

        // Moves only between the previous and the next stop, so stops stay ascending. Other
        // values are ignored.
        if (value > previousValue && (selectedIndex + 1 >= dataSet.numberOfSteps()
                || value < dataSet.stepAt(selectedIndex + 1))) {
            // Example: with previousValue 15 and a next stop of 45, a drag to 40 is stored, while
            // a drag to 50 is ignored.
            dataSet.setStepAt(selectedIndex, value);
            selectedValue = value;

            updatePinPosition(selectedValue);
            postInvalidate();
        }
    }
}
