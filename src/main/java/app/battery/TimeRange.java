/*
 * Computes a window of length amount around a new base time, splitting it before and after in
 * proportion to the elapsed part of period.
 */
package app.battery;

import java.util.Date;

public class TimeRange {
    public long baseTime;
    public long period;
    public long amount;
    public long rangeStart, rangeEnd;

    public TimeRange(long baseTime, long period, long amount) {
        this.baseTime = baseTime;
        this.period = period;
        this.amount = amount;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public TimeRange updateNow() {
        return interpolate(System.currentTimeMillis());
    }

    /**
     * Places a range of {@code amount} around {@code newBaseTime}, split in proportion
     * to the elapsed part of {@code period}.
     */
    public TimeRange interpolate(long newBaseTime) {

        long diffTime = newBaseTime - baseTime;

        if (period != 0) {
            // Example: with baseTime 0, period 100, amount 20 and newBaseTime 25, diff is 5,
            // giving the range 20 to 40; the cast truncates toward zero.
            long diff = (long) (amount * (diffTime / (double) period));

            rangeStart = newBaseTime - diff;
            rangeEnd = newBaseTime + (amount - diff);
        } else {
            // With a zero period, the whole window lies before the new base time.
            rangeEnd = newBaseTime;
            rangeStart = newBaseTime - amount;
        }
        return this;
    }

    public String toString() {
        return "[" + new Date(rangeStart) + "..." + new Date(rangeEnd) + "]";
    }
}
