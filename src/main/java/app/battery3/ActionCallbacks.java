package app.battery3;

import android.app.Activity;

/**
 * Binds a screen's confirm button to a listener that runs when the user is done.
 */
public final class ActionCallbacks {

    private ActionCallbacks() {
    }

    public static void bindFab(Activity activity, int buttonId, ActionFinishedListener listener) {
        activity.findViewById(buttonId).setOnClickListener(view -> listener.onFinished());
    }

    public interface ActionFinishedListener {
        void onFinished();
    }
}
