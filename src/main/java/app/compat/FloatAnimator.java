/*
 * Gives callers one float-animation interface: create picks a ValueAnimator-backed
 * HoneycombFloatAnimator on API 11 and up, else a FallbackFloatAnimator that skips animating.
 * Callers create, optionally set a duration, then start, and may poll isRunning or cancel.
 */
package app.compat;

import android.os.Build;

public abstract class FloatAnimator {
    public static interface UpdateListener {
        public void onUpdate(float value);
    }

    public static final FloatAnimator create(float start, float end, UpdateListener listener){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new HoneycombFloatAnimator(start, end, listener);
        }else{
            return new FallbackFloatAnimator(start, end, listener);
        }
    }

    public static class FallbackFloatAnimator extends FloatAnimator {

        public final UpdateListener listener;
        public final float endValue;

        /**
         * The start value is unused; only the end value reaches the listener.
         */
        public FallbackFloatAnimator(float start, float end, UpdateListener listener) {
            this.listener = listener;
            this.endValue = end;
        }

        @Override
        public void cancel() {

        }

        // Without animation support, jump straight to the end value.
        @Override
        public void start() {
            listener.onUpdate(endValue);
        }

        @Override
        public void setDuration(int durationMs) {

        }

        /**
         * start delivers its single update before returning, so nothing is left running.
         */
        @Override
        public boolean isRunning() {
            return false;
        }
    }

    public abstract void cancel();

    public abstract void start();

    public abstract void setDuration(int durationMs);

    public abstract boolean isRunning();
}
