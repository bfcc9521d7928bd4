package generated.android.commons.res;

/**
 * Layout ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class Layouts {

	public static final int color_displaying_preference = net.garvotec.android.apps.reborn.pro.R.layout.color_displaying_preference;
	public static final int seekbar_preference = net.garvotec.android.apps.reborn.pro.R.layout.seekbar_preference;
}
