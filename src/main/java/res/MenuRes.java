package res;

/**
 * Menu ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class MenuRes {

	public static final int percent_colors_picking_activity = net.garvotec.android.apps.reborn.pro.R.menu.percent_colors_picking_activity;
}
