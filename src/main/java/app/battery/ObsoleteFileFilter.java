/*
 * Filename filter for the cleanup's listFiles call; a name is accepted, and so deleted, when the
 * storage's shouldDelete says so.
 */
package app.battery;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Set;

public final class ObsoleteFileFilter implements FilenameFilter {
    public final DailyFileStorage storage;
    public final Set keepNames;

    public ObsoleteFileFilter(DailyFileStorage storage, Set keepNames) {
        this.storage = storage;
        this.keepNames = keepNames;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return DailyFileStorage.acceptFile(storage, keepNames, dir, name);
    }
}
