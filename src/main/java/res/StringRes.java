package res;

/**
 * String ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class StringRes {

	public static final int cpcs_pick_preset_theme = net.garvotec.android.apps.reborn.pro.R.string.cpcs_pick_preset_theme;
	public static final int notification_channel_widget_update_service = net.garvotec.android.apps.reborn.pro.R.string.notification_channel_widget_update_service;
}
