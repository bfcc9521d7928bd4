/*
 * Reports an integer range through its minimum and maximum values.
 */
package app.battery3;

public interface ValueRange {
    int getMaxValue();
    int getMinValue();
}
