package app.outlines;

import android.app.ApplicationExitInfo;

public abstract class ExitInfoReason {
    /** One of ApplicationExitInfo's REASON_* codes. */
    public static int reasonOf(ApplicationExitInfo info) {
        return info.getReason();
    }
}
