package tipresources;

/**
 * View and menu item ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class Ids {

	public static final int content = net.garvotec.android.apps.reborn.pro.R.id.content;
}
