package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * Calls onTick on the given handler every 100 ms from start() on. When the context is an
 * activity, the ticks end once it is finishing or destroyed.
 */
public abstract class PeriodicTask implements Runnable {

    private static final long TICK_INTERVAL_MILLIS = 100L;

    private final Context context;
    private final Handler handler;

    public PeriodicTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public abstract void onTick();

    public void start() {
        handler.removeCallbacks(this);
        handler.post(this);
    }

    @Override
    public void run() {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        onTick();
        handler.postDelayed(this, TICK_INTERVAL_MILLIS);
    }
}
