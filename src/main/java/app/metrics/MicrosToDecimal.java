/*
 * Converts a count of millionths into whole units with scale 2 and half-even rounding. For
 * example, 1234567 gives 1.23 and 1235000 gives 1.24.
 */
package app.metrics;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class MicrosToDecimal {
    public static final BigDecimal convert(long value) {
        BigDecimal micros = BigDecimal.valueOf(value).setScale(2);
        BigDecimal microsPerUnit = new BigDecimal(1000000).setScale(2);
        return micros.divide(microsPerUnit, RoundingMode.HALF_EVEN);
    }
}
