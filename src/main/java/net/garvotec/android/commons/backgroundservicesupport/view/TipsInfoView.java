package net.garvotec.android.commons.backgroundservicesupport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Iterator;

import k7.v_2;

import databinding.TipsInfoViewBinding;

import tipevents.TipEvents;

import tipresources.Styleables;

import tips.Tip;
import tips.TipsSource;

import tracking.Tracker;

import w7.l_2;

import x7.g_2;
import x7.k_2;

/**
 * A view that is shown while some background work tip still needs to be fixed.
 */
public final class TipsInfoView extends ConstraintLayout {
    /**
     * Decides from the tip list whether a TipsInfoView should be on screen.
     */
    public static final VisibilityHelper VISIBILITY_HELPER = new VisibilityHelper(null);
    public TipsInfoViewBinding binding;
    public w7.a_2<v_2> onShowButtonClicked;
    public w7.a_2<v_2> onDismissButtonClicked;

    public static void handleShowClick(TipsInfoView tipsInfo, View view) {
        onShowClick(tipsInfo, view);
    }

    public static void handleDismissClick(TipsInfoView tipsInfo, View view) {
        onDismissClick(tipsInfo, view);
    }

    /**
     * The dismissal is tracked before the listener runs, so the event is recorded even when no
     * listener is set.
     */
    public static final void onDismissClick(TipsInfoView tipsInfo, View view) {
        k_2.e(tipsInfo, "this$0");
        Tracker.track(TipEvents.tipsDismissed(Tracker.INSTANCE), null, 2, null);
        w7.a_2<v_2> dismissListener = tipsInfo.onDismissButtonClicked;
        if (dismissListener != null) {
            dismissListener.c();
        }
    }

    /**
     * Same order as dismiss: the event is tracked first, and the listener is called only if one is
     * set.
     */
    public static final void onShowClick(TipsInfoView tipsInfo, View view) {
        k_2.e(tipsInfo, "this$0");
        Tracker.track(TipEvents.tipsShown(Tracker.INSTANCE), null, 2, null);
        w7.a_2<v_2> showListener = tipsInfo.onShowButtonClicked;
        if (showListener != null) {
            showListener.c();
        }
    }

    public TipsInfoView(Context context) {
        super(context);
        k_2.e(context, "context");
        init(null, 0);
    }

    public TipsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        k_2.e(context, "context");
        k_2.e(attrs, "attrs");
        init(attrs, 0);
    }

    public TipsInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        k_2.e(context, "context");
        k_2.e(attrs, "attrs");
        init(attrs, defStyle);
    }

    public final void init(AttributeSet attrs, int defStyle) {
        TipsInfoViewBinding inflated = TipsInfoViewBinding.inflate(LayoutInflater.from(getContext()), this);
        k_2.d(inflated, "inflate(LayoutInflater.from(context), this)");
        // Both lambdas read the listener fields at click time, so the setters take effect whenever
        // they are called.
        inflated.bShow.setOnClickListener(view -> handleShowClick(this, view));
        inflated.bDismiss.setOnClickListener(view -> handleDismissClick(this, view));
        this.binding = inflated;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.TipsInfoView, defStyle, 0);
        k_2.d(typedArray, "context.obtainStyledAttr\u2026ew, defStyle, 0\n        )");
        typedArray.recycle();
    }

    public final w7.a_2<v_2> getOnDismissButtonClicked() {
        return this.onDismissButtonClicked;
    }

    public final w7.a_2<v_2> getOnShowButtonClicked() {
        return this.onShowButtonClicked;
    }

    public final void setOnDismissButtonClicked(w7.a_2<v_2> value) {
        this.onDismissButtonClicked = value;
    }

    public final void setOnShowButtonClicked(w7.a_2<v_2> value) {
        this.onShowButtonClicked = value;
    }

    public static final class VisibilityHelper {
        public VisibilityHelper() {
        }

        public VisibilityHelper(g_2 marker) {
            this();
        }

        /**
         * Shows the view when hiding is not forced and at least one applicable tip is not fixed yet.
         */
        public final void updateVisibility(TipsInfoView tipsInfoView, TipsSource tipsSource, w7.a_2<Boolean> hiddenStateIsForced) {
            k_2.e(tipsInfoView, "tipsInfoView");
            k_2.e(tipsSource, "tipsSource");
            k_2.e(hiddenStateIsForced, "hiddenStateIsForced");
            boolean visible = false;
            // When hiding is forced, no tip checks run at all and the view is hidden.
            if (!hiddenStateIsForced.c().booleanValue()) {
                Tip pendingTip = null;
                Iterator<Tip> it = tipsSource.getTips().iterator();
                while (it.hasNext()) {
                    Tip tip = it.next();
                    l_2<Context, Boolean> isApplicable = tip.getIsApplicable();
                    Context context = tipsInfoView.getContext();
                    k_2.d(context, "tipsInfoView.context");
                    boolean needsFix = false;
                    // isFixed is asked only for applicable tips. A tip that is not applicable
                    // never makes the view visible, whatever its fixed state.
                    if (isApplicable.h(context).booleanValue()) {
                        l_2<Context, Boolean> isFixed = tip.getIsFixed();
                        Context fixedContext = tipsInfoView.getContext();
                        k_2.d(fixedContext, "tipsInfoView.context");
                        if (!isFixed.h(fixedContext).booleanValue()) {
                            needsFix = true;
                        }
                    }
                    if (needsFix) {
                        pendingTip = tip;
                        // Stops at the first applicable tip that is not fixed. The checks of the
                        // remaining tips are not run.
                        break;
                    }
                }
                if (pendingTip != null) {
                    visible = true;
                }
            }
            // 8 is GONE and 0 is VISIBLE. An empty tip list, or one where every applicable tip is
            // fixed, leaves the view hidden.
            tipsInfoView.setVisibility(!visible ? 8 : 0);
        }
    }
}
