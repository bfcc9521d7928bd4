/*
 * Holds view ids for findViewById inside inflated layouts; an id finds a view only in a hierarchy
 * whose layout declares it, and otherwise findViewById returns null.
 */
package resources;

/**
 * View and menu item ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class ResourceIds {

	/**
	 * This class has the same simple name as res.ResourceIds, so code that uses both must qualify
	 * one of them by package.
	 */
	public static final int descriptionTv = net.garvotec.android.apps.reborn.pro.R.id.descriptionTv;
	public static final int imageView = net.garvotec.android.apps.reborn.pro.R.id.imageView;
	public static final int ownedBadgeTv = net.garvotec.android.apps.reborn.pro.R.id.ownedBadgeTv;
	public static final int priceIsKnownGroup = net.garvotec.android.apps.reborn.pro.R.id.priceIsKnownGroup;
	public static final int priceTv = net.garvotec.android.apps.reborn.pro.R.id.priceTv;
	public static final int titleTv = net.garvotec.android.apps.reborn.pro.R.id.titleTv;
	/**
	 * tvNewPrice and tvOriginalPrice are distinct ids, so swapping them puts each price in the
	 * other text view.
	 */
	public static final int tvNewPrice = net.garvotec.android.apps.reborn.pro.R.id.tvNewPrice;
	public static final int tvOriginalPrice = net.garvotec.android.apps.reborn.pro.R.id.tvOriginalPrice;
	public static final int tvSpacer = net.garvotec.android.apps.reborn.pro.R.id.tvSpacer;
	public static final int tvSpecialOfferLabel = net.garvotec.android.apps.reborn.pro.R.id.tvSpecialOfferLabel;
	public static final int viewSpecialOfferText = net.garvotec.android.apps.reborn.pro.R.id.viewSpecialOfferText;
}
