package app.exitinfo;

import android.app.ApplicationExitInfo;

import app.outlines.ExitInfoReason;
import app.outlines.ExitInfoTimestamp;

import n8.l_2;

import o8.o_2;

/**
 * Turns one exit record into two lines: the formatted timestamp, then the description.
 */
public final class ExitInfoTextMapper extends o_2 implements l_2 {
    public static final ExitInfoTextMapper INSTANCE = new ExitInfoTextMapper();

    public ExitInfoTextMapper() {
        super(1);
    }

    public final CharSequence formatInfo(ApplicationExitInfo applicationExitInfo) {
        ExitReasonsKt.formatReason(ExitInfoReason.reasonOf(applicationExitInfo));
        // A null description is written as the text "null" by string concatenation.
        return ExitReasonsKt.formatTimestamp(ExitInfoTimestamp.timestampOf(applicationExitInfo)) + "\n" + ExitInfoDescription.descriptionOf(applicationExitInfo) + "\n";
    }

    @Override
    public Object l(Object obj) {
        return formatInfo((ApplicationExitInfo) obj);
    }
}
