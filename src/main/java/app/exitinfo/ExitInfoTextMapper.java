/*
 * Turns one exit record into a text block made of the formatted timestamp, a newline, the
 * description and another newline. A single shared Function1 instance is what joinExitInfoText
 * passes to joinToString, which calls invoke once per element.
 */
package app.exitinfo;

import android.app.ApplicationExitInfo;

import app.outlines.ExitInfoTimestamp;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ExitInfoTextMapper extends Lambda implements Function1 {
    public static final ExitInfoTextMapper INSTANCE = new ExitInfoTextMapper();

    public ExitInfoTextMapper() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }

    public final CharSequence formatInfo(ApplicationExitInfo applicationExitInfo) {
        // If the description is null, string concatenation writes the text null in its place.
        return ExitReasonsKt.formatTimestamp(ExitInfoTimestamp.timestampOf(applicationExitInfo)) + "\n" + ExitInfoDescription.descriptionOf(applicationExitInfo) + "\n";
    }

    @Override
    public Object invoke(Object obj) {
        return formatInfo((ApplicationExitInfo) obj);
    }
}
