/*
 * Exposes the InAppProductView attribute array and its indexes from the app's R under this
 * package.
 */
package pc;

/**
 * Styleable attribute arrays and the attribute indexes into them, equal to the app's R.
 */
public abstract class StyleableAttrs {

	/**
	 * Unlike the int indexes, this array field is not a compile-time constant, so it is read at
	 * run time and refers to the same array as R.
	 */
	public static final int[] InAppProductView = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView;
	public static final int InAppProductView_description = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView_description;
	public static final int InAppProductView_enabled = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView_enabled;
	public static final int InAppProductView_price = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView_price;
	public static final int InAppProductView_sku = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView_sku;
	public static final int InAppProductView_title = net.garvotec.android.apps.reborn.pro.R.styleable.InAppProductView_title;
}
