package fenrivio;

/**
 * Layout ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class MessageLayouts {

	public static final int view_message = net.garvotec.android.apps.reborn.pro.R.layout.view_message;
}
