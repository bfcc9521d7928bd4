package tipresources;

/**
 * Styleable attribute arrays and the attribute indexes into them, equal to the app's R.
 */
public abstract class Styleables {

	public static final int[] BackgroundWorkTipView = net.garvotec.android.apps.reborn.pro.R.styleable.BackgroundWorkTipView;
	public static final int BackgroundWorkTipView_description = net.garvotec.android.apps.reborn.pro.R.styleable.BackgroundWorkTipView_description;
	public static final int BackgroundWorkTipView_title = net.garvotec.android.apps.reborn.pro.R.styleable.BackgroundWorkTipView_title;
	public static final int[] TipsInfoView = net.garvotec.android.apps.reborn.pro.R.styleable.TipsInfoView;
}
