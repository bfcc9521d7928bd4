/*
 * Counts clicks that fall inside a time window and calls multiClickDetected once enough have
 * landed; a subclass supplies the action.
 */
package net.garvotec.android.apps.reborn.utils;

import android.view.View;

public abstract class MultipleClicksDetector implements View.OnClickListener {

    private static final int MAX_CLICKS = 5;
    private static final long TOTAL_TIME_LIMIT = 2000;

    private long mTouchesDeadline = 0;
    private int mTouchesCount = 0;

    @Override
    public void onClick(View v) {
        // The first click opens a two-second window with a count of 0, so only the sixth click
        // inside it reaches 5 and fires.
        if (System.currentTimeMillis() < mTouchesDeadline) {
            mTouchesCount++;

        } else {
            mTouchesDeadline = System.currentTimeMillis() + TOTAL_TIME_LIMIT;
            mTouchesCount = 0;
        }
        if (mTouchesCount >= MAX_CLICKS) {
            multiClickDetected();
            // Clearing the deadline makes the next click start a new window.
            mTouchesDeadline = 0;
        }
    }

    public abstract void multiClickDetected();
}
