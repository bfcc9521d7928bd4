package app.main;

import android.app.Activity;

import app.config.ActivityClasses;

/**
 * The launcher activity, for intents that open the main screen.
 */
public final class MainActivityHolder {
    public static final Class<? extends Activity> activityClass = ActivityClasses.mainActivity;

    private MainActivityHolder() {
    }
}
