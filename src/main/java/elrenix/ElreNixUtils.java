/*
 * Singleton helper for app metadata and a rating screen. It reads the package version code, which
 * is "0" on any failure, the installer source and a language code from a string resource. It keeps
 * its values in one private SharedPreferences file and starts the rating activity with an intent
 * built by ElreNixActivity's companion. The class holds no state of its own.
 */
package elrenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import ui.res.StringResources;

import java.util.concurrent.TimeUnit;

import net.garvotec.android.commons.i18n.ui.ElreNixActivity;

import compat.PackageInfoVersions;

import kotlin.jvm.internal.Intrinsics;

import app.util.InstallerUtils;

public final class ElreNixUtils {

    /**
     * The single shared instance; callers go through INSTANCE because the class has no fields to
     * vary per object.
     */
    public static final ElreNixUtils INSTANCE = new ElreNixUtils();

    /**
     * One day in milliseconds: TimeUnit.DAYS.toMillis(1) gives 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    public final void resetFirstRun(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Overwrites any stored value under "ElreNixUtils_first_run" with -1; apply() writes to
        // disk asynchronously, so the method returns before the write finishes.
        getPreferences(context).edit().putLong("ElreNixUtils_first_run", -1L).apply();
    }

    public final String getVersionCode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // API 28 added getLongVersionCode, which also carries versionCodeMajor; older
            // platforms only have the int versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return String.valueOf(PackageInfoVersions.getLongVersionCode(packageInfo));
            }
            else {
                return String.valueOf(packageInfo.versionCode);
            }
        }
        catch (Throwable th) {
            // Any failure, such as the package lookup throwing NameNotFoundException, yields the
            // string "0" instead of propagating.
            return "0";
        }
    }

    public final String getInstallerSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return InstallerUtils.INSTANCE.getInstallerSource(context);
    }

    public final String getLanguageCode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The code comes from a string resource, so it follows whichever localized resource set
        // Android picked for the current configuration.
        String string = context.getString(StringResources.i18n_lang_code);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public final SharedPreferences getPreferences(Context context) {
        // All values of this class live in the one file "I18nRatingUtils".
        return context.getSharedPreferences("I18nRatingUtils", Context.MODE_PRIVATE);
    }

    public final void startRatingActivity(final AppCompatActivity activity, final String projectId, final String ratingsServer) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(ratingsServer, "ratingsServer");
        // The intent is built with the activity as its context, so the rating screen is pushed
        // onto that activity's task.
        activity.startActivity(ElreNixActivity.Companion.createIntent(activity, projectId, ratingsServer));
    }
}
