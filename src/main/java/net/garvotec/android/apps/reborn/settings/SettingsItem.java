/*
 * Settings row view that inflates a card or plain layout and shows a title plus either a summary,
 * a summary with a switch, or a dropdown spinner, depending on its SettingsType. Type, title,
 * summary and the card choice normally come from XML attributes read in initialize;
 * setSettingsType then drives updateVisibility, which hides the unused widgets and wires the
 * switch or the spinner. Changes reach the single OnValueChangedListener as a Boolean from the
 * switch or as the chosen DropdownItem from the spinner. The dropdown contents and the selected
 * value are kept in fields, and the spinner is rebuilt whenever either one changes.
 */
package net.garvotec.android.apps.reborn.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import gc.Styleables;

import java.util.Collections;
import java.util.List;

import net.garvotec.android.apps.reborn.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import settings.DropdownItem;
import settings.IconDropdownItem;

import app.log.Logger2;

/**
 * Simple component used in settings displaying
 * setting title
 */
public class SettingsItem extends LinearLayout {

    /**
     * Type of the settings item, which decides the widgets that are shown.
     */
    public enum SettingsType {
        SIMPLE, CHECKBOX, DROPDOWN;

    }

    /**
     * Listener notified when the value of this settings item changes.
     */
    public interface OnValueChangedListener {
        public void onValueChanged(Object value);
    }

    public static final Logger LOG = LoggerFactory.getLogger(SettingsItem.class);
    /**
     * The one listener for both switch and spinner changes; while it is null, changes are not
     * reported.
     */
    public OnValueChangedListener onValueChangedListener;
    public String settingsSummary;
    public SettingsType settingsType;
    /**
     * Value used to pick the spinner position; it is matched against each item's getValue() by
     * reference, not with equals.
     */
    public Object selectedItem;
    /**
     * Starts as an immutable empty list so the spinner can be set up before real values are
     * supplied.
     */
    public List<DropdownItem> dropdownValues = Collections.emptyList();

