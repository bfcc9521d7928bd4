package net.garvotec.android.reborn.service;

import java.util.Date;

/**
 * Smart range computes visible datapoints and their time-range to display on
 * screen.
 */
public class SmartRange {

    private long dataSetsTimeStart;
    private long dataSetDelta;
    /**
     * Length of the visible range in milliseconds, whatever its value.
     */
    private long rangeLength;
    private long timeStart;
    private long timeEnd;

    /**
     * Constructor.
     * 
     * @param dataSetsTimeStart
     *            A data set's start time.
     * @param dataSetDelta
     *            A data set's delta.
     * @param rangeLength
     *            Length of the visible range in milliseconds.
     */
    public SmartRange(long dataSetsTimeStart, long dataSetDelta, long rangeLength) {
        this.dataSetsTimeStart = dataSetsTimeStart;
        this.dataSetDelta = dataSetDelta;
        this.rangeLength = rangeLength;
    }

    /**
     * A visible range time start.
     * 
     * @return time start.
     */
    public long getTimeStart() {
        return timeStart;
    }

    /**
     * A visible range time end.
     * 
     * @return time end.
     */
    public long getTimeEnd() {
        return timeEnd;
    }

    /**
     * Computes a smart range with date set delta ending space on left and right
     * sides using current system time as "now".
     * 
     * @return this object.
     */
    public SmartRange invoke() {
        return invoke(System.currentTimeMillis());
    }

    /**
     * Computes a smart range with date set delta ending space on left and right
     * sides.
     * 
     * @return this object.
     */
    public SmartRange invoke(long now) {

        long fromNowStart = now - dataSetsTimeStart;
        // The range always spans rangeLength. It is shifted by the fraction of dataSetDelta elapsed
        // since dataSetsTimeStart. Example: start 0, delta 100, rangeLength 10, now 50 gives offset 5
        // and range [45, 55].
        if (dataSetDelta != 0) {
            double ratio = ((double) fromNowStart) / ((double) dataSetDelta);
            long offset = (long) (((double) rangeLength) * ratio);
            timeStart = now - offset;
            timeEnd = rangeLength - offset + now;
        } else {
            // data set has zero delta: show the last rangeLength up to now
            timeEnd = now;
            timeStart = now - rangeLength;
        }

        // Returned for chaining with the getters.
        return this;
    }

    @Override
    public String toString() {
        return "[" + new Date(timeStart) + "..." + new Date(timeEnd) + "]";
    }
}
