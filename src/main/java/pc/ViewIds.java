package pc;

/**
 * View and menu item ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class ViewIds {

	public static final int descriptionTv = net.garvotec.android.apps.reborn.pro.R.id.descriptionTv;
	public static final int ownedBadgeTv = net.garvotec.android.apps.reborn.pro.R.id.ownedBadgeTv;
	public static final int priceTv = net.garvotec.android.apps.reborn.pro.R.id.priceTv;
	public static final int titleTv = net.garvotec.android.apps.reborn.pro.R.id.titleTv;
}
