/*
 * Follows the main screen's overflow menu into the about screen and checks its name, version and
 * label texts, then its own menu. Sending the log must write exactly one file under crash-reports,
 * and the exit-reasons item must start ExitReasonsActivity. Each screen is built from the intent
 * the previous one started, so the menu clicks and getNextStartedActivity calls must stay in this
 * order.
 */
package net.garvotec.android.commons.appbase.activity.abouttheapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import net.garvotec.android.apps.reborn.BuildConfig;
import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.pro.activities.MainActivityBeta;
import net.garvotec.android.commons.appbase.activity.sendlog.SendLogActivity;
import net.garvotec.android.commons.appbase.activity.terminationreason.ExitReasonsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTheAppActivityTest {

    @Test
    public void overflowMenuOpensAboutWithNameVersionAndItsOwnMenu() {
        MainActivityBeta main = Robolectric.buildActivity(MainActivityBeta.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.activity_main_overflow_menu_about_the_app);
        // getNextStartedActivity removes the intent from the queue, so each later call sees only
        // newer starts.
        Intent intent = shadowOf(main).getNextStartedActivity();

        AboutTheAppActivity about = Robolectric.buildActivity(AboutTheAppActivity.class, intent).setup().get();
        assertEquals("Battery Monitor Pro", text(about, R.id.appbase_activity_about_the_app_app_name));
        assertEquals("Version " + BuildConfig.VERSION_NAME, text(about, R.id.appbase_activity_about_the_app_version));
        assertEquals("Crash report ID", text(about, R.id.appbase_activity_about_the_app_crashlytics_id_label));

        shadowOf(about).clickMenuItem(R.id.appbase_activity_about_the_app_menu_send_log);
        Intent sendLogIntent = shadowOf(about).getNextStartedActivity();
        assertEquals(SendLogActivity.class.getName(), sendLogIntent.getComponent().getClassName());
        SendLogActivity sendLog = Robolectric.buildActivity(SendLogActivity.class, sendLogIntent).setup().get();
        sendLog.findViewById(R.id.btnSendLog).performClick();
        // File.list returns null when the directory does not exist, so the check covers both a
        // missing folder and a wrong file count.
        String[] reports = new File(sendLog.getFilesDir(), "crash-reports").list();
        assertTrue(reports != null && reports.length == 1);
        shadowOf(about).clickMenuItem(R.id.appbase_activity_about_the_app_menu_exit_reasons);
        assertEquals(ExitReasonsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(AboutTheAppActivity activity, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if no
        // view has the id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
