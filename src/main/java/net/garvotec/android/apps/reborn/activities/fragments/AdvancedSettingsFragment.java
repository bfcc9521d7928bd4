/*
 * Builds the app's advanced settings screen from one inflated layout. It wires switches for
 * temperature units, network opt-out and the Motorola hack to ConfigHelper, and reports changes to
 * AnalyticsSupport. It also shows a two-colour swatch of the current theme, and a dialog for
 * choosing a new one. Each listener both stores the new value and applies it at once, by
 * restarting the widget service, toggling MotorolaHackUtils or relaunching the activity. The
 * static drawable helpers are public and rely only on the Resources passed in.
 */
package net.garvotec.android.apps.reborn.activities.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.MainActivity;
import net.garvotec.android.apps.reborn.activities.views.AccentedColorsPicker;
import net.garvotec.android.apps.reborn.enums.AppTheme;
import net.garvotec.android.apps.reborn.service.BatteryWidgetProvider;
import net.garvotec.android.apps.reborn.settings.SettingsItem;
import net.garvotec.android.apps.reborn.utils.AnalyticsSupport;
import net.garvotec.android.apps.reborn.utils.ConfigHelper;
import net.garvotec.android.apps.reborn.utils.MotorolaHackUtils;
import net.garvotec.android.apps.reborn.utils.OptOutUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdvancedSettingsFragment extends Fragment {

    private static final Logger LOGGER = LoggerFactory.getLogger(AdvancedSettingsFragment.class);

    /**
     * Creates a round drawable
     */
    public static ShapeDrawable createRoundDrawable(Resources resources, int shapeSizeDimenResId, int fillColor) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        // The dimension is read in pixels and used for both the intrinsic size and the bounds.
        // This way the oval draws at that size whether or not a view lays it out.
        int size = resources.getDimensionPixelSize(shapeSizeDimenResId);
        shapeDrawable.setIntrinsicHeight(size);
        shapeDrawable.setIntrinsicWidth(size);
        shapeDrawable.setBounds(0, 0, size, size);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(fillColor);
        return shapeDrawable;
    }

    /**
     * Creates a round drawable
     */
    public static Drawable createBiColorRoundDrawable(Resources resources, int shapeSizeDimenResId, int primaryColor, int rimColor) {
        // The bitmap is square, so the size in pixels sets both the bitmap and the circle drawn on
        // it.
        int size = resources.getDimensionPixelSize(shapeSizeDimenResId);

        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);

        // One density-independent pixel, in physical pixels. For example, a density of 2.0 gives a
        // padding of 2px.
        float padding = resources.getDisplayMetrics().density * 1f;

        // With size 48px and padding 2px, the oval spans 2..46 horizontally and vertically (the
        // right and bottom edges are 48 - 4 = 44 wide of the left edge at 2).
        RectF r = new RectF(padding, padding, size - 2f * padding, size - 2f * padding);

        // translucent shadow offset below the circle
        canvas.save();
        // The shadow is drawn first, shifted 1.5 dp right and down, so the coloured circle painted
        // next covers all but its lower-right edge. For example, at padding 2px the shift is 3px.
        // The save/restore pair keeps this offset from moving the circle itself.
        canvas.translate(1.5f * padding, 1.5f * padding);
        p.setColor(0x30000000);
        canvas.drawOval(r, p);
        canvas.restore();

        canvas.translate(0, 0);

        p.setColor(rimColor);
        // With FILL style and useCenter false, a full 360-degree sweep fills the whole disc in the
        // rim colour.
        canvas.drawArc(r, 0, 360, false, p);

        p.setColor(primaryColor);
        // A 180-degree sweep from 135 degrees, measured clockwise from three o'clock, fills the
        // upper-left half-disc over the rim colour. This gives a circle split diagonally into two
        // colours.
        canvas.drawArc(r, 135, 180, false, p);

        return new BitmapDrawable(resources, bmp);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports the screen view each time the view is created, so recreating the fragment
        // reports it again.
        AnalyticsSupport.trackScreenDisplayed(getActivity(), "App Settings Activity");
        View view = inflater.inflate(R.layout.fragment_app_settings, null);
        final ConfigHelper configHelper = ConfigHelper.getInstance(getActivity());

        final SettingsItem motorolaHackSettingsItem = (SettingsItem) view.findViewById(R.id.settingsMotorolaHack);
        // The host activity must be a MainActivity, or this cast throws.
        boolean isPro = ((MainActivity) getActivity()).isProVersionEnabled();
        final boolean isFreeVersion = !isPro;
        boolean isMotorolaHackNotAvailable = !MotorolaHackUtils.isMotorolaHackAvailable();

        SettingsItem fahrenheitInsteadOfCelsius = (SettingsItem) view.findViewById(R.id.settingsUseFahrenheit);
        boolean isFahrenheitEnabled = configHelper.isFahrenheitEnabled();
        LOGGER.debug("Setting fahrenheits to {}", isFahrenheitEnabled);
        fahrenheitInsteadOfCelsius.setChecked(isFahrenheitEnabled);
        fahrenheitInsteadOfCelsius.setOnValueChangedListener(new SettingsItem.OnValueChangedListener() {
            @Override
            public void valueChanged(Object newValue) {
                configHelper.setFahrenheitEnabled(((Boolean) newValue).booleanValue());
                LOGGER.debug("Setting fahrenheits to {} inside listener.", newValue);
                // Restarts the widget update service so it picks up the new unit setting. The
                // string passed names the reason for the restart.
                BatteryWidgetProvider.UpdateService.restartService(AdvancedSettingsFragment.this.getActivity(), "useFahrenheits");
                // Records 1 when Fahrenheit is chosen and 0 when Celsius is chosen.
                AnalyticsSupport.trackConfigurationEvent(AdvancedSettingsFragment.this.getActivity(), "temperature_units", ((Boolean) newValue).booleanValue() ? 1L : 0L);
            }
        });

        // The switch shows the opt-out state, so it is checked when network communication is
        // disabled in the config.
        boolean isOptedOutFromNetworks = !OptOutUtils.isNetworkCommunicationEnabled(configHelper);
        SettingsItem networkCommunicationOptOut = (SettingsItem) view.findViewById(R.id.settingsNetworkOptOut);
        // The item is hidden from the screen, but its listener and checked state are still set up
        // below.
        networkCommunicationOptOut.setVisibility(View.GONE);
        networkCommunicationOptOut.setOnValueChangedListener(new SettingsItem.OnValueChangedListener() {
            @Override
            public void valueChanged(Object newValue) {
                //newValues is reverse to actual boolean value in OptOutUtils
                OptOutUtils.setNetworkCommunicationEnabled(AdvancedSettingsFragment.this.getActivity(), configHelper, !(Boolean) newValue);
            }
        });
        // The checked state is set after the listener is attached.
        networkCommunicationOptOut.setChecked(isOptedOutFromNetworks);

        LOGGER.debug("motorolaHackNotAvailable={}/{}", isMotorolaHackNotAvailable, isFreeVersion);
        // When the hack is unavailable the item is hidden, but its stored state and listener are
        // still set up below. Availability is reported as 1 or 0 either way.
        if (isMotorolaHackNotAvailable) {
            AnalyticsSupport.trackConfigurationEvent(getActivity(), "motorola_hack_available", 0L);
            motorolaHackSettingsItem.setVisibility(View.GONE);
        } else {
            AnalyticsSupport.trackConfigurationEvent(getActivity(), "motorola_hack_available", 1L);
        }
        final boolean isMotorolaHackEnabled = configHelper.isMotorolaHackEnabled();
        LOGGER.debug("Setting motorola hack to {}", isMotorolaHackEnabled);
        motorolaHackSettingsItem.setChecked(isMotorolaHackEnabled);
        motorolaHackSettingsItem.setOnValueChangedListener(new SettingsItem.OnValueChangedListener() {
            @Override
            public void valueChanged(Object newValue) {
                Boolean aBoolean = (Boolean) newValue;
                // The choice is both saved in the config and applied directly to
                // MotorolaHackUtils, so it takes effect without a restart.
                configHelper.setMotorolaHackEnabled(aBoolean);
                MotorolaHackUtils.setUseMotorolaHack(aBoolean);
                if (aBoolean) {
                    //cleanup
                    configHelper.setMotorolaHackErrorMessage(null);
                    Toast.makeText(getActivity(), R.string.settings_fragment_enabling_motorola_hack, Toast.LENGTH_LONG).show();
                }
                LOGGER.debug("Setting motorola hack to {} inside listener.", newValue);
                AnalyticsSupport.trackConfigurationEvent(AdvancedSettingsFragment.this.getActivity(), "motorola_hack", aBoolean ? 1L : 0L);
            }
        });

        ImageView accentedColorView = (ImageView) view.findViewById(R.id.settingsAccentedColor);
        AppTheme appTheme = configHelper.getAppTheme();
        Resources resources = getResources();
        // The theme's accent colour fills the half-disc and its background colour fills the rest,
        // so the swatch previews both colours.
        Drawable shapeDrawable = createBiColorRoundDrawable(resources,
                R.dimen.settings_color_shape_size,
                resources.getColor(appTheme.getColorResourceId()),
                resources.getColor(appTheme.getBackgroundColorResourceId())
        );
        accentedColorView.setImageDrawable(shapeDrawable);

        view.findViewById(R.id.settings_fragment_look_and_feel_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh picker view is inflated on each click, preselected with the theme
                // currently stored in the config.
                View availableColorsLayout = LayoutInflater.from(getActivity()).inflate(R.layout.pick_colors_inner_view, null, false);
                final AccentedColorsPicker availableColorsView = (AccentedColorsPicker) availableColorsLayout.findViewById(R.id.pick_colors_view);
                availableColorsView.setSelectedTheme(configHelper.getAppTheme());
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.settings_fragment_look_and_feel_dialog_title)
                        .setView(availableColorsLayout)
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            // Cancel leaves the stored theme unchanged and just closes the dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //do nothing.
                            }
                        })
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only OK saves the picker's selection, and it does so before the
                                // activity is relaunched.
                                configHelper.setAppTheme(availableColorsView.getSelectedTheme());

                                // The activity is finished and a new instance of the same class is
                                // started. The extra asks it to open on the App Options tab, so
                                // the user returns to this screen under the new theme.
                                Activity activity = getActivity();
                                Class<? extends Activity> aClass = activity.getClass();
                                activity.finish();
                                Intent syntheticInstance = new Intent(activity, aClass);
                                syntheticInstance.putExtra("extra.TabToShow", "App Options");

                                startActivity(syntheticInstance);
                            }
                        })
                        .show();
            }
        });

        return view;
    }
}
