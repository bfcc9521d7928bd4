package app.metrics;

public abstract class UsagePercent {
    // Percentage of total that is left after subtracting used
    public static final int remainingPercent(long total, long used) {
        return (int) (100 - ((used * 100) / total));
    }
}
