package attrs;

/**
 * Theme attribute ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class AttrIds {

	public static final int colorError = net.garvotec.android.apps.reborn.pro.R.attr.colorError;
	public static final int colorPrimary = net.garvotec.android.apps.reborn.pro.R.attr.colorPrimary;
}
