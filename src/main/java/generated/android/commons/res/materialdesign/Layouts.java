package generated.android.commons.res.materialdesign;

/**
 * Layout ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class Layouts {

	public static final int mds_color_picker_view_range_slider = net.garvotec.android.apps.reborn.pro.R.layout.mds_color_picker_view_range_slider;
}
