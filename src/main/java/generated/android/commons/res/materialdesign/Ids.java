package generated.android.commons.res.materialdesign;

/**
 * View and menu item ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class Ids {

	public static final int mds_color_picker_view_range_slider = net.garvotec.android.apps.reborn.pro.R.id.mds_color_picker_view_range_slider;
	public static final int mds_color_picker_view_range_slider_button_minus = net.garvotec.android.apps.reborn.pro.R.id.mds_color_picker_view_range_slider_button_minus;
	public static final int mds_color_picker_view_range_slider_button_plus = net.garvotec.android.apps.reborn.pro.R.id.mds_color_picker_view_range_slider_button_plus;
	public static final int mds_color_picker_view_range_slider_title = net.garvotec.android.apps.reborn.pro.R.id.mds_color_picker_view_range_slider_title;
}
