/*
 * Renders a tips banner with show and dismiss buttons, and uses a static helper to decide whether
 * the banner appears at all. Each constructor calls init, which inflates the layout and attaches
 * click handlers to both buttons. A click first records a tracking event and then calls the
 * matching optional listener. The listeners are plain fields, so they can be set or replaced at
 * any time. Visibility is recomputed only when VisibilityHelper.updateVisibility is called;
 * nothing inside the view recalculates it.
 */
package net.garvotec.android.commons.backgroundservicesupport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import databinding.TipsInfoViewBinding;

import tipevents.TipEvents;

import tipresources.Styleables;

import tips.Tip;
import tips.TipsSource;

import tracking.Tracker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A view that is shown while some background work tip still needs to be fixed.
 */
public final class TipsInfoView extends ConstraintLayout {
    /**
     * This is a single shared instance, so callers can reach updateVisibility without creating a
     * helper.
     */
    public static final VisibilityHelper VISIBILITY_HELPER = new VisibilityHelper(null);
    public TipsInfoViewBinding binding;
    /**
     * Both listeners are optional and are read at click time. If one is null, the click only
     * records its tracking event.
     */
    public Function0<Unit> onShowButtonClicked;
    public Function0<Unit> onDismissButtonClicked;

    public static void handleShowClick(TipsInfoView tipsInfo, View view) {
        onShowClick(tipsInfo, view);
    }

    public static void handleDismissClick(TipsInfoView tipsInfo, View view) {
        onDismissClick(tipsInfo, view);
    }

    public static final void onDismissClick(TipsInfoView tipsInfo, View view) {
        Intrinsics.checkNotNullParameter(tipsInfo, "this$0");
        // The dismissal event is recorded before the listener check, so it is tracked even when no
        // listener is attached.
        Tracker.track(TipEvents.tipsDismissed(Tracker.INSTANCE), null, 2, null);
        Function0<Unit> dismissListener = tipsInfo.onDismissButtonClicked;
        if (dismissListener != null) {
            dismissListener.invoke();
        }
    }

    public static final void onShowClick(TipsInfoView tipsInfo, View view) {
        Intrinsics.checkNotNullParameter(tipsInfo, "this$0");
        // As on the dismiss path, the show event is tracked first, whether or not a listener is
        // set.
        Tracker.track(TipEvents.tipsShown(Tracker.INSTANCE), null, 2, null);
        Function0<Unit> showListener = tipsInfo.onShowButtonClicked;
        if (showListener != null) {
            showListener.invoke();
        }
    }

    public TipsInfoView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        init(null, 0);
    }

    public TipsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        init(attrs, 0);
    }

    public TipsInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        init(attrs, defStyle);
    }

    public final void init(AttributeSet attrs, int defStyle) {
        TipsInfoViewBinding inflated = TipsInfoViewBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this)");
        inflated.bShow.setOnClickListener(view -> handleShowClick(this, view));
        inflated.bDismiss.setOnClickListener(view -> handleDismissClick(this, view));
        this.binding = inflated;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.TipsInfoView, defStyle, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026ew, defStyle, 0\n        )");
        typedArray.recycle();
    }

    public final Function0<Unit> getOnDismissButtonClicked() {
        return this.onDismissButtonClicked;
    }

    public final Function0<Unit> getOnShowButtonClicked() {
        return this.onShowButtonClicked;
    }

    public final void setOnDismissButtonClicked(Function0<Unit> value) {
        this.onDismissButtonClicked = value;
    }

    public final void setOnShowButtonClicked(Function0<Unit> value) {
        this.onShowButtonClicked = value;
    }

    public static final class VisibilityHelper {
        public VisibilityHelper() {
        }

        public VisibilityHelper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Shows the view when hiding is not forced and at least one applicable tip is not fixed yet.
         */
        public final void updateVisibility(TipsInfoView tipsInfoView, TipsSource tipsSource, Function0<Boolean> hiddenStateIsForced) {
            Intrinsics.checkNotNullParameter(tipsInfoView, "tipsInfoView");
            Intrinsics.checkNotNullParameter(tipsSource, "tipsSource");
            Intrinsics.checkNotNullParameter(hiddenStateIsForced, "hiddenStateIsForced");
            // The banner defaults to hidden; only finding a pending tip in the loop below changes
            // that.
            boolean visible = false;
            // When hiding is forced, the tip list is never read and the view ends up GONE.
            if (!hiddenStateIsForced.invoke().booleanValue()) {
                Tip pendingTip = null;
                Iterator<Tip> it = tipsSource.getTips().iterator();
                while (it.hasNext()) {
                    Tip tip = it.next();
                    // Both predicates receive the view's context. isFixed is only evaluated for
                    // tips that report themselves applicable.
                    Function1<Context, Boolean> isApplicable = tip.getIsApplicable();
                    Context context = tipsInfoView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "tipsInfoView.context");
                    boolean needsFix = false;
                    if (isApplicable.invoke(context).booleanValue()) {
                        Function1<Context, Boolean> isFixed = tip.getIsFixed();
                        Context fixedContext = tipsInfoView.getContext();
                        Intrinsics.checkNotNullExpressionValue(fixedContext, "tipsInfoView.context");
                        if (!isFixed.invoke(fixedContext).booleanValue()) {
                            needsFix = true;
                        }
                    }
                    // The loop stops at the first applicable tip that is not fixed, so the
                    // predicates of later tips are not evaluated. Example: tips A (not
                    // applicable), B (applicable, fixed) and C (applicable, not fixed) make the
                    // banner visible. If C is fixed as well, the loop finishes with no pending
                    // tip.
                    if (needsFix) {
                        pendingTip = tip;
                        break;
                    }
                }
                if (pendingTip != null) {
                    visible = true;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so a hidden banner takes no layout space. An
            // empty tip list also ends here as GONE.
            tipsInfoView.setVisibility(!visible ? 8 : 0);
        }
    }
}
