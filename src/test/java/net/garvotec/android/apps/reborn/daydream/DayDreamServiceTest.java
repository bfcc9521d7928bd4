/*
 * Tests the daydream and its configuration screen. The first test gives DayDreamService a window
 * by hand and attaches it. It then swaps in a ClassicRenderer subclass that records the progress
 * and width it is asked to draw, and sends a battery broadcast. The gauge must then be drawn at
 * the broadcast's level and at the day_dream_size dimension. The second test drives the theme
 * picker of DayDreamConfigurationActivity through save, apply and delete, reopening the picker for
 * each step through openPicker.
 */
package net.garvotec.android.apps.reborn.daydream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import net.garvotec.android.apps.reborn.activities.DayDreamConfigurationActivity;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.renderers.ClassicRenderer;
import net.garvotec.android.apps.reborn.service.WidgetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DayDreamServiceTest {

    @Test
    public void attachedDreamDrawsTheGaugeForTheLevelOfABatteryBroadcast() {
        DayDreamService dream = Robolectric.buildService(DayDreamService.class).create().get();
        // the system's part: the dream gets a window, then is attached to it
        Activity windowOwner = Robolectric.setupActivity(Activity.class);
        // The field is set by reflection so the dream has a window before the test calls
        // onAttachedToWindow itself.
        ReflectionHelpers.setField(dream, "mWindow", windowOwner.getWindow());
        dream.onAttachedToWindow();

        // Index 0 holds the last progress passed to render and index 1 the last width.
        final int[] drawn = new int[2];
        // The renderer is replaced after attach but before the broadcast, so the render the
        // broadcast causes goes through the recording subclass; super.render still draws the real
        // gauge, so the bitmap checked below has content.
        dream.renderer = new ClassicRenderer() {
            @Override
            public void render(Context context, Canvas canvas, int width, int height, int progress, int maxProgress, long remainingTime, float temperature) {
                drawn[0] = progress;
                drawn[1] = width;
                super.render(context, canvas, width, height, progress, maxProgress, remainingTime, temperature);
            }
        };
        dream.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
        // The broadcast is delivered on the main looper, so render has not run and drawn stays
        // empty until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // Both the width passed to render and the width of the bitmap on the ImageView must equal
        // this dimension in pixels.
        int size = dream.getResources().getDimensionPixelSize(R.dimen.day_dream_size);
        assertEquals(37, drawn[0]);
        assertEquals(size, drawn[1]);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) dream.findViewById(R.id.batteryFragmentPercentViewIv)).getDrawable()).getBitmap();
        assertNotNull(bitmap);
        assertEquals(size, bitmap.getWidth());
        // Detaching ends the lifecycle that onAttachedToWindow began.
        dream.onDetachedFromWindow();
    }

    @Test
    public void configurationScreenSavesAppliesAndDeletesAThemeThroughThePicker() {
        DayDreamConfigurationActivity activity = Robolectric.buildActivity(DayDreamConfigurationActivity.class).setup().get();
        // A distinct background colour is set before saving, so the apply step can show that
        // choosing the theme brings it back.
        activity.settings.setDayDreamBackgroundColor(0xff223344);

        // save: the "add" row, a name, OK
        ListView list = openPicker(activity);
        // The add row is the last item, so position getCount() - 1 opens the naming dialog; it is
        // clicked with no view and id 0.
        list.performItemClick(null, list.getCount() - 1, 0);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.themeName)).setText("Night");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work posted by the OK click before the picker is reopened.
        shadowOf(Looper.getMainLooper()).idle();

        // apply: another colour, then the saved row
        activity.settings.setDayDreamBackgroundColor(0xffffffff);
        list = openPicker(activity);
        // The saved theme sits at position 0, ahead of the add row; list items are WidgetConfig
        // objects carrying the name that was typed.
        assertEquals("Night", ((WidgetConfig) list.getItemAtPosition(0)).getConfigurationName());
        list.performItemClick(null, 0, 0);
        // Applying the theme must restore 0xff223344 over the white that was set just before.
        assertEquals(0xff223344, activity.settings.getDayDreamBackgroundColor());

        // delete: swipe the row to the right and confirm
        list = openPicker(activity);
        // The first child is the saved theme's row; it exists only once the list has laid out its
        // rows.
        View row = list.getChildAt(0);
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        // The touch starts 10 px right of the row's on-screen left edge, halfway down the row.
        float x = at[0] + 10, y = at[1] + row.getHeight() / 2f;
        // DOWN, MOVE and UP share one down time and are 100 ms apart, forming one swipe to the
        // right of 0.7 times the row width; for example, a 1000 px row is swiped 700 px.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x + row.getWidth() * 0.7f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + row.getWidth() * 0.7f, y, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling for two seconds of clock time lets any delayed work after the confirm run before
        // the list is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the add row is left once the single theme is deleted.
        assertEquals(1, list.getCount());
        // themesIds must be present as an empty string; null is the default here, so a missing key
        // fails.
        assertEquals("", activity.getSharedPreferences("DayDreamThemes", 0).getString("themesIds", null));
    }

    /**
     * Opens the themes picker through the options menu, failing if the menu item is not handled,
     * then idles so the dialog shows. It returns the list of the latest dialog, so callers reopen
     * the picker after each step to get a current list.
     */
    private static ListView openPicker(DayDreamConfigurationActivity activity) {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.day_dream_menu_themes));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.themesSelectorList);
    }
}
