package generated.android.commons.res;

/**
 * View and menu item ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class Ids {

	public static final int color_preference_color_rectangle = net.garvotec.android.apps.reborn.pro.R.id.color_preference_color_rectangle;
	public static final int monitor_box = net.garvotec.android.apps.reborn.pro.R.id.monitor_box;
	public static final int seekbar_preference_seekbar = net.garvotec.android.apps.reborn.pro.R.id.seekbar_preference_seekbar;
}
