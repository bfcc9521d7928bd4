/*
 * Gives installation details: the crash-report installation id through CrashlyticsHandle, and the
 * package that installed the app. getCrashlyticsId is static, while getInstallerSource is reached
 * through INSTANCE.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.crashlytics.CrashlyticsHandle;

public final class InstallerUtils {

    public static final InstallerUtils INSTANCE = new InstallerUtils();

    private InstallerUtils() {
    }

    /** The id under which this installation's crash reports are kept. */
    public static String getCrashlyticsId(Context context) {
        return CrashlyticsHandle.getInstance().getInstallationId(context);
    }

    /** Package name of the store that installed the app, or "unknown". */
    public String getInstallerSource(Context context) {
        String installer = null;
        try {
            PackageManager pm = context.getPackageManager();
            // getInstallSourceInfo exists from API 30; older releases use getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= 30) {
                installer = pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            // Any failure, such as the app's own package not being found, counts the same as no
            // installer.
            installer = null;
        }
        // Null from either call or from the catch becomes "unknown", so callers never get null.
        return installer == null ? "unknown" : installer;
    }
}
