package ui.res;

/**
 * Menu ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class MenuResources {

	public static final int appbase_activity_about_the_app_menu = net.garvotec.android.apps.reborn.pro.R.menu.appbase_activity_about_the_app_menu;
}
