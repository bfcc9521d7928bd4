package res;

/**
 * Theme attribute ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class ColorIds {

	public static final int colorRecyclerViewBackgroundEmphasized = net.garvotec.android.apps.reborn.pro.R.attr.colorRecyclerViewBackgroundEmphasized;
}
