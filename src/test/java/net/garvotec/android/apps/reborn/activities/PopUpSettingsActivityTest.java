package net.garvotec.android.apps.reborn.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;

import net.garvotec.android.apps.reborn.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PopUpSettingsActivityTest {

    @Test
    public void popUpListsTheTilesTheDeviceOffers() {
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
        assertTrue(tiles.getCount() < 12);
    }
}
