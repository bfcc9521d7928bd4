package unnamed;

/**
 * Styleable attribute arrays and the attribute indexes into them, equal to the app's R.
 */
public abstract class StyleableAttrs {

	public static final int[] MDSFabButton = net.garvotec.android.apps.reborn.pro.R.styleable.MDSFabButton;
	public static final int[] PseudoActionBar = net.garvotec.android.apps.reborn.pro.R.styleable.PseudoActionBar;
}
