package attrs;

/**
 * Styleable attribute arrays and the attribute indexes into them, equal to the app's R.
 */
public abstract class Styleables {

	public static final int[] CardTitleWithMenu = net.garvotec.android.apps.reborn.pro.R.styleable.CardTitleWithMenu;
}
