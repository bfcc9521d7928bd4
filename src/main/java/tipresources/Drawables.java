package tipresources;

/**
 * Drawable ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class Drawables {

	public static final int ic_baseline_check_24 = net.garvotec.android.apps.reborn.pro.R.drawable.ic_baseline_check_24;
	public static final int ic_baseline_close_24 = net.garvotec.android.apps.reborn.pro.R.drawable.ic_baseline_close_24;
}
