package ui.res;

/**
 * Theme attribute ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class AttrResources {

	public static final int colorIconsInText = net.garvotec.android.apps.reborn.pro.R.attr.colorIconsInText;
	public static final int colorPrimary = net.garvotec.android.apps.reborn.pro.R.attr.colorPrimary;
	public static final int skipActionBarBackgroundHack = net.garvotec.android.apps.reborn.pro.R.attr.skipActionBarBackgroundHack;
}
