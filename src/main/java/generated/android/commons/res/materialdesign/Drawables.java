package generated.android.commons.res.materialdesign;

/**
 * Drawable ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class Drawables {

	public static final int mds_transparency_squares = net.garvotec.android.apps.reborn.pro.R.drawable.mds_transparency_squares;
}
