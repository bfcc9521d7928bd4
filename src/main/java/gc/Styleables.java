package gc;

/**
 * Styleable attribute arrays and the attribute indexes into them, equal to the app's R.
 */
public abstract class Styleables {

	public static final int[] SettingsItem = net.garvotec.android.apps.reborn.pro.R.styleable.SettingsItem;
}
