package net.garvotec.android.commons.backgroundservicesupport.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.pro.activities.MainActivityBeta;
import net.garvotec.android.commons.backgroundservicesupport.BackgroundWorkTipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TipsInfoViewTest {

    @Test
    public void bannerShowsWhileATipIsOpenOpensTheTipsAndStaysHiddenOnceDismissed() {
        // In the host the app is not exempt from battery optimization, so that tip is relevant and not fixed.
        ActivityController<MainActivityBeta> first = Robolectric.buildActivity(MainActivityBeta.class).setup().pause();
        View banner = first.get().findViewById(R.id.bssTips);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // "Show" opens the tips screen: a row per tip, and each row's "Fix" opens what it names.
        banner.findViewById(R.id.btnShow).performClick();
        Intent tipsIntent = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(BackgroundWorkTipsActivity.class.getName(), tipsIntent.getComponent().getClassName());
        BackgroundWorkTipsActivity tips = Robolectric.buildActivity(BackgroundWorkTipsActivity.class, tipsIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = tips.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.bFix).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(tips).getNextStartedActivity().getAction());
        rows.getChildAt(1).findViewById(R.id.bFix).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(tips).getNextStartedActivity().getAction());

        // "Dismiss" stores the hide flag, which forces the hidden state on the next screen.
        banner.findViewById(R.id.btnDimiss).performClick();
        ActivityController<MainActivityBeta> second = Robolectric.buildActivity(MainActivityBeta.class).setup().pause();
        assertEquals(View.GONE, second.get().findViewById(R.id.bssTips).getVisibility());
    }
}
