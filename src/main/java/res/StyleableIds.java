/*
 * Gives the styleable attribute arrays and indexes for two custom views, so view code can read its
 * XML attributes with Context.obtainStyledAttributes(attrs, array) and then TypedArray getters at
 * the matching indexes. Each index constant is a position only in the array with the same prefix,
 * so an index must be paired with its own array.
 */
package res;

/**
 * Styleable attribute arrays and the attribute indexes into them, equal to the app's R.
 */
public abstract class StyleableIds {

	/**
	 * The array field holds the same array object as R, not a copy, so writing into it would
	 * change what every reader of either field sees.
	 */
	public static final int[] InAppProductView = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView;
	public static final int InAppProductView_description = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView_description;
	public static final int InAppProductView_enabled = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView_enabled;
	public static final int InAppProductView_price = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView_price;
	public static final int InAppProductView_sku = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView_sku;
	public static final int InAppProductView_title = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView_title;
	/**
	 * The indexes from LimitedTimeOfferBannerView_ltoBanner_bgColor to
	 * LimitedTimeOfferBannerView_ltoBanner_titleColor apply only to a TypedArray obtained with
	 * this array.
	 */
	public static final int[] LimitedTimeOfferBannerView = net.garvotec.android.apps.reborn.pro.R.styleable.LimitedTimeOfferBannerView;
	public static final int LimitedTimeOfferBannerView_ltoBanner_bgColor = net.garvotec.android.apps.reborn.pro.R.styleable.LimitedTimeOfferBannerView_ltoBanner_bgColor;
	public static final int LimitedTimeOfferBannerView_ltoBanner_closeButtonColor = net.garvotec.android.apps.reborn.pro.R.styleable.LimitedTimeOfferBannerView_ltoBanner_closeButtonColor;
	public static final int LimitedTimeOfferBannerView_ltoBanner_iconBgColor = net.garvotec.android.apps.reborn.pro.R.styleable.LimitedTimeOfferBannerView_ltoBanner_iconBgColor;
	public static final int LimitedTimeOfferBannerView_ltoBanner_iconFgColor = net.garvotec.android.apps.reborn.pro.R.styleable.LimitedTimeOfferBannerView_ltoBanner_iconFgColor;
	public static final int LimitedTimeOfferBannerView_ltoBanner_textColor = net.garvotec.android.apps.reborn.pro.R.styleable.LimitedTimeOfferBannerView_ltoBanner_textColor;
	public static final int LimitedTimeOfferBannerView_ltoBanner_titleColor = net.garvotec.android.apps.reborn.pro.R.styleable.LimitedTimeOfferBannerView_ltoBanner_titleColor;
}
