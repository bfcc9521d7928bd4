package res;

/**
 * Drawable ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class DrawableResources {

	public static final int ic_baseline_widgets_24 = net.garvotec.android.apps.reborn.pro.R.drawable.ic_baseline_widgets_24;
	public static final int transparency_squares_bkg = net.garvotec.android.apps.reborn.pro.R.drawable.transparency_squares_bkg;
}
