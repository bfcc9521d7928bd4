/*
 * Turns horizontal swipes on ListView rows into dismissals. onTouch finds the touched row on DOWN,
 * shifts and fades it on MOVE once past the touch slop, and on UP dismisses by distance or fling
 * speed, handing a DismissAnimator to the DismissHandler or sliding the row out directly when none
 * is set. Each row that slides out reaches dismiss, which shrinks its height and queues it in
 * pendingUpdates; dismissCount tracks rows still in flight, and only when it returns to zero are
 * all queued positions passed to onDismiss in one call and the views restored. The listener from
 * createScrollListener sets paused during touch scrolling, which blocks new swipes.
 */
package app.battery3;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nineoldandroids.view.ViewHelper;

public class SwipeDismissTouchListener implements View.OnTouchListener {
    /**
     * Optional: when null, a dismiss gesture starts the slide-out at once instead of asking a
     * handler.
     */
    public final DismissHandler pendingHandler;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * Taken from the platform's short animation time, in milliseconds; the slide-out uses half of
     * it.
     */
    public long animationDuration;
    public ListView listView;
    public DismissCallbacks callbacks;
    public int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    /**
     * Rows whose collapse has started but not yet been reported; emptied after onDismiss.
     */
    public List pendingUpdates = new ArrayList();
    /**
     * Rows between slide-out start and collapse end; DismissAnimator.onHideEnd raises it and each
     * collapse end lowers it.
     */
    public int dismissCount = 0;
    public float downX;
    public boolean swiping;
    public VelocityTracker velocityTracker;
    public int pendingPosition;
    public View pendingView;
    /**
     * True only while the list is in touch scrolling, as set by the scroll listener; blocks new
     * gestures on DOWN and swipe tracking on MOVE.
     */
    public boolean paused;

    public interface DismissCallbacks {
        boolean canDismiss(int position);

        void onDismiss(ListView listView, int[] reverseSortedPositions);

        void onMoved(ListView listView, int position);
    }

    public interface AnimatorCallback {
        void cancel();

        void onHideEnd();

        void onShowEnd();
    }

    /**
     * Receives the row's AnimatorCallback, whose methods pick how the row ends.
     */
    public interface DismissHandler {
        void handleDismiss(int position, AnimatorCallback animatorCallback, boolean toRight);
    }

    public static void setHeightFromResult(ViewGroup.LayoutParams layoutParams, View view, ValueAnimator valueAnimator) {
        setHeightFromValue(layoutParams, view, valueAnimator);
    }

    public static void setHeightFromValue(ViewGroup.LayoutParams layoutParams, View view, ValueAnimator valueAnimator) {
        // The cast expects an animator built with ofInt, as in dismiss.
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }

    public SwipeDismissTouchListener(ListView listView, DismissCallbacks dismissCallbacks, DismissHandler dismissHandler) {
        pendingHandler = dismissHandler;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(listView.getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        callbacks = dismissCallbacks;
    }

    public AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Passes false only for SCROLL_STATE_TOUCH_SCROLL, and setPaused inverts it, so
                // swipes pause during finger scrolling and resume when idle or flinging.
                setPaused(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        };
    }

    public final void dismiss(View view, int position) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Captured before shrinking; it is the height restored on every pending view once the
        // batch is flushed.
        final int originalHeight = view.getHeight();

        // Shrinks to 1 pixel rather than 0 over animationDuration.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{originalHeight, 1}).setDuration(animationDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                dismissCount--;

