/*
 * Checks that the rate prompt stays hidden for the first RATE_DIALOG_MIN_RUNS + 1 launches of the
 * main activity and appears on the one after. Each launch is a separate activity instance, so the
 * test passes only if the run count carries over between instances.
 */
package app.battery3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import net.garvotec.android.apps.reborn.pro.activities.MainActivityBeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromoDialogsTest {

    @Test
    public void rateDialogShowsOnceTheRunCountPassesItsMinimum() {
        // Each start of the main screen counts one run; the prompt needs more than RATE_DIALOG_MIN_RUNS.
        for (int run = 0; run <= PromoDialogs.RATE_DIALOG_MIN_RUNS; run++) {
            Robolectric.buildActivity(MainActivityBeta.class).setup().get();
            // getLatestDialog reports the last dialog created during the test, so null here means
            // no earlier launch has shown any dialog. For a minimum of N, launches 0 through N
            // show nothing and launch N + 2 shows the prompt.
            assertNull(ShadowDialog.getLatestDialog());
        }
        MainActivityBeta main = Robolectric.buildActivity(MainActivityBeta.class).setup().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        // The message is compared against the string resource rather than literal text, so the
        // check does not depend on the wording.
        assertEquals(main.getString(net.garvotec.android.apps.reborn.pro.R.string.please_rate_body),
                ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
    }
}
