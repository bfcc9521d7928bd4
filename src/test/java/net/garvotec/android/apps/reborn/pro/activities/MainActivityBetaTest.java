/*
 * Launches MainActivityBeta and checks which tab it opens: the battery tab by default, and the
 * chart tab when the intent's extra.TabToShow is Chart Tab. assertTab judges a tab by both the
 * toolbar title and the simple class name of the fragment in contentFrame. The second test checks
 * that the notification permission banner shows while the permission is not granted. It also
 * checks that hiding the banner lasts into a new activity instance.
 */
package net.garvotec.android.apps.reborn.pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.garvotec.android.apps.reborn.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBetaTest {

    @Test
    public void launcherShowsTheBatteryTabFirstAndTheTabNamedInTheIntent() {
        MainActivityBeta main = Robolectric.buildActivity(MainActivityBeta.class).setup().get();
        assertTab(main, R.string.battery_fragment_title, "BatteryInfoFragment");

        // The tab is named by a string value, not an index.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityBeta.class)
                .putExtra("extra.TabToShow", "Chart Tab");
        MainActivityBeta chart = Robolectric.buildActivity(MainActivityBeta.class, intent).setup().get();
        assertTab(chart, R.string.battery_chart_fragment_title, "BatteryChartFragment");
    }

    @Test
    public void notificationPermissionBannerShowsWhileDeniedUntilHidden() {
        MainActivityBeta main = Robolectric.buildActivity(MainActivityBeta.class).setup().get();
        View banner = main.findViewById(R.id.notificationPermissionNotGrantedBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Hide must make the banner GONE, not INVISIBLE, so it no longer takes up layout space.
        banner.findViewById(R.id.btnHide).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        // A new instance still hides the banner, so the choice is stored beyond the first
        // activity.
        MainActivityBeta again = Robolectric.buildActivity(MainActivityBeta.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.notificationPermissionNotGrantedBanner).getVisibility());
    }

    private static void assertTab(MainActivityBeta activity, int titleRes, String fragmentName) {
        TextView title = activity.findViewById(R.id.tv_toolbar_custom);
        assertEquals(activity.getString(titleRes), title.getText().toString());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // shown is the assertion message, so a failure prints the fragment that was found, or
        // null; the null check comes first, so getClass is never called on null.
        assertTrue(String.valueOf(shown), shown != null && shown.getClass().getSimpleName().equals(fragmentName));
    }
}
