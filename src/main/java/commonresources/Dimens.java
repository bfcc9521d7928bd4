package commonresources;

/**
 * Dimension ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class Dimens {

	public static final int grid_6 = net.garvotec.android.apps.reborn.pro.R.dimen.grid_6;
}
