package net.garvotec.android.commons.circularpercentcolorselector.view.data;

import androidx.annotation.ColorInt;

/**
 * Ordered list of stops, each a percentage paired with a color; the same index addresses both
 * values in every getter and setter.
 */
public interface DataSet {
    int numberOfSteps();

    int stepAt(int idx);

    @ColorInt
    int colorAt(int idx);

    void setStepAt(int idx, int newPercentage);

    void setColorAt(int idx, @ColorInt int newColor);

    void addStop(int stop, @ColorInt int color);

    /**
     * Adds a new step before stop at idx (before). The new stop is added at position idx
     *
     * @param idx   index to add new stop before this parameter
     * @param stop  percentage of the new step
     * @param color color of the new stop
     */
    void addBeforeStop(int idx, int stop, @ColorInt int color);

    void removeStopAt(int idx);
}
