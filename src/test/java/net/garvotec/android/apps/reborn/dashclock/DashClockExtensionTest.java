/*
 * Exercises DashClockExtension from the host's side. The first test feeds the app's regular
 * battery monitor a falling series of discharging broadcasts, binds the service, and initializes
 * it with a host stub that captures the published ExtensionData. It then asks for a manual update.
 * Order matters: battery data comes first, then onInitialize, after which the application must
 * return this very service from getDashClockExtension, then onUpdate. The second test opens the
 * extension's settings activity as a host would and checks its action bar.
 */
package net.garvotec.android.apps.reborn.dashclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.os.BatteryManager;

import com.google.android.apps.dashclock.api.ExtensionData;
import com.google.android.apps.dashclock.api.internal.IExtension;
import com.google.android.apps.dashclock.api.internal.IExtensionHost;

import app.battery3.AppSettings;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DashClockExtensionTest {

    @Test
    public void hostAsksForAnUpdateAt37PercentAndGetsStatusAndIconFor37() throws Exception {
        AbstractRebornBatteryWidgetApplication app = (AbstractRebornBatteryWidgetApplication) RuntimeEnvironment.getApplication();
        // from the host's 50 % down to 37 %, one percent a minute: 37 minutes left
        for (int level = 49; level >= 37; level--) {
            // The shadow clock moves one minute before each broadcast, so the monitor gets 13
            // readings, from 49 down to 37 %, a minute apart; without the advance all readings
            // would share one timestamp.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            app.getRegularBattery().updateFromIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, level)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                    .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312), null);
        }

        // the host's part: bind, initialize with a host that receives the data, ask for an update
        final ExtensionData[] published = new ExtensionData[1];
        // The latch lets the test wait up to 10 seconds for publishUpdate, whether the extension
        // publishes at once or later; published is a one-element array so the anonymous class can
        // write into it.
        final CountDownLatch latch = new CountDownLatch(1);
        // Only publishUpdate records anything; the three other callbacks stay empty because the
        // test checks none of them.
        IExtensionHost host = new IExtensionHost.Stub() {
            @Override
            public void publishUpdate(ExtensionData data) {
                published[0] = data;
                latch.countDown();
            }

            @Override
            public void addWatchContentUris(String[] uris) {
            }

            @Override
            public void setUpdateWhenScreenOn(boolean updateWhenScreenOn) {
            }

            @Override
            public void removeAllWatchContentUris() {
            }
        };
        Intent bind = new Intent(DashClockExtension.ACTION_EXTENSION);
        DashClockExtension service = Robolectric.buildService(DashClockExtension.class, bind).create().get();
        // asInterface on the binder from onBind gives the IExtension a host would call; in the
        // same process it returns the local stub, so calls run directly.
        IExtension extension = IExtension.Stub.asInterface(service.onBind(bind));
        extension.onInitialize(host, false);
        assertSame(service, app.getDashClockExtension());
        extension.onUpdate(DashClockExtension.UPDATE_REASON_MANUAL);
        assertTrue(latch.await(10, TimeUnit.SECONDS));

        ExtensionData data = published[0];
        assertTrue(data.visible());
        // The status text doubles as the assertion message, so a failure shows what was published
        // instead of 37.
        assertTrue(data.status(), data.status().contains("37"));
        // The expected icon comes from the icon style stored in the app's settings, looked up for
        // level 37, so the test follows whichever style is set.
        assertEquals(AppSettings.create(app).getDashClockExtensionIconsStyle().getIconIdForLevel(37), data.icon());
        assertNotNull(data.expandedTitle());
        assertNotNull(data.clickIntent());
    }

    @Test
    public void settingsScreenOpenedByTheHostHasItsTitleAndAnUpArrowThatClosesIt() {
        // the host starts the activity that the extension's "settingsActivity" meta-data names
        Intent open = new Intent().setClassName(RuntimeEnvironment.getApplication(), DashClockExtensionSettingsActivity.class.getName());
        DashClockExtensionSettingsActivity settings = Robolectric.buildActivity(DashClockExtensionSettingsActivity.class, open).setup().get();
        ActionBar bar = settings.getActionBar();
        assertEquals("Battery", bar.getTitle().toString());
        // DISPLAY_HOME_AS_UP is a bit flag, so it is masked out of the display options rather than
        // compared for equality.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // A click on android.R.id.home is the up arrow; the activity must handle it by finishing.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
