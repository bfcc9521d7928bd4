package res;

/**
 * View and menu item ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class IdRes {

	public static final int cpcs_menu_preset_themes = net.garvotec.android.apps.reborn.pro.R.id.cpcs_menu_preset_themes;
	public static final int cpcs_percentEditor = net.garvotec.android.apps.reborn.pro.R.id.cpcs_percentEditor;
	public static final int fab_confirm = net.garvotec.android.apps.reborn.pro.R.id.fab_confirm;
	public static final int patternPreview = net.garvotec.android.apps.reborn.pro.R.id.patternPreview;
}
