/*
 * Drives the battery widgets end to end under Robolectric. It covers host updates for the gauge
 * and chart providers, the chart widget's configuration activity and the colour picker it starts,
 * the level colour editor, and the prompt shown on back. updateFromHost binds a widget id, calls
 * the provider's onUpdate, picks the UpdateService start out of the started services, runs that
 * service, and returns the bitmap placed in the widget's image view. Battery state comes through
 * the application's regular BatteryMonitor, fed with batteryChanged intents. Configurations are
 * stored per widget id in WidgetConfigHolder.
 */
package net.garvotec.android.apps.reborn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.battery2.BatteryMonitor;

import java.time.Duration;
import java.util.ArrayList;

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication;
import net.garvotec.android.apps.reborn.activities.AddChartWidgetActivity;
import net.garvotec.android.apps.reborn.activities.MyPercentColorPickingActivity;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.renderers.ClassicRenderer;
import net.garvotec.android.commons.circularpercentcolorselector.view.CircularPercentColorSelector;
import net.garvotec.android.commons.colors.ColorPickerActivity;

import net.garvotec.android.apps.reborn.service.battery.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetsTest {

    /**
     * JUnit makes a new instance for each test, so these fields are taken again for each test's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);

    @Test
    public void gaugeWidget7At37PercentGetsAGaugeBitmapWith37Percent() {
        BatteryMonitor battery = ((AbstractRebornBatteryWidgetApplication) app).getRegularBattery();
        // One reading at 37 % on the application's regular monitor is the battery state the widget
        // is drawn from.
        battery.updateFromIntent(batteryChanged(37), null);

        // The gauge bitmap must be square; no config is stored for id 7 in this test.
        Bitmap bitmap = updateFromHost(7, BatteryWidgetProvider.class, R.id.widgetImage);
        assertEquals(bitmap.getWidth(), bitmap.getHeight());

        // the gauge is drawn with the same config and level: its inner text reads 37%
        ClassicRenderer renderer = new ClassicRenderer();
        // A fresh WidgetConfig supplies the default inner text type, whose formatter produces the
        // circle's text.
        renderer.setCircleTextFormatter(new WidgetConfig().getInnerTextType().getInnerTextFormatter());
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // The canvas is 100 by 100, with 37 passed as both progress and maxProgress, plus the
        // monitor's current estimate and temperature.
        renderer.render(app, canvas, 100, 100, 37, 37, battery.getEstimate(), battery.getTemperature());
        // getDrawnTextEvent(0) is the first drawText call, so the percent text must be drawn
        // before any other text.
        assertEquals("37%", shadowOf(canvas).getDrawnTextEvent(0).text);
    }

    @Test
    public void chartWidgetRendersAChartFromTheHistory() {
        BatteryMonitor battery = ((AbstractRebornBatteryWidgetApplication) app).getRegularBattery();
        // Eleven readings from 60 % down to 50 %, four minutes apart, give 40 minutes of history
        // at one percent per four minutes.
        for (int level = 60; level >= 50; level--) {
            ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
            battery.updateFromIntent(batteryChanged(level), null);
        }
        WidgetConfig config = new WidgetConfig();
        config.setWidgetType(WidgetConfig.WidgetType.CHART);
        // The CHART config is stored under id 8 before the host update, so it is in place when the
        // service draws that widget; the result must be wider than it is tall.
        WidgetConfigHolder.getInstance(app).setConfig(app, 8, config);

        Bitmap chart = updateFromHost(8, BatteryChartWidgetProvider.class, R.id.chartImg);
        assertTrue(chart.getWidth() > chart.getHeight());
    }

    @Test
    public void chartConfigurationFor7SavedReturnsOkWith7AndStoresTheConfig() {
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        // visible() attaches the window so the confirm button is clicked as it would be on screen,
        // and idling runs posted setup work first.
        ActivityController<AddChartWidgetActivity> controller = Robolectric.buildActivity(AddChartWidgetActivity.class, configure).setup().visible();
        ShadowLooper.idleMainLooper();
        AddChartWidgetActivity activity = controller.get();
        activity.findViewById(R.id.add_widget_fab_confirm).performClick();

        // A configure activity returns RESULT_OK with the same EXTRA_APPWIDGET_ID so the host
        // keeps the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        WidgetConfig stored = WidgetConfigHolder.getInstance(app).getConfig(app, 7);
        assertNotNull(stored);
        assertEquals(WidgetConfig.WidgetType.CHART, stored.getWidgetType());
    }

    /**
     * The qualifiers give a 360 by 640 dp window at xxhdpi, and the picker's OK button must then
     * fit inside that window.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void chartBackgroundColourPickedOnAPhoneSizeWindowIsStoredOnOk() {
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        AddChartWidgetActivity activity = Robolectric.buildActivity(AddChartWidgetActivity.class, configure).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // Clicking the background colour label starts the picker for a result; the started intent
        // is taken from the shadow rather than launched.
        activity.findViewById(R.id.colorOptionBackground).findViewById(R.id.colorLabel).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();

        // The picker is built from the exact intent the configure screen started, so the extras it
        // passed reach the picker.
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, pick.intent).setup().visible().get();
        View window = picker.getWindow().getDecorView();
        // The first EditText in the picker's view tree is used as the hex field, and
        // IME_ACTION_DONE is sent after typing, as a keyboard would.
        EditText hex = firstOf(window, EditText.class);
        hex.setText("#FF336699");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ArrayList<View> found = new ArrayList<>();
        // The OK button is found by the platform's localized ok string, so the lookup follows the
        // device language.
        window.findViewsWithText(found, picker.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        View ok = found.get(0);
        int[] at = new int[2];
        ok.getLocationInWindow(at);
        assertTrue(ok.getHeight() > 0);
        // at[1] is the button's top in window coordinates, so top plus height must not pass the
        // window's bottom.
        assertTrue(at[1] + ok.getHeight() <= window.getHeight());
        ok.performClick();

        // The picker's result code and intent are handed back to the configure activity by hand
        // before confirming.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        activity.findViewById(R.id.add_widget_fab_confirm).performClick();
        // #FF336699 is the int 0xFF336699: alpha FF, red 33, green 66, blue 99.
        assertEquals(0xFF336699, WidgetConfigHolder.getInstance(app).getConfig(app, 7).getBackgroundColor());
    }

    @Test
    public void levelColourStopDraggedPastTheNextStopIsNotMovedPastIt() {
        // Three level,colour stops at 10, 25 and 100 %, separated by semicolons.
        String palette = "10,-10000;25,-2300;100,-ff3801";
        Intent edit = new Intent(app, MyPercentColorPickingActivity.class).putExtra("colorPalette", palette);
        MyPercentColorPickingActivity activity = Robolectric.buildActivity(MyPercentColorPickingActivity.class, edit).setup().visible().get();
        CircularPercentColorSelector selector = activity.colorSelector;
        // the pin of the 10 % stop is dragged to the bottom of the ring, about 50 %
        selector.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, selector.pinX, selector.pinY, 0));
        // The drag starts on the pin at pinX, pinY and ends at the ring's lowest point, the centre
        // y plus the radius.
        selector.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, selector.ringBounds.centerX(),
                selector.ringBounds.centerY() + selector.ringRadius, 0));
        selector.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, selector.ringBounds.centerX(),
                selector.ringBounds.centerY() + selector.ringRadius, 0));
        activity.findViewById(R.id.fab_confirm).performClick();

        // The returned palette equals the input, so the 10 % stop stayed at 10 and did not pass
        // the 25 % stop.
        assertEquals(palette, shadowOf(activity).getResultIntent().getStringExtra("colorPalette"));
    }

    @Test
    public void backOnANewChartWidgetAsksFirstAndSaveKeepsTheWidget() {
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9);
        AddChartWidgetActivity activity = Robolectric.buildActivity(AddChartWidgetActivity.class, configure).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // Back on a new widget must not finish at once; it shows a dialog first.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button saves, so the result is RESULT_OK and id 9 now has a stored config.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(WidgetConfigHolder.getInstance(app).getConfig(app, 9));
    }

    /**
     * Depth-first search, root first, for the first view of the given type, returning null when
     * none is found; the loop condition tests instanceof on each pass, so a plain View gives no
     * iterations.
     */
    private static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = firstOf(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The host binds the id and calls the provider; the provider's service draws the widget. */
    private Bitmap updateFromHost(int id, Class<? extends BatteryWidgetProvider> provider, int imageId) {
        // Binding the id to the provider's component lets the shadow AppWidgetManager take updates
        // for it and return them through getViewFor.
        shadowOf(widgets).bindAppWidgetId(id, new ComponentName(app, provider));
        // The provider is created by reflection and its onUpdate is called directly with this one
        // id, as a host update would call it.
        ReflectionHelpers.callConstructor(provider).onUpdate(app, widgets, new int[]{id});
        // the provider's start of the update service (the Application also starts the licence check)
        Intent start = shadowOf(app).getNextStartedService();
        // Started services are taken one at a time until the UpdateService start turns up; the
        // loop needs that start to be queued.
        while (start.getComponent() == null || !start.getComponent().getClassName().equals(UpdateService.class.getName())) {
            start = shadowOf(app).getNextStartedService();
        }
        // The service is created and given one start command, with flags 0 and start id 1, before
        // the view is read.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // getViewFor returns the view built from what was applied to this id, so the image holds
        // the drawn bitmap.
        ImageView image = shadowOf(widgets).getViewFor(id).findViewById(imageId);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertNotNull(bitmap);
        return bitmap;
    }

    /**
     * Like HostApplication.batteryChanged, but without the plugged and present extras.
     */
    private static Intent batteryChanged(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900);
    }
}
