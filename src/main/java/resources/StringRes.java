package resources;

/**
 * String ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class StringRes {

	public static final int app_name = net.garvotec.android.apps.reborn.pro.R.string.app_name;
	public static final int cpcs_delete_section = net.garvotec.android.apps.reborn.pro.R.string.cpcs_delete_section;
}
