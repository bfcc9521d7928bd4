package app.flavor;

import net.garvotec.android.apps.reborn.BuildConfig;

/**
 * What the build flavor decides.
 */
public final class FlavorConfig {
    /** True in the pro flavor, which hides the "buy pro" entry. */
    public static final boolean isPro = BuildConfig.FLAVOR.startsWith("pro");

    private FlavorConfig() {
    }
}
