/*
 * Formats exit records as text. Reason codes become constant names, epoch-millisecond timestamps
 * become English date strings, and a list of records becomes one report string. Each public format
 * method delegates to a worker method. joinExitInfoText hands each element to ExitInfoTextMapper
 * and puts a dashed rule between blocks.
 */
package app.exitinfo;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class ExitReasonsKt {
    public static final String formatExitInfoList(List list) {
        return joinExitInfoText(list);
    }

    public static final String formatTimestamp(long timestamp) {
        return formatDate(timestamp);
    }

    public static final String formatReason(int reason) {
        return reasonName(reason);
    }

    public static final String joinExitInfoText(List list) {
        // The separator goes only between elements, and the prefix and postfix are empty. A limit
        // of -1 means no truncation, so the ellipsis text is not used. Two records give block1,
        // the rule, then block2.
        return CollectionsKt.joinToString((Iterable) list, "------------------------------------------\n", "", "", -1, "...", ExitInfoTextMapper.INSTANCE);
    }

    public static final String formatDate(long timestamp) {
        // Building a new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. Locale.ENGLISH keeps day names in English, and the default time zone
        // applies, so 0 in UTC prints Thu 01/01/70 00:00:00.
        return new SimpleDateFormat("EEE dd/MM/yy HH:mm:ss", Locale.ENGLISH).format(new Date(timestamp));
    }

    public static final String reasonName(int reason) {
        String str;
        // Values 0 to 13 map to fixed names. Any other value, including a negative one, prints as
        // # followed by the number, so 42 gives #42.
        switch (reason) {
            case 0:
                str = "UNKNOWN";
                break;
            case 1:
                str = "EXIT_SELF";
                break;
            case 2:
                str = "SIGNALED";
                break;
            case 3:
                str = "LOW_MEMORY";
                break;
            case 4:
                str = "CRASH";
                break;
            case 5:
                str = "CRASH_NATIVE";
                break;
            case 6:
                str = "ANR";
                break;
            case 7:
                str = "INITIALIZATION_FAILURE";
                break;
            case 8:
                str = "PERMISSION_CHANGE";
                break;
            case 9:
                str = "EXCESSIVE_RESOURCE_USAGE";
                break;
            case 10:
                str = "USER_REQUESTED";
                break;
            case 11:
                str = "USER_STOPPED";
                break;
            case 12:
                str = "DEPENDENCY_DIED";
                break;
            case 13:
                str = "OTHER";
                break;
            default:
                str = "#" + reason;
                break;
        }
        return str;
    }
}
