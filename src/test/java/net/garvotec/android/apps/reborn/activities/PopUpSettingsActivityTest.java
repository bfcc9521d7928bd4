/*
 * Starts PopUpSettingsActivity under Robolectric and inspects the settings dialog it shows,
 * reaching the grid's tiles through the adapter's tilesById map. The first test checks which tiles
 * are present. The second checks that every tile image draws differently from the others. Both
 * tests key on the R.id values used as map keys, so changing those keys breaks them.
 */
package net.garvotec.android.apps.reborn.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.apps.reborn.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PopUpSettingsActivityTest {

    @Test
    public void popUpListsTheTilesTheDeviceOffers() {
        // setup() runs create, start and resume, so the dialog is already showing when the latest
        // dialog is fetched.
        Robolectric.buildActivity(PopUpSettingsActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.gridview);
        PopUpSettingsActivity.SettingsTileAdapter tiles = (PopUpSettingsActivity.SettingsTileAdapter) grid.getAdapter();
        // SDK 35 offers no bluetooth switch to apps, and the flight mode tile is switched off
        assertFalse(tiles.tilesById.containsKey(R.id.btnBluetoothSettings));
        assertFalse(tiles.tilesById.containsKey(R.id.btnFlightMode));
        assertTrue(tiles.tilesById.containsKey(R.id.btnBrightness));
        assertTrue(tiles.tilesById.containsKey(R.id.btnFlashLight));
        // This is only an upper bound on the count, so it holds however many tiles beyond the four
        // checked above the device offers.
        assertTrue(tiles.getCount() < 12);
    }

    /**
     * NATIVE graphics mode makes draw() render real pixels into the bitmap, which sameAs then
     * compares.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTileDrawsItsOwnIcon() {
        Robolectric.buildActivity(PopUpSettingsActivity.class).setup();
        // Idling the main looper lets queued layout run so each button has a width and height;
        // Bitmap.createBitmap throws on a zero size.
        ShadowLooper.idleMainLooper();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        PopUpSettingsActivity.SettingsTileAdapter tiles = (PopUpSettingsActivity.SettingsTileAdapter) grid.getAdapter();
        List<Bitmap> drawn = new ArrayList<>();
        for (View tile : tiles.tilesById.values()) {
            View button = tile.findViewById(R.id.settings_tile_image);
            Bitmap icon = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
            button.draw(new Canvas(icon));
            // Each new icon is compared with every earlier one, so n tiles cost n(n-1)/2
            // comparisons and any two identical icons fail the test.
            for (Bitmap other : drawn) {
                assertFalse(icon.sameAs(other));
            }
            drawn.add(icon);
        }
        // More than 4 icons must have been drawn, so an empty or tiny tile map can't pass the loop
        // above trivially.
        assertTrue(drawn.size() > 4);
    }
}
