/*
 * Shows a grid of quick-setting toggle tiles inside a dialog, on a screen whose action bar is
 * hidden, and closes the screen when the dialog goes away. SettingsTileAdapter inflates one tile
 * per setting and indexes it by button id. ToggleManager gets a ButtonProvider that finds each
 * tile's ToggleButton and drops any tile it reports unavailable. A PeriodicTask keeps calling
 * refreshAll while it runs.
 */
package net.garvotec.android.apps.reborn.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import analytics.Analytics;

import app.toggle.ToggleManager;
import app.util.PeriodicTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity;

public class PopUpSettingsActivity extends ThemeSupportingActivity {

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Analytics.trackScreen(this, "Popup Settings Activity");

        super.onCreate(savedInstanceState);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View rawDialogView = inflater.inflate(R.layout.popup_settings_activity, null);
        final GridView grid = (GridView) rawDialogView.findViewById(R.id.gridview);

        // Created before ToggleManager is configured, because the provider callbacks look up
        // buttons and remove tiles in this adapter.
        final SettingsTileAdapter adapter = new SettingsTileAdapter(this, grid);
        final ToggleManager toggleManager = new ToggleManager();
        toggleManager.configure(this, new ToggleManager.ButtonProvider() {
            @Override
            public void setAvailable(int id, boolean available) {
                // Unavailable toggles lose their tile; available ones are left as they are.
                if (!available) {
                    adapter.removeTile(id);
                }
            }

            @Override
            public ToggleButton findButton(int id) {
                return adapter.getToggleButton(id);
            }
        }, true, true);

        // Set after configure, so any tile removed during configure is already gone when the grid
        // first asks for its count.
        grid.setAdapter(adapter);
        final PeriodicTask task = new PeriodicTask(this, new Handler()) {
            public long lastRun = 0L;

            @Override
            public void onTick() {
                long time = System.currentTimeMillis();
                // refresh the toggles at most once every 250 ms
                if (time > lastRun) {
                    toggleManager.refreshAll();
                    // lastRun holds the earliest time of the next refresh, not the time of the
                    // last one. A tick at 1000 refreshes and sets it to 1250, so ticks at 1100 and
                    // 1250 skip and a tick at 1251 refreshes.
                    lastRun = time + 250L;
                }
            }
        };
        task.start();
        // Cancelling, the close button and any other dismissal all end in finish, so the screen
        // does not stay open without its dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.popup_settings_activity_title)
                .setView(rawDialogView)
                .setOnDismissListener(this::finishOnDismiss)
                .setCancelable(true)
                .setPositiveButton(R.string.close, (dialog, which) -> this.onCloseClicked(dialog, which))
                .show();
    }

    public final void onCloseClicked(DialogInterface dialog, int custom) {
        this.finish();
    }

    public final void finishOnDismiss(DialogInterface dialog) {
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds tile views inflated up front, in display order. getView returns the stored view for a
     * position and ignores convertView, so each tile keeps its own view and ToggleButton.
     */
    public class SettingsTileAdapter extends BaseAdapter {

        /**
         * Display order; tilesById indexes the same views by button id, and removeTile updates
         * both.
         */
        public List tiles = new ArrayList();
        public Map<Integer, View> tilesById = new HashMap<>();


        /**
         * Adds the twelve tiles in the order the grid shows them.
         */
        public SettingsTileAdapter(Context context, GridView parent) {
            addTile(R.id.btnWifiSettings, R.string.ic_settings_wifi, parent);
            addTile(R.id.btnWifiSettingsIntent, R.string.ic_settings_wifi_settings, parent);
            addTile(R.id.btnBluetoothSettings, R.string.ic_settings_bluetooth, parent);
            addTile(R.id.btnBrightness, R.string.ic_settings_display_brightness, parent);
            addTile(R.id.btnVolumeSettings, R.string.status_bar_fragment_additional_options_show_volume_settings_action_short_name, parent);
            addTile(R.id.btnApn, R.string.ic_settings_apn, parent);
            addTile(R.id.btnBkgSyncSettings, R.string.ic_settings_bkg_sync, parent);
            addTile(R.id.btnFlightMode, R.string.ic_settings_flight_mode, parent);
            addTile(R.id.btnNightMode, R.string.ic_settings_nightmode, parent);
            addTile(R.id.btnMuteAll, R.string.ic_settings_mute, parent);
            addTile(R.id.btnFlashLight, R.string.ic_settings_torch, parent);
            addTile(R.id.btnRotation, R.string.ic_settings_screen_rotation, parent);
        }

        public final void addTile(int viewId, int labelTextId, ViewGroup parent) {
            // Inflated against the grid with attachToRoot false, so the layout params come from
            // the grid and the adapter decides when the tile is shown.
            LinearLayout tile = (LinearLayout) getLayoutInflater().inflate(R.layout.popoup_settings_tile, parent, false);
            TextView label = (TextView) tile.findViewById(R.id.settings_tile_label);
            label.setText(labelTextId);
            tiles.add(tile);
            tilesById.put(viewId, tile);
        }

        /**
         * btnId is the id the tile was added under. The toggle inside each tile has the id
         * settings_tile_image.
         */
        public ToggleButton getToggleButton(int btnId) {
            LinearLayout invoker = (LinearLayout) tilesById.get(btnId);
            return (ToggleButton) invoker.findViewById(R.id.settings_tile_image);
        }

        /**
         * Removes the tile from both the display order and the id lookup.
         */
        public void removeTile(int id) {
            LinearLayout view = (LinearLayout) tilesById.get(id);
            tiles.remove(view);
            tilesById.remove(id);
        }

        @Override
        public int getCount() {
            return tiles.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return (View) tiles.get(position);

        }
    }

}
