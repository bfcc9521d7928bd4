package unnamed;

/**
 * View and menu item ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class ResourceIds {

	public static final int mds_action_bar_container = net.garvotec.android.apps.reborn.pro.R.id.mds_action_bar_container;
	public static final int mds_action_bar_drawer_icon = net.garvotec.android.apps.reborn.pro.R.id.mds_action_bar_drawer_icon;
	public static final int mds_action_bar_overflow_icon = net.garvotec.android.apps.reborn.pro.R.id.mds_action_bar_overflow_icon;
	public static final int mds_action_bar_overflow_popup_anchor = net.garvotec.android.apps.reborn.pro.R.id.mds_action_bar_overflow_popup_anchor;
	public static final int mds_action_bar_title = net.garvotec.android.apps.reborn.pro.R.id.mds_action_bar_title;
}
