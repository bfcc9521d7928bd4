/*
 * A small banner that points the user to the tips. Its dismiss and show buttons each log an
 * analytics event and then call the matching listener, if one is set. Whether the banner appears
 * is decided by updateVisibility, which nothing in this class calls, so callers must run it
 * themselves. The banner is gone when the forced-hidden check returns true. Otherwise it shows
 * only if at least one tip is both relevant and not yet fixed.
 */
package net.garvotec.android.commons.backgroundservicesupport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.Analytics
import app.servicerestart.ServiceRestartEvents
import app.tips.TipSource
import net.garvotec.android.commons.backgroundservicesupport.R
import tips.ViewTipsInfoBinding

/**
 * Small info view about the background work tips.
 */
class TipsInfoView : ConstraintLayout {

    private val binding: ViewTipsInfoBinding = ViewTipsInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Gets called when user clicks on "Dismiss" button.
     */
    var onDismissButtonClicked: (() -> Unit)? = null

    /**
     * Gets called when user clicks on "Show" button.
     */
    var onShowButtonClicked: (() -> Unit)? = null

    companion object {

        /**
         * Updates the visibility of the tips info view.
         */
        fun updateVisibility(tipsInfoView: TipsInfoView, tipsSource: TipSource, hiddenStateIsForced: () -> Boolean) {
            // The forced check runs first, so when it returns true no tip is queried. Example: two
            // tips, one irrelevant and one relevant but fixed, give GONE; adding a third tip that
            // is relevant and unfixed gives VISIBLE. An empty tip list gives GONE.
            tipsInfoView.visibility = if (hiddenStateIsForced.invoke()) {
                View.GONE
            } else {
                // firstOrNull stops at the first matching tip, so the tips after it are not
                // checked.
                val needsAttention = tipsSource.getTips().firstOrNull { it.isRelevant(tipsInfoView.context) && !it.isFixed(tipsInfoView.context) } != null
                if (needsAttention) View.VISIBLE else View.GONE
            }
        }

    }

    constructor(context: Context) : super(context) {
        initView(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs, defStyle)
    }

    private fun initView(attrs: AttributeSet?, defStyle: Int) {
        binding.dismissButton.setOnClickListener(::handleDismissClick)
        binding.showButton.setOnClickListener(::handleShowClick)

        // No attribute is read here; the typed array is obtained and then recycled straight away.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TipsInfoView, defStyle, 0)
        styledAttributes.recycle()
    }

    private fun handleDismissClick(view: View) {
        // The event is logged before the listener runs, and it is logged even when no listener is
        // set.
        Analytics.trackEvent(ServiceRestartEvents.dismissEvent(Analytics.INSTANCE))
        onDismissButtonClicked?.invoke()
    }

    private fun handleShowClick(view: View) {
        // Same order as dismiss: the show event is logged first, and then the listener, if any, is
        // called.
        Analytics.trackEvent(ServiceRestartEvents.showEvent(Analytics.INSTANCE))
        onShowButtonClicked?.invoke()
    }

}
