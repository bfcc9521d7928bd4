/*
 * Registers two recorded exits with the activity manager, opens the exit-reasons screen and checks
 * the text it shares when the email button is clicked.
 */
package net.garvotec.android.commons.appbase.activity.terminationreason;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;

import app.exitinfo.ExitReasonsKt;
import net.garvotec.android.apps.reborn.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class ExitReasonsActivityTest {

    @Test
    public void sendSharesTheExitReasonsAsText() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The ANR at 1000 ms and the low-memory exit at 2000 ms have different timestamps so the
        // listed order can be checked.
        shadowOf(manager).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
                .setReason(ApplicationExitInfo.REASON_ANR).setTimestamp(1_000L).setDescription("input dispatching timed out").build());
        shadowOf(manager).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
                .setReason(ApplicationExitInfo.REASON_LOW_MEMORY).setTimestamp(2_000L).setDescription("lmk").build());

        ExitReasonsActivity activity = Robolectric.buildActivity(ExitReasonsActivity.class, ExitReasonsActivity.Companion.createIntent(app)).setup().get();
        activity.findViewById(R.id.btnSendByEmail).performClick();

        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does, and the
        // text is read from that inner intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String separator = "------------------------------------------\n";
        // Newest comes first: the 2000 entry precedes the 1000 entry, each as a timestamp line and
        // a description line. The separator stands only between entries, not after the last.
        String expected = ExitReasonsKt.formatTimestamp(2_000L) + "\nlmk\n" + separator
                + ExitReasonsKt.formatTimestamp(1_000L) + "\ninput dispatching timed out\n";
        assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
