/*
 * Checks the unlock content provider's verified column, which must read accepted only while the
 * stored next check delay lies ahead of the current time, and rejected otherwise. The tests set
 * that deadline in three ways: directly, through a licence check answered by
 * RefusingLicensingService, and through an import of an older SharedPrefs store. Each then reads
 * the result back through verified(), which queries the URI ending in 1000; another id must give
 * an empty cursor.
 */
package net.garvotec.android.apps.reborn.pro.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.android.vending.licensing.RefusingLicensingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.battery3.AppSettings;
import app.licensing.LicenseChecker;
import app.licensing.LicensingIntentFactory;
import net.garvotec.android.apps.reborn.pro.HostApplication;
import net.garvotec.android.apps.reborn.utils.ConfigHelper;

@RunWith(RobolectricTestRunner.class)
public class UnlockContentProviderTest {

    private static final Uri UNLOCK = Uri.parse("content://net.garvotec.android.apps.reborn.pro.unlock/unlock/1000");

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the verified column of the first row for the unlock URI; the test fails if there is
     * no row, getColumnIndexOrThrow throws if the column is missing, and try-with-resources closes
     * the cursor either way.
     */
    private String verified() {
        try (Cursor cursor = app.getContentResolver().query(UNLOCK, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(cursor.getColumnIndexOrThrow("verified"));
        }
    }

    @Test
    public void answersAcceptedOnlyWhileTheDeadlineIsAhead() {
        // Idling first lets any start-up work the application posted finish, so the first read
        // sees the state after start-up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("rejected", verified());

        // A deadline one hour ahead (3 600 000 ms) must read accepted; one a millisecond in the
        // past, set next, must read rejected.
        AppSettings.create(app).setNextCheckDelay(System.currentTimeMillis() + 3_600_000L);
        assertEquals("accepted", verified());

        AppSettings.create(app).setNextCheckDelay(System.currentTimeMillis() - 1);
        assertEquals("rejected", verified());

        Uri other = Uri.parse("content://net.garvotec.android.apps.reborn.pro.unlock/unlock/5");
        try (Cursor cursor = app.getContentResolver().query(other, null, null, null, null)) {
            // An unknown id gives a cursor with no rows, which the test can still count.
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void aRefusedLicenceCheckLeavesTheDeadlineUnset() {
        // The licensing service intent is bound to the binder of a RefusingLicensingService, so
        // the check's bind reaches that service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                LicensingIntentFactory.createServiceIntent(app),
                new ComponentName("com.android.vending", RefusingLicensingService.class.getName()),
                new RefusingLicensingService().onBind(null));

        LicenseChecker checker = new LicenseChecker(app, null);
        // start() must report true, and the reply is handled only once the main looper is idled.
        assertTrue(checker.start());
        shadowOf(Looper.getMainLooper()).idle();

        // After a refused check the deadline still reads -9223372036854775807, the same value
        // expected after the old store import below, and the provider answers rejected.
        assertEquals(-9223372036854775807L, AppSettings.create(app).getNextCheckDelay());
        assertEquals("rejected", verified());
    }

    /** An update from the old version: its "SharedPrefs" store is on the device before the first start. */
    public static class UpdatedFromOldVersion extends HostApplication {
        @Override
        public void onCreate() {
            // commit writes the old store synchronously, so it is saved before super.onCreate
            // runs. ncdd is set 30 days ahead (30 × 86 400 000 ms), and flight_mode is true.
            getSharedPreferences("SharedPrefs", MODE_PRIVATE).edit()
                    .putLong("ncdd", System.currentTimeMillis() + 30L * 86_400_000L)
                    .putBoolean("flight_mode", true).commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = UpdatedFromOldVersion.class)
    public void theSettingsImportCarriesNoUnlockDeadline() {
        shadowOf(Looper.getMainLooper()).idle();

        // The flight mode flag is carried over but the 30-day ncdd value is not, so the deadline
        // keeps -9223372036854775807 and the provider rejects.
        assertTrue(ConfigHelper.getInstance(app).isFlightModeDuringNightEnabled());
        assertEquals(-9223372036854775807L, AppSettings.create(app).getNextCheckDelay());
        assertEquals("rejected", verified());
    }
}
