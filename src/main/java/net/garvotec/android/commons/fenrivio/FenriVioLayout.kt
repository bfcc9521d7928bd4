package net.garvotec.android.commons.fenrivio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.children

/**
 * Shows only one child of all the child views - the first one child view that is `VISIBLE`.
 * The view also listens to `onVisibilityChanged` event and will update the visibility of its children
 * correctly.
 */
class FenriVioLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Re-entry guard: while updateChildVisibility runs, listener callbacks it causes do not start
     * another pass.
     */
    private var updating = false

    /**
     * If `true` the view will not update visibility of any of its children.
     * If `false` the view will show only one child at a time.
     */
    private var showAllChildren = false

    private val layoutListeners = mutableListOf<ViewTreeObserver.OnGlobalLayoutListener>()

    companion object {

        fun onVisibilityChanged(view: View, action: (view: View) -> Unit) {
            val visibility = view.visibility
            // last seen visibility is kept in a view tag so the action runs only on a change
            val visibilityTag = R.id.visibilityTag
            // The tag is null on the first call, so the action always runs once for each view
            // before any change is seen.
            val tag = view.getTag(visibilityTag) as Int?
            if (tag == null || tag != visibility) {
                view.setTag(visibilityTag, visibility)
                action(view)
            }
        }
    }

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.FenriVioLayout)
        showAllChildren = a.getBoolean(
            R.styleable.FenriVioLayout_showAllChildren, false
        )
        a.recycle()
    }

    private fun addVisibilityListener(view: View, listener: (view: View) -> Unit) {
        // Global layout fires on every layout of the tree, not only on visibility changes, so the
        // tag check filters out layouts where visibility stayed the same.
        layoutListeners.add(ViewTreeObserver.OnGlobalLayoutListener {
            onVisibilityChanged(view, listener)
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutListeners.forEach { viewTreeObserver.addOnGlobalLayoutListener(it) }
    }

    override fun onDetachedFromWindow() {
        layoutListeners.forEach { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        super.onDetachedFromWindow()
    }

    private fun updateChildVisibility() {
        if (!showAllChildren) {
            val children = children.toList()
            // find first visible child
            val firstVisibleChild = children.find { it.visibility == VISIBLE }
            children.forEach { child ->
                if (child != firstVisibleChild) {
                    child.visibility = GONE
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only children present after inflation get a listener; children added later are not
        // watched.
        children.toList().forEach { child ->
            addVisibilityListener(child) {
                if (!updating) {
                    updating = true
                    updateChildVisibility()
                    updating = false
                }
            }
        }
        updateChildVisibility()
    }
}
