package pc;

/**
 * Layout ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class LayoutIds {

	public static final int in_app_product_view = net.garvotec.android.apps.reborn.pro.R.layout.in_app_product_view;
}
