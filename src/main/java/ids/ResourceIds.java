package ids;

/**
 * View and menu item ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class ResourceIds {

	public static final int activityUpgradeContentPanel = net.garvotec.android.apps.reborn.pro.R.id.activityUpgradeContentPanel;
	public static final int activityUpgradeErrorMessage = net.garvotec.android.apps.reborn.pro.R.id.activityUpgradeErrorMessage;
	public static final int activityUpgradeProgressBar = net.garvotec.android.apps.reborn.pro.R.id.activityUpgradeProgressBar;
}