    /**
     * Without attributes the card layout is used and no type is set, so no widget is wired until
     * setSettingsType is called.
     */
    public SettingsItem(Context context) {
        super(context);
        initialize(null);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public SettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    /**
     * Autoboxes the checked state, so the listener receives a Boolean.
     */
    private static void notifyListener(OnValueChangedListener onValueChangedListener, boolean isChecked) {
        onValueChangedListener.onValueChanged(isChecked);
    }

    /**
     * The listener is captured here, so a different one only takes effect when this runs again,
     * which setOnValueChangedListener does through updateVisibility. Notification is posted to the
     * switch's message queue and runs after the current check-change handling returns. With a null
     * listener an empty callback replaces any earlier one instead of leaving it attached.
     */
    private void setupCheckboxPreference(@Nullable final OnValueChangedListener onValueChangedListener) {
        final SwitchCompat checkBox = (SwitchCompat) this.findViewById(R.id.settings_item_check_box);
        if (onValueChangedListener != null) {
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                    checkBox.post(() -> notifyListener(onValueChangedListener, isChecked)));
        } else {
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            });
        }
    }

    /**
     * Compares with ==, so only the identical instance matches and an equal but separately created
     * object is not found; for items whose values are A and B, passing that same B gives 1.
     * Returns -1 when nothing matches, including for an empty list.
     */
    public final int indexOfValue(List values, Object value) {
        for (int i = 0; i < values.size(); i++) {
            if (((DropdownItem) values.get(i)).getValue() == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Styled attributes are read twice because the card flag must be known before inflation picks
     * the layout, while title and summary can only be applied once the layout's views exist.
     * Missing attributes default to the card layout and ordinal 0. Any failure is logged and
     * swallowed, which can leave a partly set up view.
     */
    public final void initialize(@Nullable AttributeSet attributeSet) {
        boolean hasCard = true;
        try {
            if (attributeSet != null) {
                TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, Styleables.SettingsItem);
                hasCard = attributes.getBoolean(4, true);
                attributes.recycle();
            }

            View.inflate(getContext(), hasCard ? R.layout.settings_layout_card_bkg : R.layout.settings_layout_no_card_bkg, this);

            if (attributeSet != null) {
                final TypedArray attributes = (getContext().obtainStyledAttributes(attributeSet, Styleables.SettingsItem));

                String settingsTitle = attributes.getString(2);
                if (settingsTitle != null) {
                    setSettingsTitle(settingsTitle);
                }

                String settingsSummary = attributes.getString(1);
                if (settingsSummary != null) {
                    setSettingsSummary(settingsSummary);
                }

                // Ordinals 0, 1 and 2 map to SIMPLE, CHECKBOX and DROPDOWN; any other value throws
                // and is caught below.
                int settingsTypeOrdinal = attributes.getInt(3, 0);
                setSettingsType(SettingsType.values()[settingsTypeOrdinal]);

                attributes.recycle();
            }
        } catch (Throwable e) {
            LOG.error("Exception during initializations of the component.", e);
        }
        // In the layout editor a dropdown row gets one placeholder entry so the spinner shows
        // something in the preview.
        if (isInEditMode()) {
            if (settingsType == SettingsType.DROPDOWN) {
                setDropdownValues(Collections.singletonList((DropdownItem) new DropdownItem() {
                    @Override
                    public int getTitleResId() {
                        return R.string.battery_fragment_battery_info_temperature;
                    }

                    @Override
                    public Object getValue() {
                        return "value";
                    }
                }));
            }
        }
    }

    public OnValueChangedListener getOnValueChangedListener() {
        return onValueChangedListener;
    }

    public String getSettingsSummary() {
        return settingsSummary;
    }

    public TextView getSummaryTextView() {
        return (TextView) findViewById(R.id.settings_item_summary);
    }

    /**
     * The switch shows only for CHECKBOX, the summary for SIMPLE and CHECKBOX, and the spinner
     * only for DROPDOWN; SIMPLE wires nothing further.
     */
    public final void updateVisibility(@NonNull SettingsType settingsType) {
        findViewById(R.id.settings_item_check_box).setVisibility(settingsType == SettingsType.CHECKBOX ? View.VISIBLE : View.GONE);
        findViewById(R.id.settings_item_summary).setVisibility(settingsType == SettingsType.SIMPLE || settingsType == SettingsType.CHECKBOX ? View.VISIBLE : View.GONE);
        findViewById(R.id.settings_item_spinner).setVisibility(settingsType == SettingsType.DROPDOWN ? View.VISIBLE : View.GONE);
        switch (settingsType) {
            case CHECKBOX:
                setupCheckboxPreference(getOnValueChangedListener());
                break;
            case DROPDOWN:
                Logger2.d("Configuring settings item as dropdown");
                setupSpinner(dropdownValues, selectedItem);
                break;
        }
    }

    /**
     * The selection listener is detached while the adapter and position are replaced, so the
     * previous listener is not called for this setup, and a fresh listener is attached afterwards.
     */
    public final void setupSpinner(@NonNull List<DropdownItem> dropdownItems, @Nullable Object selectedItem) {
        Logger2.d("Setting up spinner: %s, %s", dropdownItems, selectedItem);
        Spinner spinner = (Spinner) findViewById(R.id.settings_item_spinner);
        spinner.setOnItemSelectedListener(null);
        spinner.setAdapter(new DropdownAdapter(this.getContext(), dropdownItems));
        int selection = indexOfValue(dropdownItems, selectedItem);
        Logger2.d("Setting selection to position %d", selection);
        spinner.setSelection(selection);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener receives the DropdownItem itself rather than its getValue(), even
                // though the initial selection is matched by value.
                Object selectedItem = adapterView.getItemAtPosition(i);
                Logger2.d("Selected item changed: %s, position: %d", selectedItem, i);
                // The field is read at selection time, so a listener set later applies without
                // rebuilding the spinner.
                OnValueChangedListener onValueChangedListener = SettingsItem.this.onValueChangedListener;
                if (onValueChangedListener != null) {
                    onValueChangedListener.onValueChanged(selectedItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // no-op
            }
        });
    }

    public void setChecked(boolean isChecked) {
        ((SwitchCompat) this.findViewById(R.id.settings_item_check_box)).setChecked(isChecked);
    }

    /**
     * Rebuilds the spinner with the current selectedItem, so values and selection can be supplied
     * in either order.
     */
    public void setDropdownValues(@NonNull List<DropdownItem> dropdownItems) {
        this.dropdownValues = dropdownItems;
        Logger2.d("Dropdown values updated to %s", dropdownValues);
        setupSpinner(dropdownValues, selectedItem);
    }

    /**
     * Title and summary share one click listener; passing null removes it from both.
     */
    public void setItemClicked(@Nullable final OnClickListener listener) {
        this.findViewById(R.id.settings_item_title).setOnClickListener(listener);
        this.findViewById(R.id.settings_item_summary).setOnClickListener(listener);
    }

    /**
     * Re-runs updateVisibility so the switch picks up the new listener; this is skipped while no
     * type has been set.
     */
    public void setOnValueChangedListener(@Nullable OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
        if (settingsType != null) {
            updateVisibility(settingsType);
        }
    }

    public void setSelectedDropDownItem(Object value) {
        this.selectedItem = value;
        Logger2.d("Selected item updated updated to %s", value);
        setupSpinner(dropdownValues, selectedItem);
    }

    public void setSettingsSummary(@NonNull String summary) {
        this.settingsSummary = summary;
        ((TextView) this.findViewById(R.id.settings_item_summary)).setText(summary);
    }

    public void setSettingsTitle(@NonNull String title) {
        ((TextView) this.findViewById(R.id.settings_item_title)).setText(title);
    }

    /**
     * Storing the type lets setOnValueChangedListener re-wire the widgets later.
     */
    public void setSettingsType(@NonNull SettingsType settingsType) {
        this.settingsType = settingsType;
        updateVisibility(settingsType);
    }

    /**
     * Spinner adapter over DropdownItems that shows each item's title resource; it keeps the list
     * it is given, so later changes to that list show up here.
     */
    public static class DropdownAdapter extends BaseAdapter {

        public final Context context;

        public final List<DropdownItem> items;

        public DropdownAdapter(@NonNull Context context, @NonNull List<DropdownItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused when offered; a new one is inflated only when none is.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.spinner_layout, parent, false);
            }
            DropdownItem dropdownItem = items.get(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(dropdownItem.getTitleResId());
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.spinner_layout_dropdown, parent, false);
            }
            DropdownItem dropdownItem = items.get(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(dropdownItem.getTitleResId());

            ImageView iconView = (ImageView) convertView.findViewById(android.R.id.icon);
            // The icon is shown only for an IconDropdownItem whose icon id is not -1; every other
            // case hides it, which also hides an icon left visible on a recycled view.
            if (dropdownItem instanceof IconDropdownItem) {
                IconDropdownItem iconDropdownItem = (IconDropdownItem) dropdownItem;
                if (iconDropdownItem.getIconResId() != -1) {
                    iconView.setVisibility(VISIBLE);
                    iconView.setImageResource(iconDropdownItem.getIconResId());
                    return convertView;
                }
            }
            iconView.setVisibility(GONE);
            return convertView;
        }

    }

}
