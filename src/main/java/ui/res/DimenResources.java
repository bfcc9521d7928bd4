package ui.res;

/**
 * Dimension ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class DimenResources {

	public static final int color_picker_activity_margin = net.garvotec.android.apps.reborn.pro.R.dimen.color_picker_activity_margin;
	public static final int color_picker_color_preview_outer_size = net.garvotec.android.apps.reborn.pro.R.dimen.color_picker_color_preview_outer_size;
	public static final int color_picker_recent_colors_height = net.garvotec.android.apps.reborn.pro.R.dimen.color_picker_recent_colors_height;
	public static final int color_picker_view_padding = net.garvotec.android.apps.reborn.pro.R.dimen.color_picker_view_padding;
}
