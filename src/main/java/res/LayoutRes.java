package res;

/**
 * Layout ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class LayoutRes {

	public static final int cpcs_preset_themes_listview_row = net.garvotec.android.apps.reborn.pro.R.layout.cpcs_preset_themes_listview_row;
	public static final int percent_colors_picking_activity = net.garvotec.android.apps.reborn.pro.R.layout.percent_colors_picking_activity;
}
