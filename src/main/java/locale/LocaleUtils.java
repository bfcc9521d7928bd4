package locale;

import android.content.Context;

import com.zeugmasolutions.localehelper.LocaleHelper;

import java.util.Locale;

/**
 * The locale the user chose in the app (or the system one) for code that runs outside an activity.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static Locale currentLocale(Context context) {
        return LocaleHelper.INSTANCE.getLocale(context);
    }

    public static Context localizedContext(Context context) {
        return LocaleHelper.INSTANCE.onAttach(context);
    }
}
