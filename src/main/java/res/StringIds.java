package res;

/**
 * String ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class StringIds {

	public static final int lto_text = net.garvotec.android.apps.reborn.pro.R.string.lto_text;
	public static final int sku_platinum_edition_title = net.garvotec.android.apps.reborn.pro.R.string.sku_platinum_edition_title;
	public static final int view_special_offer_text = net.garvotec.android.apps.reborn.pro.R.string.view_special_offer_text;
}
