/*
 * Lets the user edit the colours, line widths and inner-text format of the day-dream battery
 * display, writing each choice straight into AppSettings and redrawing a PercentView preview.
 * onCreate loads the settings, inflates the layout and registers a layout listener that labels the
 * expandable headers once. It then wires colour options, seek bars and a spinner through
 * SetterGetter pairs that read and write the shared settings field. Colour results come back
 * through onActivityResult, and a chosen theme copies a whole WidgetConfig into settings. Both
 * paths end in onFinished, which pushes the settings into the preview renderer and repaints it.
 */
package net.garvotec.android.apps.reborn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import analytics.Analytics;

import app.battery3.ActionCallbacks;
import app.battery3.ActivityHooks;
import app.battery3.AppSettings;
import app.ui.listeners.DayDreamFinishListener;
import widgetui.ResourceHost;

import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.apps.reborn.activities.helpers.AbstractAddWidgetActivity;
import net.garvotec.android.apps.reborn.activities.themes.ThemesEditor;
import net.garvotec.android.apps.reborn.activities.themes.ThemesModel;
import net.garvotec.android.apps.reborn.components.PercentView;
import net.garvotec.android.apps.reborn.enums.WidgetInnerTextType;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.renderers.AbstractRenderer;
import net.garvotec.android.apps.reborn.service.WidgetConfig;
import net.garvotec.android.commons.components.ColorRectangle;
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity;

