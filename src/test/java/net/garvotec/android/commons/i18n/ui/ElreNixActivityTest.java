/*
 * Opens the translation-rating screen from the main menu and checks that pressing the positive
 * button with no star chosen shows the not-selected hint and leaves the dialog open.
 */
package net.garvotec.android.commons.i18n.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.pro.activities.MainActivityBeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElreNixActivityTest {

    @Test
    public void sendWithNoStarShowsTheNotSelectedHintAndKeepsTheDialogOpen() {
        MainActivityBeta main = Robolectric.buildActivity(MainActivityBeta.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.activity_main_overflow_menu_rate_translation);
        ElreNixActivity rating = Robolectric.buildActivity(ElreNixActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Idling the main looper lets the pending fragment transaction run, so the dialog fragment
        // can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment fragment = (DialogFragment) rating.getSupportFragmentManager().findFragmentByTag("I18nRatingDialog");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        View notSelected = dialog.findViewById(R.id.dialog_i18n_rating_label_not_selected);
        assertEquals(View.GONE, notSelected.getVisibility());
        // With no rating picked the click must not dismiss the dialog; the hint's change from GONE
        // to VISIBLE shows the click was handled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(View.VISIBLE, notSelected.getVisibility());
        assertTrue(dialog.isShowing());
    }
}
