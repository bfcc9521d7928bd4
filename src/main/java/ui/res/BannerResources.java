/*
 * Holds the attribute arrays and indexes for ColorTableView, FeatureView and SubscriptionView,
 * with each array paired to the index constants that carry its name as a prefix. View code passes
 * an array to obtainStyledAttributes and reads values at the matching indexes, so an index used
 * against another array reads the wrong slot.
 */
package ui.res;

/**
 * Styleable attribute arrays and the attribute indexes into them, equal to the app's R.
 */
public abstract class BannerResources {

	/**
	 * ColorTableView_ctNumberOfColumns is read only through a TypedArray obtained with this array;
	 * when the attribute is unset, an integer getter returns its default argument.
	 */
	public static final int[] ColorTableView = net.garvotec.android.apps.reborn.pro.R.styleable.ColorTableView;
	public static final int ColorTableView_ctNumberOfColumns = net.garvotec.android.apps.reborn.pro.R.styleable.ColorTableView_ctNumberOfColumns;
	public static final int[] FeatureView = net.garvotec.android.apps.reborn.pro.R.styleable.FeatureView;
	public static final int FeatureView_fvDescription = net.garvotec.android.apps.reborn.pro.R.styleable.FeatureView_fvDescription;
	public static final int FeatureView_fvIcon = net.garvotec.android.apps.reborn.pro.R.styleable.FeatureView_fvIcon;
	public static final int FeatureView_fvTitle = net.garvotec.android.apps.reborn.pro.R.styleable.FeatureView_fvTitle;
	/**
	 * The six SubscriptionView indexes below belong to this array alone and never to
	 * FeatureView's.
	 */
	public static final int[] SubscriptionView = net.garvotec.android.apps.reborn.pro.R.styleable.SubscriptionView;
	public static final int SubscriptionView_svDiscount = net.garvotec.android.apps.reborn.pro.R.styleable.SubscriptionView_svDiscount;
	public static final int SubscriptionView_svPeriod = net.garvotec.android.apps.reborn.pro.R.styleable.SubscriptionView_svPeriod;
	public static final int SubscriptionView_svPrice = net.garvotec.android.apps.reborn.pro.R.styleable.SubscriptionView_svPrice;
	public static final int SubscriptionView_svRelativePrice = net.garvotec.android.apps.reborn.pro.R.styleable.SubscriptionView_svRelativePrice;
	public static final int SubscriptionView_svTitle = net.garvotec.android.apps.reborn.pro.R.styleable.SubscriptionView_svTitle;
	public static final int SubscriptionView_svTrial = net.garvotec.android.apps.reborn.pro.R.styleable.SubscriptionView_svTrial;
}
