/*
 * Turns language tags such as "en_US", "pt-BR" or "fr" into Locale objects, and falls back on the
 * device locale when the text is blank.
 */
package app.log;

import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocaleUtils {
    public final static LocaleUtils INSTANCE = new LocaleUtils();
    public static final String ARABIC_LANGUAGE = new Locale("ar").getLanguage();

    public final Locale parseLocale(CharSequence str) {
        // Null or whitespace-only text yields null, which parseLocaleOrSystem replaces with the
        // system locale.
        if (str == null || StringsKt.isBlank(str)) return null;
        // Underscore is tried before hyphen, and only the first two parts are used, e.g.
        // "en_US_POSIX" becomes language en, country US.
        if (StringsKt.indexOf(str, "_", 0, false) >= 0) {
            List<String> strings = StringsKt.split(str, new String[]{"_"}, false, 0);
            return new Locale(strings.get(0), strings.get(1));
        } else if (StringsKt.indexOf(str, "-", 0, false) >= 0) {
            List<String> strings = StringsKt.split(str, new String[]{"-"}, false, 0);
            return new Locale(strings.get(0), strings.get(1));
        } else {
            return new Locale(str.toString());
        }
    }

    public final Locale parseLocaleOrSystem(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        Locale parsedLocale = parseLocale(charSequence);
        if (parsedLocale != null) {
            return parsedLocale;
        }
        return getSystemLocale();
    }

    public static final Locale getSystemLocale() {
        Locale locale;
        // Resources.getSystem() reflects the device configuration, not an app-level override; from
        // Nougat the first list entry is the primary locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
            locale = localeList.get(0);
            Intrinsics.checkNotNull(locale);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
            Intrinsics.checkNotNull(locale);
        }
        return locale;
    }
}
