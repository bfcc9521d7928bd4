package app.config;

import android.app.Activity;

import net.garvotec.android.apps.reborn.pro.activities.MainActivityBeta;

/**
 * The concrete activity classes of this build.
 */
public final class ActivityClasses {
    /** The launcher: the only concrete main activity. */
    public static final Class<? extends Activity> mainActivity = MainActivityBeta.class;

    private ActivityClasses() {
    }
}
