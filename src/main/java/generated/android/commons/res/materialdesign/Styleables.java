package generated.android.commons.res.materialdesign;

/**
 * Styleable attribute arrays and the attribute indexes into them, equal to the app's R.
 */
public abstract class Styleables {

	public static final int[] RangeSlider = net.garvotec.android.apps.reborn.pro.R.styleable.RangeSlider;
	public static final int RangeSlider_mdsRangeSlider_maxRange = net.garvotec.android.apps.reborn.pro.R.styleable.RangeSlider_mdsRangeSlider_maxRange;
	public static final int RangeSlider_mdsRangeSlider_title = net.garvotec.android.apps.reborn.pro.R.styleable.RangeSlider_mdsRangeSlider_title;
}