                // Only the last collapse to finish flushes, so rows swiped in quick succession
                // reach onDismiss in a single call.
                if (dismissCount == 0) {
                    // compareByPosition orders by descending position: pending rows 2, 5 and 3
                    // become 5, 3, 2, the order onDismiss receives.
                    Collections.sort(pendingUpdates);
                    int[] pendingDismisses = new int[pendingUpdates.size()];
                    for (int i = pendingUpdates.size() - 1; i >= 0; i--) {
                        pendingDismisses[i] = ((PendingItem) pendingUpdates.get(i)).position;
                    }

                    callbacks.onDismiss(listView, pendingDismisses);

                    // After onDismiss, views get full opacity, no offset and the captured height
                    // back, so they no longer look dismissed.
                    for (PendingItem pendingItem : (List<PendingItem>) pendingUpdates) {
                        ViewHelper.setAlpha(pendingItem.view, 1.0f);
                        ViewHelper.setTranslationX(pendingItem.view, 0.0f);
                        ViewGroup.LayoutParams layoutParams = pendingItem.view.getLayoutParams();
                        layoutParams.height = originalHeight;
                        pendingItem.view.setLayoutParams(layoutParams);
                    }

                    pendingUpdates.clear();
                }
            }
        });

        animator.addUpdateListener(new LayoutHeightListener(layoutParams, view));

        // Queued before start so the item is in place when any end handler runs.
        pendingUpdates.add(new PendingItem(position, view));
        animator.start();
    }

    public void setPaused(boolean scrolling) {
        paused = !scrolling;
    }

    private void resetGesture() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        downX = 0;
        pendingView = null;
        pendingPosition = ListView.INVALID_POSITION;
        swiping = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // viewWidth starts at 1, so the list width is read on the first touch after layout; a list
        // measured at 0 or 1 is read again next time.
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false during touch scrolling leaves the gesture to the list.
                if (paused) {
                    return false;
                }

                Rect listViewCoords = new Rect();
                int childCount = listView.getChildCount();
                int[] listViewCoordinates = new int[2];
                listView.getLocationOnScreen(listViewCoordinates);
                // Raw coordinates are shifted into the list's frame so they can be tested against
                // each child's hit rectangle.
                int x = (int) event.getRawX() - listViewCoordinates[0];
                int y = (int) event.getRawY() - listViewCoordinates[1];
                for (int i = 0; i < childCount; i++) {
                    View child = listView.getChildAt(i);
                    child.getHitRect(listViewCoords);

                    if (listViewCoords.contains(x, y)) {
                        pendingView = child;
                        break;
                    }
                }

                if (pendingView != null) {
                    downX = event.getRawX();
                    pendingPosition = listView.getPositionForView(pendingView);

                    // Rows that may not be dismissed get no tracker, and a null tracker makes the
                    // MOVE and UP branches ignore the gesture.
                    if (callbacks.canDismiss(pendingPosition)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                    } else {
                        velocityTracker = null;
                    }
                }

                // The DOWN is still passed to the view, and returning true keeps the following
                // events coming here.
                view.onTouchEvent(event);
                return true;

            case MotionEvent.ACTION_UP:
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                // Velocities are in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = Math.abs(velocityTracker.getXVelocity());
                float velocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;

                // A drag past half the width dismisses in its direction: with a width of 1080,
                // more than 540 pixels. Otherwise a fling counts only within the platform's
                // velocity limits and when more horizontal than vertical.
                if (Math.abs(deltaX) > viewWidth / 2) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= velocityX && velocityX <= maxFlingVelocity && velocityY < velocityX) {
                    dismiss = true;
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }

                if (dismiss) {
                    DismissAnimator animator = new DismissAnimator(SwipeDismissTouchListener.this, pendingView, dismissRight, pendingPosition);
                    if (pendingHandler == null) {
                        animator.onHideEnd();
                    } else {
                        pendingHandler.handleDismiss(pendingPosition, animator, dismissRight);
                    }
                } else {
                    // Not dismissed: the row slides back and regains full opacity.
                    ViewPropertyAnimator.animate(pendingView)
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                }

                resetGesture();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    ViewPropertyAnimator.animate(pendingView)
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                }
                resetGesture();
                break;

            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null || paused) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX2 = event.getRawX() - downX;

                // Past the slop the swipe takes over: the parent may no longer intercept, and the
                // list gets a cancel copy of the event so it drops its own handling of the touch.
                if (Math.abs(deltaX2) > touchSlop) {
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);

                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));

                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    ViewHelper.setTranslationX(pendingView, deltaX2);
                    // Opacity falls twice as fast as the offset grows: width 1000, offset 250
                    // gives 0.5, and 500 or more gives 0.
                    ViewHelper.setAlpha(pendingView, Math.max(0, Math.min(1, 1 - 2 * Math.abs(deltaX2) / viewWidth)));
                    return true;
                }
                break;
        }

        return false;
    }

    public class PendingItem implements Comparable {
        public int position;
        public View view;

        public PendingItem(int listPosition, View pendingView) {
            this.position = listPosition;
            this.view = pendingView;
        }

        @Override
        public int compareTo(Object o) {
            return compareByPosition((PendingItem) o);
        }

        public int compareByPosition(PendingItem item) {
            // Reversed subtraction sorts higher positions first.
            return (item.position - this.position);
        }
    }
}
