package net.garvotec.android.commons.backgroundservicesupport.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.pro.activities.MainActivityBeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TipsInfoViewTest {

    @Test
    public void bannerShowsWhileATipIsOpenAndStaysHiddenOnceDismissed() {
        // In the host the app is not exempt from battery optimization, so that tip is relevant and not fixed.
        ActivityController<MainActivityBeta> first = Robolectric.buildActivity(MainActivityBeta.class).setup().pause();
        View banner = first.get().findViewById(R.id.bssTips);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // "Dismiss" stores the hide flag, which forces the hidden state on the next screen.
        banner.findViewById(R.id.btnDimiss).performClick();
        ActivityController<MainActivityBeta> second = Robolectric.buildActivity(MainActivityBeta.class).setup().pause();
        assertEquals(View.GONE, second.get().findViewById(R.id.bssTips).getVisibility());
    }
}
