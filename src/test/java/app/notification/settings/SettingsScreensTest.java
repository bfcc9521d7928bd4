/*
 * Opens settings screens the way a user reaches them. openFromOverflowMenu launches the main
 * activity, clicks an overflow item, checks that GenericFragmentHoldingActivity was started for a
 * result, and builds that screen from the recorded intent. The main controller and the request
 * code are kept in fields, so a test can later hand the screen's result back to the main activity.
 * The tests check that switching to Fahrenheit restarts UpdateService with a new notification
 * text, and that the top-text spinner updates the preview and the stored setting. They also check
 * that a forced language restarts the main screen, and that a Pro theme is kept only once
 * PlayBillingStandIn reports the purchase.
 */
package app.notification.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.battery3.AppSettings;
import app.battery3.ProPurchaseHelper;
import app.dialogs.ProDialogFragment;
import app.preferences.AppPreferences;

import net.garvotec.android.apps.reborn.activities.GenericFragmentHoldingActivity;
import net.garvotec.android.apps.reborn.enums.StatusTextType;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.pro.activities.MainActivityBeta;
import net.garvotec.android.apps.reborn.service.battery.UpdateService;

import com.android.billingclient.api.PlayBillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set by openFromOverflowMenu, and null in any test that has not called it.
     */
    private ActivityController<MainActivityBeta> main;

    /**
     * The request code the main screen used, needed when its onActivityResult is called by hand.
     */
    private int screenRequestCode;

    /** Opens a screen from the main screen's overflow menu, as the user does. */
    private FragmentActivity openFromOverflowMenu(int menuItemId) {
        main = Robolectric.buildActivity(MainActivityBeta.class).setup();
        shadowOf(main.get()).clickMenuItem(menuItemId);
        // The recorded start carries both the intent and the request code.
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(GenericFragmentHoldingActivity.class.getName(), started.intent.getComponent().getClassName());
        screenRequestCode = started.requestCode;
        FragmentActivity screen = Robolectric.buildActivity(GenericFragmentHoldingActivity.class, started.intent).setup().get();
        // Lets fragment work posted during setup finish before the screen is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String contentText(UpdateService service) {
        // This reads the notification passed to startForeground, so the service must already have
        // gone to the foreground.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // String.valueOf turns a missing text into "null" instead of throwing, so the contains
        // checks fail with the text shown as the message.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void switchingFahrenheitOnChangesTheTemperatureOfTheNextNotification() {
        AppSettings settings = AppSettings.create(app);
        // Starting in Celsius makes the switch to Fahrenheit visible in the notification.
        settings.setUseFahrenheit(false);
        settings.setStatusBarBottomText(StatusTextType.BATTERY_TEMPERATURE);
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class).create().startCommand(0, 1);
        assertTrue(contentText(service.get()), contentText(service.get()).contains("°C"));

        FragmentActivity screen = openFromOverflowMenu(R.id.activity_main_overflow_menu_advanced_settings);
        // Clearing the queue drops the services recorded while the main screen launched, so the
        // next getNextStartedService returns the restart the switch causes.
        shadowOf(app).clearStartedServices();
        ((SwitchCompat) screen.findViewById(R.id.settingsUseFahrenheit).findViewById(R.id.settings_item_check_box)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isUseFahrenheit());
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), restart.getComponent().getClassName());
        // The restart intent goes to the existing instance as its second start, with start id 2.
        service.get().onStartCommand(restart, 0, 2);
        assertTrue(contentText(service.get()), contentText(service.get()).contains("°F"));
    }

    @Test
    public void choosingTemperatureAsTopTextChangesThePreviewAndTheStoredSetting() {
        AppSettings settings = AppSettings.create(app);
        settings.setStatusBarTopText(StatusTextType.TIME_TO_CHARGE);
        FragmentActivity screen = openFromOverflowMenu(R.id.activity_main_overflow_menu_notification_area);
        TextView firstLine = screen.findViewById(R.id.preview).findViewById(R.id.topText);
        assertTrue(firstLine.getText().toString(), !firstLine.getText().toString().contains("°"));

        Spinner topText = screen.findViewById(R.id.topText).findViewById(R.id.settings_item_spinner);
        // Using the enum ordinal as the spinner position assumes the spinner lists the values in
        // declaration order.
        int position = StatusTextType.BATTERY_TEMPERATURE.ordinal();
        topText.setSelection(position);
        // The listener is called directly, without relying on setSelection to trigger it.
        topText.getOnItemSelectedListener().onItemSelected(topText, null, position, position);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(StatusTextType.BATTERY_TEMPERATURE, settings.getStatusBarTopText());
        assertTrue(firstLine.getText().toString(), firstLine.getText().toString().contains("°"));
    }

    @Test
    public void choosingAForcedLanguageStoresItAndRecreatesTheMainScreen() {
        FragmentActivity screen = openFromOverflowMenu(R.id.activity_main_overflow_menu_advanced_settings);
        // The screen's fragment is looked up by the tag that GenericFragmentHoldingActivity adds
        // it under.
        AppSettingsFragment fragment = (AppSettingsFragment) screen.getSupportFragmentManager().findFragmentByTag("FragmentActivity.tag.fragment");
        assertNotNull(fragment);

        fragment.onLocaleSelected("de");

        assertEquals("de", AppPreferences.INSTANCE.getStringValue(R.string.pref_key_forced_locales));
        assertTrue(screen.isFinishing());
        // the finished settings screen returns its result; the main screen then starts itself afresh
        ReflectionHelpers.callInstanceMethod(main.get(), "onActivityResult",
                ClassParameter.from(int.class, screenRequestCode), ClassParameter.from(int.class, Activity.RESULT_CANCELED),
                ClassParameter.from(Intent.class, null));
        assertTrue(main.get().isFinishing());
        Intent restarted = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MainActivityBeta.class.getName(), restarted.getComponent().getClassName());
    }

    /** Opens the theme picker from "Accent color" and picks "Blue", as the user does; returns the row's text. */
    private static String chooseBlueTheme(FragmentActivity screen) {
        screen.findViewById(R.id.settings_fragment_look_and_feel_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(ProDialogFragment.TAG);
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // Row 1 is the Blue entry, whose label carries " (Pro)" until the purchase exists.
        String row = String.valueOf(dialog.getListView().getAdapter().getItem(1));
        // Clicks position 1 with id 1 and no row view.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    @Test
    public void aProThemeIsStoredAndAppliedOnlyAfterAPurchase() {
        FragmentActivity screen = openFromOverflowMenu(R.id.activity_main_overflow_menu_advanced_settings);
        assertEquals("Blue (Pro)", chooseBlueTheme(screen));
        // unpaid: the purchase flow runs (the store answers unavailable) and the theme stays
        assertEquals("teal", AppPreferences.INSTANCE.getStringValue(R.string.pref_key_theme));
        assertFalse(screen.isFinishing());

        // Marks the Pro product as bought. The finally block clears it, so later tests see no
        // purchase.
        PlayBillingStandIn.setPurchasedForTest(ProPurchaseHelper.PRO_PRODUCT_ID);
        try {
            assertEquals("Blue", chooseBlueTheme(screen));
            assertEquals("blue", AppPreferences.INSTANCE.getStringValue(R.string.pref_key_theme));
            // The theme takes effect through a fresh copy of the screen: this one finishes and
            // starts a new one, which is built next.
            assertTrue(screen.isFinishing());
            FragmentActivity reopened = Robolectric.buildActivity(GenericFragmentHoldingActivity.class,
                    shadowOf(screen).getNextStartedActivity()).setup().get();
            assertEquals(R.style.BatteryWidgetReborn_AppTheme_Blue_ActionBar, (int) shadowOf(reopened).callGetThemeResId());
        } finally {
            PlayBillingStandIn.clearForTest();
        }
    }
}
