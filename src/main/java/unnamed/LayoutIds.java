package unnamed;

/**
 * Layout ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class LayoutIds {

	public static final int mds_action_bar = net.garvotec.android.apps.reborn.pro.R.layout.mds_action_bar;
}
