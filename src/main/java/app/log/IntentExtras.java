/*
 * Reads a string extra that must be present, failing with a message that names the extra and
 * prints the intent.
 */
package app.log;

import android.content.Intent;
import android.os.BaseBundle;

import kotlin.jvm.internal.Intrinsics;

public abstract class IntentExtras {
    public static final String missingExtraMessage(Intent intent, String name) {
        return " Extra with name " + name + " is missing in intent " + intent;
    }

    public static final String getRequiredStringExtra(Intent intent, String extraName) {
        Intrinsics.checkNotNullParameter(extraName, "extraName");
        BaseBundle extras;
        // A null intent, an intent without extras, or an absent key all lead to the
        // IllegalArgumentException below.
        String extra = intent != null && (extras = intent.getExtras()) != null ? extras.getString(extraName) : null;
        if (extra != null) {
            return extra;
        }
        throw new IllegalArgumentException(missingExtraMessage(intent, extraName).toString());
    }
}
