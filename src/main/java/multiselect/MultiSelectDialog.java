/*
 * Builds a checkbox list dialog over a RecyclerView. onCreate inflates the binding, hides or shows
 * the filter field, and creates an ItemAdapter that keeps its own mutable copy of the selection
 * plus a filtered view of the items. The three small listener classes forward button clicks to
 * static helpers here, which act on the adapter. Every adapter mutation calls
 * notifyDataSetChanged, which an observer turns into a refresh of the selected-count line. binding
 * and adapter stay null until onCreate runs, so the static helpers throw if they are called
 * earlier.
 */
package multiselect;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.app.Dialog;

import ui.res.IdResources;
import ui.res.LayoutIds;
import ui.res.StringResources;

import kotlin.Pair;

import app.binding2.MultiSelectDialogBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import net.garvotec.android.commons.uilib.view.CleanableEditText;

import kotlin.jvm.internal.Intrinsics;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A multi select dialog. Takes a set of all items and which of those items are selected.
 *
 * The dialog shows all items as checkboxes that can be selected or deselected. Also provides buttons to select all items or
 * clear selection. And confirmation button with number of items selected next to it.
 *
 * The dialog has a callback that is called when OK button is clicked. Provides a list of selected items for this callback.
 *
 * The items to select from is a map of unique identifiers (IDs of elements) and item displayable descriptions.
 *
 * @param dialogTitle the title of the dialog
 * @param initiallySelectedItems a set of item IDs that shall be initially selected
 * @param allItems a map of all items where the key is the item ID and value is the displayable description of the item
 * @param callback callback function that is sent a list of selected item IDs (string values) when OK button is clicked
 */
public final class MultiSelectDialog extends Dialog {

    public final String title;
    /**
     * Only seeds the adapter; the adapter copies it, so later toggles never change this set.
     */
    public final Set<String> selectedItems;
    public final Map<String, String> allItems;
    /**
     * Only controls whether the filter field is visible; the text watcher is attached either way.
     */
    public final boolean searchEnabled;
    public final Function1<List<String>, kotlin.Unit> callback;
    /**
     * Null until onCreate; every read checks it and throws UninitializedPropertyAccessException
     * when it is still unset.
     */
    public ItemAdapter adapter;
    public MultiSelectDialogBinding binding;

