package ui.res;

/**
 * Drawable ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class DrawableResources {

	public static final int bg_round_rectangle_dark_theme = net.garvotec.android.apps.reborn.pro.R.drawable.bg_round_rectangle_dark_theme;
	public static final int bg_round_rectangle_light_theme = net.garvotec.android.apps.reborn.pro.R.drawable.bg_round_rectangle_light_theme;
	public static final int ic_check_white_24dp = net.garvotec.android.apps.reborn.pro.R.drawable.ic_check_white_24dp;
	public static final int ic_clear_black_24dp = net.garvotec.android.apps.reborn.pro.R.drawable.ic_clear_black_24dp;
	public static final int view_theme_preview_frame = net.garvotec.android.apps.reborn.pro.R.drawable.view_theme_preview_frame;
}
