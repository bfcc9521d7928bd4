package fenrivio;

/**
 * View and menu item ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class MessageIds {

	public static final int btn1 = net.garvotec.android.apps.reborn.pro.R.id.btn1;
	public static final int btn2 = net.garvotec.android.apps.reborn.pro.R.id.btn2;
	public static final int icon = net.garvotec.android.apps.reborn.pro.R.id.icon;
	public static final int message = net.garvotec.android.apps.reborn.pro.R.id.message;
}
