package res;

/**
 * Layout ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class LayoutIds {

	public static final int view_limited_time_offer_banner = net.garvotec.android.apps.reborn.pro.R.layout.view_limited_time_offer_banner;
}
