package unnamed;

/**
 * Drawable ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class DrawableIds {

	public static final int mds_ic_confirm = net.garvotec.android.apps.reborn.pro.R.drawable.mds_ic_confirm;
}
