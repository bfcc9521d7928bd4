/*
 * Holds the CircularPercentColorSelector attribute array and its indexes, which are read with
 * obtainStyledAttributes(attrs, array) and then TypedArray getters at those indexes.
 */
package resources;

/**
 * Styleable attribute arrays and the attribute indexes into them, equal to the app's R.
 */
public abstract class StyleableRes {

	public static final int[] CircularPercentColorSelector = net.garvotec.android.apps.reborn.pro.R.styleable.CircularPercentColorSelector;
	/**
	 * Each index here is valid only for a TypedArray obtained with CircularPercentColorSelector,
	 * not with any other styleable array.
	 */
	public static final int CircularPercentColorSelector_segmentsDividerColor = net.garvotec.android.apps.reborn.pro.R.styleable.CircularPercentColorSelector_segmentsDividerColor;
	public static final int CircularPercentColorSelector_textColor = net.garvotec.android.apps.reborn.pro.R.styleable.CircularPercentColorSelector_textColor;
	public static final int CircularPercentColorSelector_textSize = net.garvotec.android.apps.reborn.pro.R.styleable.CircularPercentColorSelector_textSize;
}
