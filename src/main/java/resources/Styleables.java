/*
 * Holds the MDSToggleButton attribute array and its indexes, for reading that view's XML
 * attributes through a TypedArray.
 */
package resources;

/**
 * Styleable attribute arrays and the attribute indexes into them, equal to the app's R.
 */
public abstract class Styleables {

	public static final int[] MDSToggleButton = net.garvotec.android.apps.reborn.pro.R.styleable.MDSToggleButton;
	public static final int MDSToggleButton_buttonColor = net.garvotec.android.apps.reborn.pro.R.styleable.MDSToggleButton_buttonColor;
	public static final int MDSToggleButton_buttonDrawable = net.garvotec.android.apps.reborn.pro.R.styleable.MDSToggleButton_buttonDrawable;
	/**
	 * These indexes point into a TypedArray from MDSToggleButton only; when an attribute is unset
	 * in XML, hasValue is false at its index and a getter there returns the default passed to it.
	 */
	public static final int MDSToggleButton_explicitHeight = net.garvotec.android.apps.reborn.pro.R.styleable.MDSToggleButton_explicitHeight;
	public static final int MDSToggleButton_explicitWidth = net.garvotec.android.apps.reborn.pro.R.styleable.MDSToggleButton_explicitWidth;
}
