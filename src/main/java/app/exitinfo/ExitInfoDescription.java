/*
 * Gives the row binding and the shared report one static way to read a record's description.
 */
package app.exitinfo;

import android.app.ApplicationExitInfo;

public abstract class ExitInfoDescription {
    public static String descriptionOf(ApplicationExitInfo info) {
        return info.getDescription();
    }
}
