/*
 * An abstract activity for editing a percent-to-color palette in a CircularPercentColorSelector
 * and returning it as a string. The palette comes in and goes out under the "colorPalette" extra:
 * SimpleDataSet.fromString parses it and the data set's toString writes it back. When the selector
 * reports a color to pick, pickColor starts the activity class given by the subclass, with request
 * code 1. The chosen color comes back under getExtraKey. A menu item opens a dialog of preset
 * palettes. The confirm button and Up both return RESULT_OK with the current palette and finish.
 */
package net.garvotec.android.commons.circularpercentcolorselector;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;

import java.util.Arrays;
import java.util.List;

import net.garvotec.android.commons.circularpercentcolorselector.view.CircularPercentColorSelector;
import net.garvotec.android.commons.circularpercentcolorselector.view.PatternPreviewView;
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import callback.ColorPickerCallback;
import androidx.appcompat.app.AlertDialog;
import net.garvotec.android.commons.circularpercentcolorselector.view.data.DataSet;
import net.garvotec.android.commons.circularpercentcolorselector.view.data.SimpleDataSet;
import res.IdRes;
import res.LayoutRes;
import res.MenuRes;
import res.StringRes;

public abstract class PercentColorsPickingActivity extends ThemeSupportingActivity implements ColorPickerCallback {

  public static final Logger LOG = LoggerFactory.getLogger(PercentColorsPickingActivity.class);

  /**
   * Each entry is in the string form SimpleDataSet.fromString reads; an entry's array index is its
   * row in the preset dialog.
   */
  public static final String[] PRESET_PALETTES = new String[] {
    "10,-10000;25,-2300;100,-ff3801",
    "10,-10000;25,-8200;37,-2be3;50,-fc8700;75,-c34d00;100,-b100e7"
  };

  /**
   * Assigned in onCreate; every other method assumes onCreate has run.
   */
  public CircularPercentColorSelector colorSelector;
  /**
   * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
   */
  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 is the one pickColor uses; a missing color extra falls back to 0.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
      case 1:
        colorSelector.setSelectedColor(data.getIntExtra(getExtraKey(), 0));
        break;
      }
    }
  }

  /**
   * @see android.app.Activity#onCreate(android.os.Bundle)
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutRes.percent_colors_picking_activity);

    this.colorSelector = findViewById(IdRes.cpcs_percentEditor);
    colorSelector.setColorPickerCallback(this);

    // Without this extra, the selector keeps its own starting data set.
    final String paletteExtra = getIntent().getStringExtra("colorPalette");
    if (paletteExtra != null) {
      LOG.debug("string extra = {}", paletteExtra);
      colorSelector.setDataSet(SimpleDataSet.fromString(paletteExtra));
    }
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    findViewById(IdRes.fab_confirm).setOnClickListener(view -> onConfirmClick(view));
  }

  /**
   * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
   */
  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(MenuRes.percent_colors_picking_activity, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
   */
  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // Up also returns the palette, so leaving this way still delivers RESULT_OK to the caller.
    if (item.getItemId() == android.R.id.home) {
      // Respond to the action bar's Up/Home button
      returnPalette();
      return true;
    } else if (item.getItemId() == IdRes.cpcs_menu_preset_themes) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(this);
      final PresetThemesAdapter imageAdapter = new PresetThemesAdapter(this, PRESET_PALETTES);
      // which is the tapped row, and so the index into PRESET_PALETTES.
      builder.setAdapter(imageAdapter, (dialog, which) -> applyPreset(dialog, which));
      builder.setTitle(StringRes.cpcs_pick_preset_theme);
      builder.create().show();
    }
    return super.onOptionsItemSelected(item);
  }

  public final void onConfirmClick(final View view) {
    returnPalette();
  }

  /**
   * Applies the preset palette chosen in the dialog.
   * 
   * @param dialog
   * @param which
   */
  public final void applyPreset(final DialogInterface dialog, final int which) {
    colorSelector.setDataSet(SimpleDataSet.fromString(PRESET_PALETTES[which]));
  }

  public void returnPalette() {
    final Intent result = new Intent();
    // Same key the palette was read from, so the caller can pass this string back in unchanged.
    result.putExtra("colorPalette", colorSelector.getDataSet().toString());
    setResult(RESULT_OK, result);
    finish();
  }

  /**
   * One key serves both ways: it carries the index to the picker and the chosen color back.
   */
  public abstract String getExtraKey();

  public abstract Class<?> getResultActivityClass();

  @Override
  public void pickColor(final int index) {
    final Intent colorPickingIntent = new Intent(this, getResultActivityClass());
    colorPickingIntent.putExtra(getExtraKey(), index);
    // Code 1 matches the only case handled in onActivityResult.
    startActivityForResult(colorPickingIntent, 1);
  }

  /**
   * Draws each preset string as a PatternPreviewView row.
   */
  public class PresetThemesAdapter extends ArrayAdapter<String> {

    public List<String> items;

    public PresetThemesAdapter(final Context context, final List<String> items) {
      super(context, LayoutRes.cpcs_preset_themes_listview_row, items);
      this.items = items;
    }

    public PresetThemesAdapter(final Context context, final String... items) {
      this(context, Arrays.asList(items));
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
      // A recycled row is reused; a new row is inflated only when none is given, and without a
      // parent.
      if (convertView == null) {
        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = layoutInflater.inflate(LayoutRes.cpcs_preset_themes_listview_row, null);
      }
      final String color = items.get(position);
      if (color != null) {
        final PatternPreviewView preview = convertView.findViewById(IdRes.patternPreview);
        // The string is parsed again each time a row is bound.
        preview.setDataSet(SimpleDataSet.fromString(items.get(position)));
      }
      return convertView;
    }
  }
}
