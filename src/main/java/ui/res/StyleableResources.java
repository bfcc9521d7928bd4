/*
 * Holds the FullScreenMessageView attribute array and its indexes, for reading that view's XML
 * attributes from a TypedArray obtained with this array.
 */
package ui.res;

/**
 * Styleable attribute arrays and the attribute indexes into them, equal to the app's R.
 */
public abstract class StyleableResources {

	public static final int[] FullScreenMessageView = net.garvotec.android.apps.reborn.pro.R.styleable.FullScreenMessageView;
	public static final int FullScreenMessageView_fsmvButtonText = net.garvotec.android.apps.reborn.pro.R.styleable.FullScreenMessageView_fsmvButtonText;
	/**
	 * fsmvButtonTint and fsmvIconTint can be read with typedarray.readColor, which calls its block
	 * only when hasValue is true at the index, so an unset tint skips the block.
	 */
	public static final int FullScreenMessageView_fsmvButtonTint = net.garvotec.android.apps.reborn.pro.R.styleable.FullScreenMessageView_fsmvButtonTint;
	public static final int FullScreenMessageView_fsmvIcon = net.garvotec.android.apps.reborn.pro.R.styleable.FullScreenMessageView_fsmvIcon;
	public static final int FullScreenMessageView_fsmvIconTint = net.garvotec.android.apps.reborn.pro.R.styleable.FullScreenMessageView_fsmvIconTint;
	public static final int FullScreenMessageView_fsmvMessage = net.garvotec.android.apps.reborn.pro.R.styleable.FullScreenMessageView_fsmvMessage;
}
