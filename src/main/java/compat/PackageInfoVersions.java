package compat;

import android.content.pm.PackageInfo;

public final class PackageInfoVersions {

    private PackageInfoVersions() {
    }

    /** The full version code; PackageInfo.getLongVersionCode needs API 28. */
    public static long getLongVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }
}
