package app.outlines;

import android.app.ApplicationExitInfo;

public abstract class ExitInfoTimestamp {
    /** Wall-clock time of the exit, in milliseconds. */
    public static long timestampOf(ApplicationExitInfo info) {
        return info.getTimestamp();
    }
}
