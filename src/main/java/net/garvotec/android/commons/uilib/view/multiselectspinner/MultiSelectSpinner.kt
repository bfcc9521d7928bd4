package net.garvotec.android.commons.uilib.view.multiselectspinner

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.SpinnerAdapter
import androidx.appcompat.widget.AppCompatSpinner
import app.log.Logger2
import multiselect.MultiSelectDialog
import uilib.R

/**
 * Spinner used to select multiple items from the list.
 * After clicking the spinner user should be shown a dialog that allows multi selection.
 */
class MultiSelectSpinner : AppCompatSpinner {


    /**
     * This spinner owns its adapter, which always holds one row: the summary or hint text.
     */
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Callback invoked after the selection is changed.
     */
    var onItemsSelectedListener: ((Boolean, List<String>) -> Unit)? = null

    private var items: Map<String, String> = linkedMapOf()

    private var selectedItems: Set<String> = linkedSetOf()

    /**
     * Name of the spinner set by client
     */
    var spinnerName: String = ""

    /**
     * Text shown when the selection is empty.
     */
    var emptySelectionText: String = ""

    /**
     * Hint text shown when nothing is selected.
     */
    var noSelectionText = "Tap to select"

    /**
     * Text used if all values are selected. Default is just "All values"
     */
    var allValuesText: String = "All values"

    /**
     * Set to true to allow filtering of values in values dialog.
     */

    var allowFilter: Boolean = false

    /**
     * Creates new multi select spinner instance
     *
     * @param context context the view runs in
     */
    constructor(context: Context) : super(context) {
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item)
        // Goes through super because the overridden setAdapter rejects every call.
        super.setAdapter(adapter)
    }

    /**
     * Creates new multi select spinner from XML.
     *
     * @param context context the view runs in
     * @param attrs   XML attributes of the view
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item)
        super.setAdapter(adapter)

        val ta = context.theme
            .obtainStyledAttributes(attrs, R.styleable.MultiSelectSpinner, 0, 0)
        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        try {
            spinnerName = ta.getString(R.styleable.MultiSelectSpinner_mspName) ?: ""
            emptySelectionText = ta.getString(R.styleable.MultiSelectSpinner_mspEmptySelectionText) ?: ""
            // A missing attribute keeps the "All values" default
            // for views built from XML.
            allValuesText = ta.getString(R.styleable.MultiSelectSpinner_mspAllValuesText) ?: allValuesText
            noSelectionText = ta.getString(R.styleable.MultiSelectSpinner_mspNoSelectionText)
                ?: context.getString(R.string.view_multi_selection_spinner_tap_to_select)
            allowFilter = ta.getBoolean(R.styleable.MultiSelectSpinner_mspAllowFiltering, false)
        } finally {
            ta.recycle()
        }
    }

    private fun allValuesSelected(): Boolean {
        // Order is ignored. Items {a, b} with selection [b, a] count as all selected, and a
        // selected key outside items means this is never true.
        return items.keys == selectedItems.toSet()
    }

    private fun selectionSummary(): String {
        return when {
            selectedItems.isEmpty() -> emptySelectionText
            allValuesSelected() -> allValuesText
            else -> selectedItems.joinToString { items[it].toString() }
        }
    }

    private fun throwUnsupported() {
        val e = UnsupportedOperationException()
        Logger2.wtf(e, "This feature is not supported")
    }

    /**
     * Returns true so the click counts as handled. The spinner's own dropdown is never opened.
     */
    override fun performClick(): Boolean {
        MultiSelectDialog(
            context,
            spinnerName,
            selectedItems,
            items,
            allowFilter
        ) { newlySelectedItems ->
            setSelection(newlySelectedItems)
            // The first argument is computed the same way as allValuesSelected().
            onItemsSelectedListener?.invoke(
                items.keys == newlySelectedItems.toSet(),
                newlySelectedItems
            )
        }.show()
        return true
    }

    override fun setAdapter(adapter: SpinnerAdapter) {
        throwUnsupported()
    }


    /**
     * Position-based selection is rejected. Use setSelection(List) instead.
     */
    override fun setSelection(position: Int) {
        throwUnsupported()
    }

    /**
     * Sets selected values
     *
     * @param newlySelectedItems List of newly selected values.
     */
    fun setSelection(newlySelectedItems: List<String>) {
        // Duplicates collapse, and the first-occurrence order is kept.
        selectedItems = newlySelectedItems.toMutableSet()
        adapter.clear()
        adapter.add(selectionSummary())
    }

    /**
     * Sets spinner items
     *
     * @param items Map of possible selection. Keys are real values while values are presented to the user.
     */
    fun setItems(items: Map<String, String>) {
        this.items = items.toMap()
        // A new item set clears the selection and shows noSelectionText. emptySelectionText
        // appears only after an explicit empty selection.
        selectedItems = linkedSetOf()
        adapter.clear()
        adapter.add(noSelectionText)
    }
}