    public MultiSelectDialog(
        final Context context,
        final String dialogTitle,
        final Set<String> initiallySelectedItems,
        final Map<String, String> allItems,
        final boolean searchEnabled,
        final Function1<List<String>, kotlin.Unit> callback
    ) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dialogTitle, "dialogTitle");
        Intrinsics.checkNotNullParameter(initiallySelectedItems, "initiallySelectedItems");
        Intrinsics.checkNotNullParameter(allItems, "allItems");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.title = dialogTitle;
        this.selectedItems = initiallySelectedItems;
        this.allItems = allItems;
        this.searchEnabled = searchEnabled;
        this.callback = callback;
    }

    /**
     * These static entry points let the separate listener classes reach the dialog's actions
     * without holding the adapter themselves.
     */
    public static void onSelectAllClick(MultiSelectDialog dialog, View v) {
        selectAllItems(dialog, v);
    }

    public static void onClearClick(MultiSelectDialog dialog, View v) {
        clearItems(dialog, v);
    }

    public static void onConfirmClick(MultiSelectDialog dialog, View v) {
        confirmSelection(dialog, v);
    }

    /**
     * Gives the anonymous text watcher access to the adapter field; it returns null before
     * onCreate.
     */
    public static final ItemAdapter getAdapter(MultiSelectDialog dialog) {
        return dialog.adapter;
    }

    /**
     * Called by the adapter data observer so that every notifyDataSetChanged also refreshes the
     * count text.
     */
    public static final void onAdapterDataChanged(MultiSelectDialog dialog) {
        dialog.updateSelectedCount();
    }

    public static final void selectAllItems(MultiSelectDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        ItemAdapter itemAdapter = dialog.adapter;
        if (itemAdapter == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs; the same pattern repeats below for adapter and binding.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            itemAdapter = null;
        }
        itemAdapter.selectAll();
    }

    public static final void clearItems(MultiSelectDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        ItemAdapter itemAdapter = dialog.adapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            itemAdapter = null;
        }
        itemAdapter.clearSelection();
    }

    public static final void confirmSelection(MultiSelectDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        ItemAdapter itemAdapter = dialog.adapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            itemAdapter = null;
        }
        // toList takes a snapshot of the adapter's live set. Its order follows the set's insertion
        // order, for example initial {b}, then clicking a gives [b, a].
        List selectedList = CollectionsKt.toList(itemAdapter.getSelectedItems());
        // The callback runs before dismiss; if it throws, dismiss is not reached and the dialog
        // stays open.
        dialog.callback.invoke(selectedList);
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Android requires window features to be requested before setContentView; requesting them
        // later throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = MultiSelectDialogBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        MultiSelectDialogBinding multiSelectDialogBinding2 = binding;
        if (multiSelectDialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            multiSelectDialogBinding2 = null;
        }
        setContentView(multiSelectDialogBinding2.getRoot());

        setTitle(title);

        MultiSelectDialogBinding multiSelectDialogBinding3 = binding;
        if (multiSelectDialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            multiSelectDialogBinding3 = null;
        }
        final CleanableEditText cleanableEditText = multiSelectDialogBinding3.dialogMultiSelectFilter;
        Intrinsics.checkNotNullExpressionValue(cleanableEditText, "dialogMultiSelectFilter");

        ViewUtils.setVisible(cleanableEditText, searchEnabled);

        MultiSelectDialogBinding multiSelectDialogBinding4 = binding;
        if (multiSelectDialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            multiSelectDialogBinding4 = null;
        }
        final TextView textView = multiSelectDialogBinding4.dialogMultiSelectItemsSelected;
        Intrinsics.checkNotNullExpressionValue(textView, "dialogMultiSelectItemsSelected");

        // The selected-count line is always shown, whether or not search is enabled.
        ViewUtils.setVisible(textView, true);
        MultiSelectDialogBinding multiSelectDialogBinding5 = binding;
        if (multiSelectDialogBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            multiSelectDialogBinding5 = null;
        }
        // The filter runs on every keystroke from onTextChanged; the other two TextWatcher
        // callbacks do nothing.
        multiSelectDialogBinding5.dialogMultiSelectFilter.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(final Editable editable) {

            }

            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {

            }

            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                // The adapter is assigned further down in onCreate, so it already exists by the
                // time the user can type.
                ItemAdapter itemAdapter = getAdapter(MultiSelectDialog.this);
                if (itemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    itemAdapter = null;
                }
                itemAdapter.applyFilter(charSequence);
            }
        });
        final Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        // MapsKt.toList turns each map entry into Pair(id, description) in the map's iteration
        // order, which becomes the display order.
        adapter = new ItemAdapter(context, MapsKt.toList(allItems), selectedItems);

        final MultiSelectDialogBinding binding = this.binding;
        MultiSelectDialogBinding multiSelectDialogBinding6;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            multiSelectDialogBinding6 = null;
        }
        else {
            multiSelectDialogBinding6 = binding;
        }
        final RecyclerView recyclerView = multiSelectDialogBinding6.dialogMultiSelectRecyclerView;
        ItemAdapter adapter;
        if ((adapter = this.adapter) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }
        recyclerView.setAdapter(adapter);
        // Vertical, not reversed, so the first pair in the list appears at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));

        MultiSelectDialogBinding multiSelectDialogBinding7 = this.binding;
        if (multiSelectDialogBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            multiSelectDialogBinding7 = null;
        }
        multiSelectDialogBinding7.dialogMultiSelectButtonSelectAll.setOnClickListener(new SelectAllListener(this));
        MultiSelectDialogBinding multiSelectDialogBinding8 = this.binding;
        if (multiSelectDialogBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            multiSelectDialogBinding8 = null;
        }
        multiSelectDialogBinding8.dialogMultiSelectButtonSelectNone.setOnClickListener(new ClearAllListener(this));
        MultiSelectDialogBinding multiSelectDialogBinding9 = this.binding;
        if (multiSelectDialogBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            multiSelectDialogBinding9 = null;
        }
        multiSelectDialogBinding9.dialogMultiSelectButtonOk.setOnClickListener(new ConfirmListener(this));
        ItemAdapter adapter2;
        if ((adapter2 = this.adapter) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter2 = null;
        }
        // Registered after the adapter is built; toggle, select-all, clear and filter all notify,
        // so the count line follows each of them.
        adapter2.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                onAdapterDataChanged(MultiSelectDialog.this);
            }
        });
        // No notification has fired yet, so this first call shows the count of the initial
        // selection.
        updateSelectedCount();
    }

    public final void updateSelectedCount() {
        final MultiSelectDialogBinding binding = this.binding;
        MultiSelectDialogBinding multiSelectDialogBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            multiSelectDialogBinding = null;
        }
        else {
            multiSelectDialogBinding = binding;
        }
        final TextView dialogMultiSelectItemsSelected = multiSelectDialogBinding.dialogMultiSelectItemsSelected;
        final Context context = this.getContext();
        final Object[] array = new Object[1];
        ItemAdapter adapter;
        if ((adapter = this.adapter) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }
        // The size is boxed as an Integer and used as the first format argument; for example,
        // three selected IDs pass 3.
        array[0] = adapter.getSelectedItems().size();
        // The count covers every selected ID, including items hidden by the current filter.
        dialogMultiSelectItemsSelected.setText(context.getString(StringResources.dialog_multi_select_items_selected_info, array));
    }

    /**
     * Holds one row's checkbox; the findViewById lookup runs once per holder, not on every bind.
     */
    public static final class CheckBoxViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox checkBox;

        public CheckBoxViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View checkBoxView = view.findViewById(IdResources.dialog_multi_select_item_checkbox);
            Intrinsics.checkNotNullExpressionValue(checkBoxView, "findViewById(...)");
            checkBox = (CheckBox)checkBoxView;
        }

        public final CheckBox getCheckBox() {
            return checkBox;
        }
    }

    /**
     * Recycler adapter
     */
    public static final class ItemAdapter extends RecyclerView.Adapter<CheckBoxViewHolder> {

        /**
         * The full item list, used both as the filter source and for select-all.
         */
        public final List<Pair<String, String>> items;
        public final LayoutInflater inflater;
        /**
         * Selection is keyed by ID and stays independent of filtering, so a hidden item keeps its
         * checked state.
         */
        public final Set<String> selectedItems;
        /**
         * The rows actually shown; getItemCount and onBindViewHolder index into this list, never
         * into items.
         */
        public final List<Pair<String, String>> filteredItems;

        public ItemAdapter(Context context, List<Pair<String, String>> allItems, Set<String> initiallySelectedItems) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(allItems, "allItems");
            Intrinsics.checkNotNullParameter(initiallySelectedItems, "initiallySelectedItem");
            this.items = allItems;
            this.inflater = LayoutInflater.from(context);
            // toMutableSet builds a new LinkedHashSet, so edits here leave the caller's set
            // untouched and keep insertion order.
            this.selectedItems = CollectionsKt.toMutableSet(initiallySelectedItems);
            this.filteredItems = CollectionsKt.toMutableList(allItems);
        }

        /**
         * Flips membership of one ID. notifyDataSetChanged rebinds every row and, through the
         * observer, updates the count.
         */
        public final void toggleItem(String key) {
            if (this.selectedItems.contains(key)) {
                this.selectedItems.remove(key);
            }
            else {
                this.selectedItems.add(key);
            }
            this.notifyDataSetChanged();
        }

        /**
         * Receives the pair captured for the clicked row and toggles it by its ID, the first
         * component.
         */
        public static final void onItemClick(ItemAdapter adapter, Pair keyValuePair, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(keyValuePair, "$item");
            adapter.toggleItem((String)keyValuePair.getFirst());
        }

        /**
         * Case-insensitive substring match on descriptions only; IDs are not searched. For
         * example, "Ap" becomes "ap" and matches "Apple" and "Grape" but not "Pear". A null or
         * blank query shows all items.
         */
        public final void applyFilter(final CharSequence charSequence) {
            // Cleared first so results from the previous query never pile up.
            filteredItems.clear();
            if (charSequence != null && !StringsKt.isBlank(charSequence)) {
                // Both sides are lowercased with the same default locale so that the comparison
                // lines up.
                final String query = charSequence.toString().toLowerCase(Locale.getDefault());
                Intrinsics.checkNotNullExpressionValue(query, "this as java.lang.String).toLowerCase(locale)");
                final Collection<Pair<String, String>> collection = new ArrayList<>();
                final Iterator<Pair<String, String>> iterator = items.iterator();
                while (iterator.hasNext()) {
                    final Pair<String, String> next = iterator.next();
                    final String description = next.getSecond().toLowerCase(Locale.getDefault());
                    Intrinsics.checkNotNullExpressionValue(description, "this as java.lang.String).toLowerCase(locale)");
                    if (StringsKt.contains(description, query, false)) {
                        collection.add(next);
                    }
                }
                filteredItems.addAll(collection);
            }
            else {
                filteredItems.addAll(CollectionsKt.toMutableList(items));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }

        @Override
        public void onBindViewHolder(CheckBoxViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            final var item = filteredItems.get(position);
            final CheckBox checkBox = holder.getCheckBox();
            // The checked state comes from the set at every bind, so a recycled row never keeps a
            // stale check mark. setChecked does not fire the click listener.
            checkBox.setChecked(selectedItems.contains(item.getFirst()));
            checkBox.setText(item.getSecond());
            // The listener is replaced on each bind because a recycled holder may now show a
            // different item.
            checkBox.setOnClickListener(v -> onItemClick(ItemAdapter.this, item, v));
        }

        @Override
        public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            final View itemView = inflater.inflate(LayoutIds.dialog_multi_select_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
            return new CheckBoxViewHolder(itemView);
        }

        /**
         * Selects every item in items, including ones hidden by the filter. Clearing first also
         * drops any initially selected ID that is missing from allItems.
         */
        public final void selectAll() {
            selectedItems.clear();
            for (final Pair keyValuePair : items) {
                selectedItems.add((String) keyValuePair.component1());
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the live mutable set, not a copy; confirmSelection snapshots it before handing
         * it out.
         */
        public final Set<String> getSelectedItems() {
            return selectedItems;
        }

        /**
         * Clears hidden items too, since the selection is not limited to filteredItems.
         */
        public final void clearSelection() {
            selectedItems.clear();
            notifyDataSetChanged();
        }
    }
}
