/*
 * Draws the classic battery gauge on a canvas: a full background ring, an arc from the top whose
 * sweep follows the level, centered text from the formatter and, optionally, a lightning-bolt path
 * below it. In render, maxProgress acts as the level for the arc color, the formatter and the full
 * sweep, while progress is used only when it is lower, shrinking the arc and fading the text.
 * Paints and font metrics are instance fields reused on every call, and the bolt path is cached
 * until its pixel size changes.
 */
package net.garvotec.android.apps.reborn.renderers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.Trace;

public class ClassicRenderer extends AbstractRenderer {
    public static final double FLASH_SIZE_RATIO = 0.19;


    private final Paint.FontMetrics mFontMetrics = new Paint.FontMetrics();
    private final Paint mPaint = new Paint();
    private final Paint mInnerTextBackgroundPaint = new Paint();
    private final Paint mFlashPaint = new Paint();
    /**
     * Built with side 0, so its stroke starts at width 0; render sets its color, width and shadow
     * before each use.
     */
    private final Paint mGrayLinePaint = createGrayPaint(0);
    /**
     * Size of the cached flashPath, compared each frame to decide whether to rebuild it.
     */
    private int mFlashWidth;
    private int mFlashHeight;
    private Path flashPath;

    /**
     * {@inheritDoc}
     */
    @Override
    public void render(Context context, Canvas canvas, int displayWidth, int displayHeight, int progress, int maxProgress, long remainingTime, float temperature) {
        // Trace sections exist only from API 18, so both begin and end are guarded by the same
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection("ClassicRenderer.render");
        }

        // Shrinks the area by twice each shadow offset to leave room for the shadow, e.g. width
        // 200 with offset 3 becomes 194; the float result is narrowed back to int.
        if (isShadow()) {
            displayWidth -= 2f * getShadowOffsetX();
            displayHeight -= 2f * getShadowOffsetY();
        }

        boolean displayProgressed = false;
        int newProgress = progress;
        if (progress < maxProgress) {
            displayProgressed = true;
        }

        final int d = Math.min(displayWidth, displayHeight);
        // Padding around the circle uses the default remaining ring width.
        final int w = getThinPaintWidth(d, DEFAULT_REMAINING_LINE_WIDTH);
        final int outerSquareSide = d - (w * 2);
        if (getInnerCircleBackgroundColor() != 0) {
            mInnerTextBackgroundPaint.setAntiAlias(true);
            mInnerTextBackgroundPaint.setStyle(Paint.Style.FILL);
            mInnerTextBackgroundPaint.setColor(getInnerCircleBackgroundColor());
        }
        final int xOffset = (displayWidth - outerSquareSide) / 2;
        final int yOffset = (displayHeight - outerSquareSide) / 2;
        final RectF circleArea = new RectF(xOffset, yOffset, xOffset + outerSquareSide, yOffset + outerSquareSide);

        if (getInnerCircleBackgroundColor() != 0) {
            canvas.drawOval(circleArea, mInnerTextBackgroundPaint);
        }

        mGrayLinePaint.setColor(getSecondaryColor());
        updateGrayPaint(mGrayLinePaint, outerSquareSide);
        canvas.drawOval(circleArea, mGrayLinePaint);


        // A negative maxProgress draws a full circle; otherwise, e.g., progress 40 with
        // maxProgress 80 sweeps 40 * 360 / 100 = 144 degrees.
        int remainingArcAngle = (maxProgress < 0) ? 360 :
                (displayProgressed ? newProgress : maxProgress) * 360 / 100;
        // Starting at -90 degrees puts the arc's start at twelve o'clock, sweeping clockwise.
        canvas.drawArc(circleArea, -90, remainingArcAngle, false, createCyanPaint(outerSquareSide, maxProgress));
        final String remainingText = getCircleTextFormatter().formatInnerText(
                context,
                maxProgress,
                remainingTime,
                temperature
        );

