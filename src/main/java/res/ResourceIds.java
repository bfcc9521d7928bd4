package res;

/**
 * View and menu item ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class ResourceIds {

	public static final int btnClose = net.garvotec.android.apps.reborn.pro.R.id.btnClose;
	public static final int ltoBannerIconView = net.garvotec.android.apps.reborn.pro.R.id.ltoBannerIconView;
	public static final int offerText = net.garvotec.android.apps.reborn.pro.R.id.offerText;
	public static final int offerTitle = net.garvotec.android.apps.reborn.pro.R.id.offerTitle;
}
