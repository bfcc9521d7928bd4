package net.garvotec.android.commons.uilib.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup

/**
 * A group of radio buttons based on a vertical `LinearLayout`. Client must implement
 * [CheckableItem] on each of the buttons to add it as a selectable item.
 */
class GenericRadioButtonsGroup : LinearLayout, RadioGroup.OnCheckedChangeListener {

    /**
     * Selection callback invoked each time when the new item is selected
     */
    var onItemSelected: ((View, Int) -> Unit)? = null

    /**
     * Id of the selected row
     */
    var selectedId: Int = -1
        set(selectedId) {
            // Checks only the item whose id matches and unchecks all others. If none match (for
            // example -1), every item ends up unchecked and the callback never fires.
            items.forEach {
                // The cast holds because items is filled only by collectCheckables, which keeps
                // only CheckableItem views.
                val checkable = it as CheckableItem
                val shouldBeChecked = it.getId() == selectedId
                checkable.setChecked(shouldBeChecked)
                if (shouldBeChecked) {
                    onItemSelected?.invoke(it, it.getId())
                }
            }
            // The field is stored after the loop, so inside onItemSelected the getter still
            // returns the previous id.
            field = selectedId
        }

    private var items: MutableList<View> = mutableListOf()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Every collected item reports here when it is checked. Routing through the setter then
     * unchecks its siblings.
     */
    override fun onCheckedChanged(group: RadioGroup?, selectedId: Int) {
        // reset checked state of everything
        this.selectedId = selectedId
    }

    /**
     * Searches depth first. A CheckableItem that is itself a ViewGroup is not searched further,
     * and each match gets this group as its listener.
     */
    private fun collectCheckables(viewGroup: ViewGroup): MutableList<View> {
        val result = mutableListOf<View>()
        for (i in 0 until viewGroup.childCount) {
            val childAt = viewGroup.getChildAt(i)
            if (childAt is CheckableItem) {
                result.add(childAt)
                childAt.setCheckedChangedListener(this)
            } else if (childAt is ViewGroup) {
                result.addAll(collectCheckables(childAt))
            }
        }
        return result
    }

    /**
     * Item that can be checked by the group
     */
    interface CheckableItem {
        /**
         * Check or un-check item's radio button
         */
        fun setChecked(isChecked: Boolean)

        /**
         * Sets listener notified when the item gets checked
         */
        fun setCheckedChangedListener(listener: RadioGroup.OnCheckedChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach the setter touches no items until reattach, inflation or a child add or
        // removal rescans the tree.
        items.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        items = collectCheckables(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        items = collectCheckables(this)
    }

    /**
     * Only children added to or removed from this view trigger a rescan. Changes inside nested
     * groups do not.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        items = collectCheckables(this)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        items = collectCheckables(this)
    }
}