        // For a four-character text and side 260 the size is 260 * 0.36 * 0.83 ≈ 77.7 px.
        mPaint.setTextSize(outerSquareSide * 0.36f * textSizeToRatio(remainingText.length()));
        int textColor = getTextColor();
        if (displayProgressed) {
            // Alpha scales with progress relative to maxProgress, e.g. 40 of 80 gives 127.
            int alpha = newProgress * 255 / maxProgress;
            textColor = Color.argb(alpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        }
        mPaint.setColor(textColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.getFontMetrics(mFontMetrics);
        addShadowIfNecessary(outerSquareSide, mPaint);

        final float centerY;
        final float centerX;
        final int flashWidth;
        final int flashHeight;

        centerX = circleArea.centerX();
        // Ascent is negative, so shifting the baseline by -(ascent + descent) / 2 puts the middle
        // of the glyphs on the circle's center.
        centerY = circleArea.centerY() + -(mFontMetrics.ascent + mFontMetrics.descent) / 2;


        if (isShowChargingIndicator()) {
            // The bolt keeps its 25:30 shape at 19% of the side, e.g. side 260 gives 41 by 49 px.
            flashWidth = (int) (outerSquareSide * FLASH_SIZE_RATIO * FLASH_WIDTH / FLASH_HEIGHT);
            flashHeight = (int) (outerSquareSide * FLASH_SIZE_RATIO);
            // Text is raised by a fifth of the bolt height (49 / 5 = 9 px) to make room below it.
            canvas.drawText(remainingText, centerX, centerY - flashHeight / 5, mPaint);

            if (mFlashWidth != flashWidth || mFlashHeight != flashHeight) {
                flashPath = createFlashPath(flashWidth, flashHeight);
                mFlashWidth = flashWidth;
                mFlashHeight = flashHeight;
            }

            // save and restore keep the translation from affecting later drawing on this canvas.
            canvas.save();
            // Moves the origin so the bolt is horizontally centered on the display and starts a
            // quarter of its height below the text baseline.
            canvas.translate(displayWidth / 2 - flashWidth / 2, flashHeight / 4 + centerY);
            mFlashPaint.setStyle(Paint.Style.FILL);
            mFlashPaint.setAntiAlias(true);
            mFlashPaint.setColor(getFlashColor());
            addShadowIfNecessary(outerSquareSide, mFlashPaint);
            canvas.drawPath(flashPath, mFlashPaint);
            canvas.restore();
        } else {
            canvas.drawText(remainingText, centerX, centerY, mPaint);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }

    }

    private float textSizeToRatio(int textLength) {
        // Longer texts shrink: more than 5 chars 0.65, 5 chars 0.74, 4 chars 0.83, 3 chars 0.87,
        // shorter 1.0.
        return textLength > 5 ? 0.65f : textLength > 4 ? 0.74f : textLength > 3 ? 0.83f : textLength > 2 ? 0.87f : 1.0f;
    }

    /**
     * Pairs of x, y in a 25 by 30 grid, scaled by calcX and calcY; the last pair repeats the
     * first, closing the outline.
     */
    private static final double[] FLASH_COORDINATES = {
            0, 30, 23, 14, 15, 13, 25, 0, 4, 14, 11, 16, 0, 30
    };
    private static final double FLASH_HEIGHT = 30;
    private static final double FLASH_WIDTH = 25;

    /**
     * Moves to the first point and draws a line to each remaining pair in order.
     */
    private Path createFlashPath(final int flashWidth, final int flashHeight) {
        final Path path = new Path();
        path.moveTo(calcX(flashWidth, 0), calcY(flashHeight, 0));
        for (int i = 1; i < FLASH_COORDINATES.length / 2; i++) {
            path.lineTo(calcX(flashWidth, i), calcY(flashHeight, i));
        }
        return path;
    }


    /**
     * Scales a grid y to pixels, e.g. y 30 with flashHeight 49 gives 49.
     */
    private int calcY(int flashHeight, int i) {
        return (int) (flashHeight * FLASH_COORDINATES[i * 2 + 1] / FLASH_HEIGHT);
    }

    private int calcX(int width, int i) {
        return (int) (width * FLASH_COORDINATES[i * 2] / FLASH_WIDTH);
    }
}
