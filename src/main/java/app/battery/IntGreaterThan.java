/*
 * Level matcher that accepts a pair only when the first level is strictly greater than the second.
 */
package app.battery;

/**
 * Matches when a > b.
 */
public final class IntGreaterThan implements BatteryTimeEstimator.LevelMatcher {

    @Override
    public final boolean matches(int a, int b) {
        return BatteryTimeEstimator.EstimateState.isGreater(a, b);
    }
}
