/*
 * A preference screen that edits five DashClock extension settings held in AppSettings.
 * setupPreferences runs from onPostCreate: it loads the XML, fills each ListPreference's entries
 * from an enum's values, and binds each preference to a getter and setter through
 * PreferenceBinding. Binding first selects the current setting's name in the list, then installs a
 * change listener. It then replays the stored shared-preference string once so the summary shows
 * at start. populateEntries must run before bindPreference so that findIndexOfValue can locate the
 * value.
 */
package net.garvotec.android.apps.reborn.dashclock;

import android.app.ActionBar;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import net.garvotec.android.apps.reborn.pro.R;

import preferences.PreferenceChangeListener;

import app.widgetaction.WidgetClickAction;

import net.garvotec.android.apps.reborn.enums.StatusBarIconStyle;
import net.garvotec.android.apps.reborn.enums.StatusTextType;
import net.garvotec.android.apps.reborn.utils.EnumBasedSpinnerAdapter;

import app.battery3.AppSettings;

public class DashClockExtensionSettingsActivity extends PreferenceActivity {

    public final void setupPreferences() {
        addPreferencesFromResource(R.xml.dash_clock_extension_preferences);

        // The keys must match the XML. A missing key yields null, which fails the instanceof
        // checks below and is silently skipped.
        final Preference iconStylePreference = findPreference("dashclockExtensionIconStyle");
        final Preference primaryTextPreference = findPreference("dashclockExtensionPrimaryText");
        final Preference secondaryTextPreference = findPreference("dashclockExtensionSecondaryText");
        final Preference condensedTextPreference = findPreference("dashclockExtensionCondensedText");
        final Preference onClickActionPreference = findPreference("dashclockExtensionOnClickAction");

        // Most enums label entries through getTextResId, while WidgetClickAction uses its own
        // getLabelResId.
        populateEntries(iconStylePreference, StatusBarIconStyle.values(), EnumBasedSpinnerAdapter.ImageTextProvider::getTextResId);
        populateEntries(primaryTextPreference, StatusTextType.values(), EnumBasedSpinnerAdapter.ImageTextProvider::getTextResId);
        populateEntries(secondaryTextPreference, StatusTextType.values(), EnumBasedSpinnerAdapter.ImageTextProvider::getTextResId);
        populateEntries(onClickActionPreference, WidgetClickAction.values(), WidgetClickAction::getLabelResId);
        populateEntries(condensedTextPreference, DashClockExtensionCondensedTextDisplayType.values(), EnumBasedSpinnerAdapter.ImageTextProvider::getTextResId);

        // One AppSettings instance is captured by all five bindings.
        final AppSettings settings = AppSettings.create(this);

        bindPreference(iconStylePreference, new PreferenceBinding() {
            @Override
            public void setValue(String value) {
                // valueOf needs an exact constant name. Any other string, including "", throws
                // IllegalArgumentException.
                settings.setDashClockExtensionIconsStyle(StatusBarIconStyle.valueOf(value));
            }

            @Override
            public StatusBarIconStyle get() {
                return settings.getDashClockExtensionIconsStyle();
            }
        });
        bindPreference(primaryTextPreference, new PreferenceBinding() {
            @Override
            public void setValue(String value) {
                settings.setDashClockExtensionTopText(StatusTextType.valueOf(value));
            }

            @Override
            public StatusTextType get() {
                return settings.getDashClockExtensionTopText();
            }
        });
        bindPreference(secondaryTextPreference, new PreferenceBinding() {
            @Override
            public void setValue(String value) {
                settings.setDashClockExtensionBottomText(StatusTextType.valueOf(value));
            }

            @Override
            public StatusTextType get() {
                return settings.getDashClockExtensionBottomText();
            }
        });
        bindPreference(condensedTextPreference, new PreferenceBinding() {
            @Override
            public void setValue(String value) {
                settings.setDashClockExtensionCondensedText(DashClockExtensionCondensedTextDisplayType.valueOf(value));
            }

            @Override
            public DashClockExtensionCondensedTextDisplayType get() {
                return settings.getDashClockExtensionCondensedText();
            }
        });
        bindPreference(onClickActionPreference, new PreferenceBinding() {
            @Override
            public void setValue(String value) {
                settings.setDashClockExtensionOnClickAction(WidgetClickAction.valueOf(value));
            }

            @Override
            public WidgetClickAction get() {
                return settings.getDashClockExtensionOnClickAction();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's home arrow simply finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate, so the action bar is already configured when preferences are added.
        setupPreferences();
    }

    /**
     * Always returns true, because applyPreferenceValue does.
     */
    public static boolean onPreferenceChanged(PreferenceBinding binding, Preference preference, Object newValue) {
        return applyPreferenceValue(binding, preference, newValue);
    }


    public static void bindPreference(Preference preference, PreferenceBinding binding) {

        // Only ListPreferences are bound; other preference types get no value and no listener.
        if (preference instanceof ListPreference) {
            ((ListPreference) preference).setValue(binding.get().name());

            final Preference.OnPreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(binding);

            preference.setOnPreferenceChangeListener(preferenceChangeListener);

            // Invoked directly once at bind time with the stored string. If a setting currently
            // holds a constant X, this shows X's label as summary and writes X back to
            // AppSettings.
            preferenceChangeListener.onPreferenceChange(
                    preference,
                    PreferenceManager
                            .getDefaultSharedPreferences(preference.getContext())
                            .getString(preference.getKey(), ""));
        }
    }

    public static boolean applyPreferenceValue(PreferenceBinding preferenceBinding, Preference preference, Object value) {
        // value must be non-null, since toString is called on it.
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            // findIndexOfValue returns -1 for a string not among the entry values. The summary is
            // then cleared, but setValue still receives the string.
            int index = listPreference.findIndexOfValue(stringValue);

            // Set the summary to reflect the new value.
            preference.setSummary(
                    index >= 0
                            ? listPreference.getEntries()[index]
                            : null);
            preferenceBinding.setValue(stringValue);

        } else {
            // For all other preferences, set the summary to the value's
            // simple string representation.
            preference.setSummary(stringValue);
        }
        // Returning true lets the framework store the new value.
        return true;
    }

    /**
     * Entry labels are the string resources whose ids labelResId returns; entry values are
     * toString results. Both lists are built in the same order, so their indices match. For
     * binding to work, toString must equal the enum constant's name.
     */
    public final <T> void populateEntries(Preference preference, T[] valueRanges, ToIntFunction<T> labelResId) {
        // Non-list preferences are left unchanged.
        if (preference instanceof ListPreference) {
            final List<String> entries = new ArrayList<>(valueRanges.length);
            final List<String> entryValues = new ArrayList<>(valueRanges.length);

            final Resources resources = getResources();
            for (final T vr : valueRanges) {
                entries.add(resources.getString(labelResId.applyAsInt(vr)));
                entryValues.add(vr.toString());
            }
            final ListPreference listPreference = (ListPreference) preference;
            listPreference.setEntries(entries.toArray(new CharSequence[entries.size()]));
            listPreference.setEntryValues(entryValues.toArray(new CharSequence[entryValues.size()]));
        }
    }


    /**
     * get supplies the enum whose name() preselects the list; setValue receives the raw selected
     * string.
     */
    public interface PreferenceBinding {
        void setValue(String value);

        Enum get();
    }
}
