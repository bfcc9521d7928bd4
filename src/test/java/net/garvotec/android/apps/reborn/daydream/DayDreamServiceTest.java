package net.garvotec.android.apps.reborn.daydream;

import static org.junit.Assert.assertEquals;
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
import android.widget.ImageView;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.renderers.ClassicRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DayDreamServiceTest {

    @Test
    public void attachedDreamDrawsTheGaugeForTheLevelOfABatteryBroadcast() {
        DayDreamService dream = Robolectric.buildService(DayDreamService.class).create().get();
        // the system's part: the dream gets a window, then is attached to it
        Activity windowOwner = Robolectric.setupActivity(Activity.class);
        ReflectionHelpers.setField(dream, "mWindow", windowOwner.getWindow());
        dream.onAttachedToWindow();

        final int[] drawn = new int[2];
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
        shadowOf(Looper.getMainLooper()).idle();

        int size = dream.getResources().getDimensionPixelSize(R.dimen.day_dream_size);
        assertEquals(37, drawn[0]);
        assertEquals(size, drawn[1]);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) dream.findViewById(R.id.batteryFragmentPercentViewIv)).getDrawable()).getBitmap();
        assertNotNull(bitmap);
        assertEquals(size, bitmap.getWidth());
        dream.onDetachedFromWindow();
    }
}
