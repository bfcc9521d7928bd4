/*
 * Orders Long keys descending, so the restore tree iterates newest timestamps first.
 */
package app.battery;

import java.util.Comparator;

public final class ReverseLongComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return DailyFileStorage.compareTimes((Long) a, (Long) b);
    }
}