public class DayDreamConfigurationActivity extends ThemeSupportingActivity
        implements ResourceHost {

    /**
     * Keyed by the request code that onActivityResult receives; addColorOption is handed this map
     * along with each option's own number, 1 to 5. A result whose code is not a key here is
     * ignored.
     */
    public final Map<Integer, AbstractAddWidgetActivity.SetterGetter<Integer>> colorSetters = new HashMap<>();

    /**
     * Swatch views under the same keys as colorSetters, recoloured in onActivityResult so the
     * swatch shows the stored colour.
     */
    public final Map<Integer, ColorRectangle> colorViews = new HashMap<>();
    public PercentView preview;
    /**
     * True while the theme dialog is showing; onSaveInstanceState saves it so that a recreated
     * activity opens the dialog again.
     */
    public boolean themePickerOpened;
    public ViewGroup root;
    /**
     * Kept so setupConfigRows can remove the exact instance that was registered; a second
     * this::setupConfigRows would be a different object and would not match.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public AppSettings settings;

    /**
     * Copies every renderer-side day-dream value from settings. The background colour is not a
     * renderer property, so onFinished sets it on the preview container.
     */
    public static void applySettings(AbstractRenderer renderer, AppSettings settings) {

        renderer.setPrimaryColor(settings.getDayDreamRemainingLineColor());
        renderer.setSecondaryColor(settings.getDayDreamBatterySpentColor());
        renderer.setTextColor(settings.getDayDreamTextColor());
        renderer.setPrimaryLineWidth(settings.getDayDreamRemainingLineWidth());
        renderer.setSecondaryLineWidth(settings.getDayDreamBatterySpentLineWidth());
        // The stored setting is a WidgetInnerTextType, and the renderer takes the formatter that
        // this type supplies.
        renderer.setCircleTextFormatter(settings.getDayDreamInnerTextFormatter().getInnerTextFormatter());
        renderer.setInnerCircleBackgroundColor(settings.getDayDreamInnerColor());

    }

    /**
     * Runs as the global layout listener. Each call passes a header id, its label string and the
     * id of its content section, then unregisters the listener so later layout passes skip this
     * work.
     */
    public final void setupConfigRows() {
        AbstractAddWidgetActivity.setExpandableHeaderText(root, R.id.dayDreamBackgroundColorHeader,
                R.string.day_dream_background_color, R.id.dayDreamBackgroundColorContent);

        AbstractAddWidgetActivity.setExpandableHeaderText(root, R.id.addWidgetBatterySpentHeader,
                R.string.configurable_elements_view_battery_spent_line, R.id.addWidgetBatterySpentContent);

        AbstractAddWidgetActivity.setExpandableHeaderText(root, R.id.addWidgetBatteryRemainingHeader,
                R.string.configurable_elements_view_battery_remaining_line, R.id.addWidgetBatteryRemainingContent);


        AbstractAddWidgetActivity.setExpandableHeaderText(root, R.id.addWidgetInnerText,
                R.string.configurable_elements_view_inner_text, R.id.addWidgetInnerTextContent);

        // headers only need to be set up once, after the first layout pass
        ViewTreeObserver observer = root.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener listener = this.layoutListener;
        observer.removeGlobalOnLayoutListener(listener);
    }

    /**
     * The flag is set before the dialog is shown, so a configuration change while the dialog is up
     * is saved by onSaveInstanceState; dialogClosed clears it.
     */
    public final void openThemePicker() {
        this.themePickerOpened = true;

        ThemesEditor.CallbackActivity callback = new ThemesEditor.CallbackActivity() {
            @Override
            public void dialogClosed() {
                DayDreamConfigurationActivity.this.themePickerOpened = false;
            }

            // Writes all eight fields of the chosen theme into the day-dream settings, then
            // redraws the preview through onFinished.
            @Override
            public void updateCurrentActivityFromSelectedTheme(WidgetConfig config) {
                settings.setDayDreamBackgroundColor(config.getBackgroundColor());
                settings.setDayDreamInnerTextFormatter(config.getInnerTextType());
                settings.setDayDreamInnerColor(config.getInnerCircleBackground());
                settings.setDayDreamTextColor(config.getTextColor());
                settings.setDayDreamRemainingLineColor(config.getPrimaryColor());
                settings.setDayDreamRemainingLineWidth(config.getPrimaryLineWidth());
                settings.setDayDreamBatterySpentColor(config.getSecondaryColor());
                settings.setDayDreamBatterySpentLineWidth(config.getSecondaryLineWidth());
                onFinished();
            }

            // Builds a WidgetConfig from the current settings with the reverse mapping: the
            // remaining line is primary and the battery-spent line is secondary.
            @Override
            public WidgetConfig getCurrentThemeFromActivity() {

                WidgetConfig config = new WidgetConfig();
                config.setBackgroundColor(settings.getDayDreamBackgroundColor());
                config.setInnerTextType(settings.getDayDreamInnerTextFormatter());
                config.setInnerCircleBackground(settings.getDayDreamInnerColor());
                config.setTextColor(settings.getDayDreamTextColor());
                config.setPrimaryColor(settings.getDayDreamRemainingLineColor());
                config.setPrimaryLineWidth(settings.getDayDreamRemainingLineWidth());
                config.setSecondaryColor(settings.getDayDreamBatterySpentColor());
                config.setSecondaryLineWidth(settings.getDayDreamBatterySpentLineWidth());
                return config;
            }
        };

        // Themes are listed from the DAY_DREAM instance of ThemesModel.
        ThemesEditor.showThemesDialog(this, callback, ThemesModel.getInstance(this, ThemesModel.InstanceType.DAY_DREAM));
    }

    /**
     * Needs preview to be assigned already, since it ends by drawing the preview and binding the
     * confirm button. Every control reads and writes settings only through its SetterGetter.
     */
    public final void setupColorPickers(View root) {


        // The number before the label string (5 here, 1 to 4 below) is different for each of the
        // five colour options.
        AbstractAddWidgetActivity.addColorOption(this, root, colorSetters, colorViews, R.id.dayDreamBackgroundColorContent,
                R.id.dayDreamBackgroundColor, new AbstractAddWidgetActivity.SetterGetter<Integer>() {
                    @Override
                    public Integer get() {
                        return settings.getDayDreamBackgroundColor();
                    }

                    @Override
                    public void set(Integer value) {
                        settings.setDayDreamBackgroundColor(value);
                    }
                },
                5, R.string.add_widget_activity_color_option
        );

        AbstractAddWidgetActivity.addColorOption(this, root, colorSetters, colorViews, R.id.addWidgetRemainingBatteryLineConfig,
                R.id.colorOption, new AbstractAddWidgetActivity.SetterGetter<Integer>() {
                    @Override
                    public Integer get() {
                        return settings.getDayDreamRemainingLineColor();
                    }

                    @Override
                    public void set(Integer value) {
                        settings.setDayDreamRemainingLineColor(value);

                    }
                },
                1, R.string.add_widget_activity_color_option
        );

        AbstractAddWidgetActivity.addColorOption(this, root, colorSetters, colorViews, R.id.addWidgetBatterySpentLineConfig,
                R.id.colorOption, new AbstractAddWidgetActivity.SetterGetter<Integer>() {
                    @Override
                    public Integer get() {
                        return settings.getDayDreamBatterySpentColor();
                    }

                    @Override
                    public void set(Integer value) {
                        settings.setDayDreamBatterySpentColor(value);

                    }
                },
                2, R.string.add_widget_activity_color_option
        );


        // Both inner-text colours live in the same content section, so they are told apart by
        // their view ids inside it.
        AbstractAddWidgetActivity.addColorOption(this, root, colorSetters, colorViews, R.id.addWidgetInnerTextContent,
                R.id.colorOptionInnerText, new AbstractAddWidgetActivity.SetterGetter<Integer>() {
                    @Override
                    public Integer get() {
                        return settings.getDayDreamTextColor();
                    }

                    @Override
                    public void set(Integer value) {
                        settings.setDayDreamTextColor(value);
                    }
                },
                3, R.string.add_widget_look_n_feel_inner_text_color
        );

        // Inner circle fill, read by applySettings as the renderer's inner background colour.
        AbstractAddWidgetActivity.addColorOption(this, root, colorSetters, colorViews, R.id.addWidgetInnerTextContent,
                R.id.colorOptionBackground, new AbstractAddWidgetActivity.SetterGetter<Integer>() {
                    @Override
                    public Integer get() {
                        return settings.getDayDreamInnerColor();
                    }

                    @Override
                    public void set(Integer value) {
                        settings.setDayDreamInnerColor(value);
                    }
                },
                4, R.string.add_widget_look_n_feel_inner_background_color
        );

        // Remaining-line width, the renderer's primary line width in applySettings.
        AbstractAddWidgetActivity.setupSeekBar(this, root, R.id.addWidgetRemainingBatteryLineConfig, 8, 20,
                new AbstractAddWidgetActivity.SetterGetter<Integer>() {
                    @Override
                    public Integer get() {
                        return settings.getDayDreamRemainingLineWidth();
                    }

                    @Override
                    public void set(Integer value) {
                        settings.setDayDreamRemainingLineWidth(value);

                    }
                },
                "Day Dream Battery Remaining"
        );

        // Battery-spent width, the renderer's secondary line width in applySettings.
        AbstractAddWidgetActivity.setupSeekBar(this, root, R.id.addWidgetBatterySpentLineConfig, 8, 100,
                new AbstractAddWidgetActivity.SetterGetter<Integer>() {
                    @Override
                    public Integer get() {
                        return settings.getDayDreamBatterySpentLineWidth();
                    }

                    @Override
                    public void set(Integer value) {
                        settings.setDayDreamBatterySpentLineWidth(value);

                    }
                },
                "Day Dream Battery Spent"
        );

        // The stored value is the WidgetInnerTextType constant name. The entry values array must hold
        // exact constant names, or valueOf throws IllegalArgumentException.
        AbstractAddWidgetActivity.setupSpinner(this, root, R.id.spinnerInnerText,
                R.array.add_widget_activity_inner_text_entry_values,
                new AbstractAddWidgetActivity.SetterGetter<String>() {
                    @Override
                    public String get() {
                        return settings.getDayDreamInnerTextFormatter().name();
                    }

                    @Override
                    public void set(String value) {
                        settings.setDayDreamInnerTextFormatter(WidgetInnerTextType.valueOf(value));
                    }
                }, null);

        // Puts the preview at a fixed progress and applies the stored settings before the user
        // changes anything.
        preview.setProgressPercent(50, 50);
        onFinished();
        ActionCallbacks.bindFab(this, R.id.add_widget_fab_confirm, new DayDreamFinishListener(this));
    }

    /**
     * Shared redraw step: applySettings updates the renderer, the background goes on the preview
     * container, and invalidate makes the view draw again with the new values.
     */
    @Override
    public void onFinished() {
        applySettings(preview.getRenderer(), this.settings);
        findViewById(R.id.dayDreamConfigPreview).setBackgroundColor(settings.getDayDreamBackgroundColor());
        preview.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && colorSetters.containsKey(requestCode)) {
            int color = data.getIntExtra("selected.color", 0);
            colorSetters.get(requestCode).set(color);
            colorViews.get(requestCode).setBackgroundColor(color);
            onFinished();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Analytics.trackScreen(this, "Daydream Config Activity");
        // Loaded first, so every SetterGetter and renderer call below has settings to read.
        this.settings = AppSettings.create(this);
        super.onCreate(savedInstanceState);
        LayoutInflater inflater;
        inflater = this.getLayoutInflater();
        root = (ViewGroup) inflater.inflate(R.layout.daydream_configuration_activity, null);
        ActivityHooks.onActivityReady(this);

        // Stored in a field so setupConfigRows can unregister it after its first run.
        this.layoutListener = this::setupConfigRows;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);

        setContentView(root);
        // Looked up only after setContentView, because findViewById searches the content view.
        preview = (PercentView) findViewById(R.id.dayDreamPreviewPercent);


        setupColorPickers(root);
        // On a first launch savedInstanceState is null. After a recreation the theme dialog
        // reopens if it was showing.
        if (savedInstanceState != null) {
            this.themePickerOpened = savedInstanceState.getBoolean("isThemePickerOpened");
            if (this.themePickerOpened) openThemePicker();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key that onCreate reads back.
        outState.putBoolean("isThemePickerOpened", this.themePickerOpened);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.day_dream_configuration, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // The themes menu entry opens the same dialog that onCreate restores.
        if (item.getItemId() == R.id.day_dream_menu_themes) {
            openThemePicker();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
